package com.FenbeNix.AnimationCore.model;

import java.util.ArrayList;
import java.util.List;

public final class ActionList {
	public List items = new ArrayList();
}
