package com.FenbeNix.AnimationCore.model;

import java.util.ArrayList;
import java.util.List;

public final class Text {
	public int textId = -1;
	public int x = 0;
	public int y = 0;
	public int width = 0;
	public int height = 0;
	public int size = 0;
	public int gravity = 0;
	public int bgColor = -1;
	public int textColor = 1;
	public String value = "";
	public List<GroupList> animations = new ArrayList<GroupList>();

	public final void setText(String value) {
		this.value = value;
	}
}
