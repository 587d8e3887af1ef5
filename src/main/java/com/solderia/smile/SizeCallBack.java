package com.solderia.smile;

/**
 * 测量按钮宽度及计算位置的回调接口
 * 
 *
 */
public interface SizeCallBack {
	/**
	 * 用来测量宽度
	 */
	public void measure();
	/**
	 * 用来计算位置
	 */
	public void computeOffset(int view, int btnX, int btnY, int[] offset);
}
