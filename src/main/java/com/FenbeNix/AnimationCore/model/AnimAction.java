package com.FenbeNix.AnimationCore.model;

public final class AnimAction {
	public int type = -1;
	public int delay = 0;
	public int duration = 0;
	public int interpolator = 0;
	public int startX = 0;
	public int endX = 0;
	public int startY = 0;
	public int endY = 0;
	public float fromX = 1.0f;
	public float toX = 1.0f;
	public float fromY = 1.0f;
	public float toY = 1.0f;
	public float pivotXValue = 0.5f;
	public float pivotYValue = 0.5f;
	public int startAngle = 0;
	public int endAngle = 0;
	public float startAlpha = 1.0f;
	public float endAlpha = 1.0f;
	public int animPngStart = 0;
	public int animPngSum = 0;
	public int[] animPngDuration;
	public int animLoop = 0;

	public final int getType() {
		return type;
	}
}
