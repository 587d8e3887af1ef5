package com.FenbeNix.AnimationCore.model;

public final class ScaleData {
	public int scale = 1;
}
