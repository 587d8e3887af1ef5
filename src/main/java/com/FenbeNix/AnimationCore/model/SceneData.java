package com.FenbeNix.AnimationCore.model;

public final class SceneData {
	public IndexTable header = new IndexTable();
	public int sceneId = -1;
	public int layerId = -1;
	public ChunkList timeline = new ChunkList();
	public ActionList transform = new ActionList();
	public int mainFrame = -1;
	public int subId = -1;
	public int[] keyFrames;
	public int zOrder = -1;
	public int depth = -1;
	public int[] tweenFrames;
	public int clipGroupId = -1;
	public int alphaIndex = -1;
}
