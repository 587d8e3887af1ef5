package com.FenbeNix.AnimationCore.model;

import java.util.ArrayList;
import java.util.List;

public final class SequenceData {
	public List items = new ArrayList();
	
	public final List getItems() {
		return items;
	}
}
