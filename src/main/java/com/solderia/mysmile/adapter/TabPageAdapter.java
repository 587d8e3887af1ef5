/*
 * Serves a fixed list of fragments to a pager by position. FragmentStatePagerAdapter may destroy
 * off-screen fragments and restore their saved state later. The protected constructor limits
 * creation to subclasses and this package.
 */
package com.solderia.mysmile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class TabPageAdapter extends FragmentStatePagerAdapter {

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	private List<Fragment> fragments;

	protected TabPageAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

}
