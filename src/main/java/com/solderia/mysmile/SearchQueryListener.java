package com.solderia.mysmile;

import android.support.v4.widget.SearchViewCompat;

final class SearchQueryListener extends SearchViewCompat.OnQueryTextListenerCompat {
	final FragmentTabsPager.CursorLoaderListFragment fragment;

	SearchQueryListener(FragmentTabsPager.CursorLoaderListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		fragment.searchText = newText;
		fragment.getLoaderManager().restartLoader(0, null, fragment);
		return true;
	}
}
