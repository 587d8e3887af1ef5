package com.solderia.mysmile;

import android.widget.SearchView;

import com.solderia.smile.R;

final class SearchCloseListener implements SearchView.OnCloseListener {
	final FragmentTabsPager.CursorLoaderListFragment fragment;

	SearchCloseListener(FragmentTabsPager.CursorLoaderListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public boolean onClose() {
		fragment.searchText = null;
		FragmentTabsPager.fragmentManager.beginTransaction()
				.hide(FragmentTabsPager.searchFragment).commit();
		fragment.getView().setBackgroundResource(R.drawable.msgimg_mask2);
		FragmentTabsPager.searchAdapter.swapCursor(null);
		return true;
	}
}
