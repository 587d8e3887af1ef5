package com.FenbeNix.AnimationCore.model;

import java.util.ArrayList;
import java.util.List;

public final class SequenceData {
	public List<AnimAction> items = new ArrayList<AnimAction>();
	
	public final List<AnimAction> getItems() {
		return items;
	}
}
