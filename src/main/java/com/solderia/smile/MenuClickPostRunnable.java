/*
 * Task posted after each menu item click; it keeps that listener.
 */
package com.solderia.smile;

final class MenuClickPostRunnable implements Runnable{
	final MenuItemClickListener holder;
	MenuClickPostRunnable(MenuItemClickListener holder){
		this.holder = holder;
	}

	@Override
	public final void run() {
	}
};
