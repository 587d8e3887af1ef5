package com.solderia.mysmile;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.solderia.smile.R;

final class HideSearchOnClickListener implements View.OnClickListener {
	final FragmentTabsPager.CursorLoaderListFragment fragment;

	HideSearchOnClickListener(FragmentTabsPager.CursorLoaderListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FragmentTabsPager.fragmentManager.beginTransaction()
				.hide(FragmentTabsPager.searchFragment).commit();
		v.setBackgroundResource(R.drawable.msgimg_mask2);
		FragmentTabsPager.searchAdapter.swapCursor(null);
		InputMethodManager imm = (InputMethodManager) v.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
}
