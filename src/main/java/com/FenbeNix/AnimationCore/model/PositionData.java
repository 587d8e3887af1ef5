package com.FenbeNix.AnimationCore.model;

public final class PositionData {
	public int left = -1;
	public int top = -1;
	public int bottom = -1;
}
