/*
 * Forwards adapter data events to the WheelView: a change invalidates the wheel with false, and an
 * invalidation with true.
 */
package com.solderia.smile.ui.view;

import android.database.DataSetObserver;

final class WheelDataSetObserver extends DataSetObserver
{
	WheelDataSetObserver(WheelView view)
	{
		this.view = view;
	}

	@Override
	public void onChanged()
	{
		view.invalidateWheel(false);
	}

	@Override
	public void onInvalidated()
	{
		view.invalidateWheel(true);
	}

	final WheelView view;
}
