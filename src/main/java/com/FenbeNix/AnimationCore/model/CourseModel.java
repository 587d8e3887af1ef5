package com.FenbeNix.AnimationCore.model;

import java.util.ArrayList;
import java.util.List;

public final class CourseModel {
	public int tweenCount = -1;
	public List<ClipData> keyFrameList = new ArrayList<ClipData>();
	public List events = new ArrayList();
	public int totalFrames = -1;
	public int clipWidth = -1;
	public int clipHeight = -1;
	public int anchorX = -1;
	public int anchorY = -1;
	public int version = -1;
	public int loopStart = -1;
	public int loopEnd = -1;
	public List<SceneData> sprites = new ArrayList<SceneData>();
	public TrackList config = new TrackList();
	public MaskData mesh = new MaskData();
	public Reserved meta = new Reserved();
	public List layers = new ArrayList();
	public PositionData palette = new PositionData();
	public ScaleData options = new ScaleData();
	public int[] boneIndices;
	public int[] boneWeights;
}
