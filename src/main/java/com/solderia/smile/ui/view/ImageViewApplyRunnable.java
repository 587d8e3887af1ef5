/*
 * Wraps a call to MutilTouchImageView.applyBitmap with a bitmap and two flags captured at
 * construction, so whatever runs the Runnable can defer the call. The flags pass through in order.
 */
package com.solderia.smile.ui.view;

import android.graphics.Bitmap;

final class ImageViewApplyRunnable
implements Runnable
{

	ImageViewApplyRunnable(MutilTouchImageView mutiltouchimageview, Bitmap bitmap, boolean flag, boolean flag1)
	{
		view = mutiltouchimageview;
		bitmap1 = bitmap;
		flag2 = flag;
		flag3 = flag1;
	}

	@Override
	public void run()
	{
		view.applyBitmap(bitmap1, flag2, flag3);
	}

	private final Bitmap bitmap1;
	private final boolean flag2;
	private final boolean flag3;
	final MutilTouchImageView view;
}
