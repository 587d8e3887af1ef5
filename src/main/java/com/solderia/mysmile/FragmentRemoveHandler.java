package com.solderia.mysmile;

import android.os.Handler;

final class FragmentRemoveHandler extends Handler {
	final FragmentTabsPager activity;

	FragmentRemoveHandler(FragmentTabsPager activity) {
		super();
		this.activity = activity;
	}
}
