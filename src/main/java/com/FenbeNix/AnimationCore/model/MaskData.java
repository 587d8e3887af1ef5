package com.FenbeNix.AnimationCore.model;

public final class MaskData {
	public int header = -1;
	public int[] sceneId;
}
