package com.FenbeNix.AnimationCore.model;

public final class Range {
	public int minValue = -1;
	public int maxValue = -1;
}
