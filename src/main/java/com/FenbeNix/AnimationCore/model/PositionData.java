package com.FenbeNix.AnimationCore.model;

public final class PositionData {
	public int hideTime = -1;
	public int status = -1;
	public int processMax = -1;
}
