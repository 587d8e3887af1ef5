package com.FenbeNix.AnimationCore.model;

import java.util.ArrayList;
import java.util.List;

public final class GroupList {
	public List list = new ArrayList();
}
