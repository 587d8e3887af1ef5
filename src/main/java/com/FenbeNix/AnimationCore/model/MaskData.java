package com.FenbeNix.AnimationCore.model;

public final class MaskData {
	public int weight = -1;
	public int[] indices;
}
