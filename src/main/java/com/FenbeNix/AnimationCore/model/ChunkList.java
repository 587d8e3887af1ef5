package com.FenbeNix.AnimationCore.model;

import java.util.ArrayList;
import java.util.List;

public final class ChunkList {
	public List list = new ArrayList();
}
