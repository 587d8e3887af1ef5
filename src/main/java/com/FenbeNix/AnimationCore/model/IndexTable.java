package com.FenbeNix.AnimationCore.model;

public final class IndexTable {
	public int[] values;
}
