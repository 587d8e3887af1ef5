/*
 * Base fragment that mirrors the activity base: it records the screen size from the host activity
 * in onCreate and exposes an image loader and a cancelable spinner progress dialog. The dialog is
 * dismissed in onDestroy.
 */
package com.solderia.mybase;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.actionbarsherlock.app.SherlockFragment;
import com.solderia.smile.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BaseSherlockFrament extends SherlockFragment {
	
	public static String newMessageBroadcastAction = "com.solderia.smile.newmessage.broadcast";
	public static String newMessageTipCountAction = "com.solderia.smile.newmessage.tipcount";
	public static final String FRIENDCOMBINETAG = "friendcombinetag";
	public static final String GETUSERINFORSPTAG = "GETUSERINFORSPTAG";
	
	public int screenWidth;
	public int screenHeight;

	private ProgressDialog progressDialog;
	
	public ImageLoader imageLoader = ImageLoader.getInstance();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
		// Requires the fragment to be attached, since the metrics come from the host activity's
		// window manager.
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;   
		screenHeight = dm.heightPixels;
	}
	
	
	@Override
	public void onDestroy() {
		dismissProgressDialog();
		super.onDestroy();
	}
	
	/**
	 * Empty here, unlike the activity base's interfaces of the same names, which declare button
	 * callbacks.
	 */
	public interface LeftButtonclickListener{
	}
	
	public interface RightButtonclickListener{
	}
	
	
	
	public final void showProgressDialog(String content)
	{
		// Uses the host activity as the context; each call replaces the stored dialog reference.
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("请稍候");
		progressDialog.setMessage(content);
		progressDialog.setIcon(R.drawable.ic_launcher);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}
	
	public final void dismissProgressDialog()
	{
		// Safe to call when nothing was shown or the dialog is already closed.
		if (progressDialog != null && progressDialog.isShowing()) 
		{
			progressDialog.dismiss();
			
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

}
