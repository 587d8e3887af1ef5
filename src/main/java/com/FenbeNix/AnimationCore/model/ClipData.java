package com.FenbeNix.AnimationCore.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ClipData {
	public int startFrame = -1;
	public int endFrame = -1;
	public int width = -1;
	public int height = -1;
	public int zIndex = -1;
	public List<SequenceData> childList = new ArrayList<SequenceData>();
	public List tagList = new ArrayList();
	public List eventList = new ArrayList();
	public HashMap nameMap = new HashMap();
	public HashMap attrMap = new HashMap();
	public boolean hidden = false;
	public boolean enabled = true;
	
	public final int getStartFrame() {
		return startFrame;
	}
	
	public final void setZIndex(int zIndex) {
		this.zIndex = zIndex;
	}
	
	public final void setHidden(boolean hidden) {
		this.hidden = hidden;
	}
	
	public final int getEndFrame() {
		return endFrame;
	}
	
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public final int getWidth() {
		return width;
	}
	
	public final int getHeight() {
		return height;
	}
	
	public final List<SequenceData> getChildList() {
		return childList;
	}
	
	public final HashMap getNameMap() {
		return nameMap;
	}
	
	public final HashMap getAttrMap() {
		return attrMap;
	}
	
	public final int getZIndex() {
		return zIndex;
	}
}
