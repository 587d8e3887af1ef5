package com.FenbeNix.AnimationCore.model;

import java.util.ArrayList;
import java.util.List;

public final class LayerData {
	public int index = -1;
	public int kind = -1;
	public int typeId = -1;
	public List items = new ArrayList();
}
