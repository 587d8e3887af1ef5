/*
 * Base activity giving subclasses a custom action bar whose area and title both finish the
 * activity, the screen size in pixels, a shared image loader, and helpers for a two-button confirm
 * dialog, spinner progress dialogs and opening a page in CommonWebviewActivity. One progressDialog
 * field is shared by both show methods and dismissProgressDialog. A receiver for a close-dialog
 * broadcast is registered in onCreate and unregistered in onDestroy.
 */
package com.solderia.mybase;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.solderia.commonlogic.dao.DbManager;
import com.solderia.logic.LogicManager;
import com.solderia.smile.CommonWebviewActivity;
import com.solderia.smile.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BaseActionbarActivity extends SherlockActivity {
	
	public static String newMessageBroadcastAction = "com.solderia.smile.newmessage.broadcast";
	public static String newMessageTipCountAction = "com.solderia.smile.newmessage.tipcount";
	public static final String FRIENDCOMBINETAG = "friendcombinetag";
	public static final String GETUSERINFORSPTAG = "GETUSERINFORSPTAG";
	
	/**
	 * Filled from the default display metrics in onCreate; both read zero before onCreate runs.
	 */
	public int screenWidth;
	public int screenHeight;

	
	public ActionBar actionBar;
	
	/**
	 * Each show call replaces this reference without dismissing the previous dialog, so
	 * dismissProgressDialog reaches only the latest one.
	 */
	private ProgressDialog progressDialog;
	
	private LayoutInflater inflater;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	
	/**
	 * Built with this activity when the instance is constructed, so it is non-null by the time
	 * onCreate registers it.
	 */
	private BroadcastReceiver receiver = new CloseDialogReceiver(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();   
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;   
		screenHeight = dm.heightPixels;
		inflater = LayoutInflater.from(BaseActionbarActivity.this);
		actionBar = getSupportActionBar();
		// Inflated with a null parent because the view is handed to the action bar below rather
		// than added to a layout.
		View sampleView = inflater.inflate(R.layout.actionbar_custom_area, null);
		final RelativeLayout clickableView = (RelativeLayout) sampleView.findViewById(R.id.click_area);
		final TextView textView = (TextView) sampleView.findViewById(R.id.title_area);
		// The area and the title both finish the activity, acting as a back button.
		clickableView.setOnClickListener(new ClickAreaListener(this));
		textView.setOnClickListener(new TitleAreaListener(this));
		// With this mask covering home, title and custom, only custom is switched on, so home and
		// title are hidden; the calls below hide them once more.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM,
		        ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(sampleView);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setHomeButtonEnabled(false);
		
		IntentFilter filter = new IntentFilter();
        filter.addAction("com.solderia.mysmile.closedialog");
        // This registration must be paired with unregisterReceiver in onDestroy, or the receiver
        // outlives the activity.
        registerReceiver(receiver , filter);
	}
	
	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy so the dialog is not left attached to a window being
		// torn down.
		dismissProgressDialog();
		super.onDestroy();
		
		if (receiver != null) {
            unregisterReceiver(receiver);
        }
        
	}
	
	/**
	 * Callback run by showConfirmDialog when its positive (left) button is pressed.
	 */
	public interface LeftButtonclickListener{
		
		public void onLeftButtonClick();
	}
	
	public interface RightButtonclickListener{
		
		public void onRightButtonClick();
	}
	
	/**
	 * The left label becomes the positive button and the right label the negative one. The
	 * negative button only dismisses, because RightButtonDialogListener is built with no callback;
	 * a null leftbutton likewise just dismisses.
	 */
	public final void showConfirmDialog(String title,String message,String leftbtncontent,String rightbtncontent,LeftButtonclickListener leftbutton){
    	
		AlertDialog.Builder builder = new AlertDialog.Builder(BaseActionbarActivity.this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(leftbtncontent,new LeftButtonDialogListener(this, leftbutton));
		builder.setNegativeButton(rightbtncontent,new RightButtonDialogListener(this));
		builder.create().show();
    }
	
	
	/**
	 * An inner class, so it can call this activity's progress dialog methods; meant to be passed
	 * to showConfirmDialog. All clearing runs synchronously inside the click callback, between
	 * showing and dismissing the spinner.
	 */
	public class ClearChatHistoryListener implements LeftButtonclickListener
	{
		
		@Override
		public final void onLeftButtonClick() {
			
			showProgressDialog("正在清空聊天记录,请稍候");
			//	清空通用消息表
			LogicManager.getCommonMsgLogic().deleteAllCommonMsgs();
			//	清空最近联系人消息表
			LogicManager.getRecentContactsLogic().deleteRecentContactsMsgs();
			//	清空学校服务号表中的联系人
			DbManager.getSchoolServiceContractDao().deleteAll();
			// After the service contact table is emptied, default contacts are set up again
			// through DbManager.
			DbManager.initDefaultContacts();
			dismissProgressDialog();
				
		}
	}
	
	
	/**
	 * Cancelable, so the back key can close this dialog.
	 */
	public final void showProgressDialog(String content)
	{
		progressDialog = new ProgressDialog(BaseActionbarActivity.this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("请稍候");
		progressDialog.setMessage(content);
		progressDialog.setIcon(R.drawable.ic_launcher);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}
	
	/**
	 * Passes the title and url to the web view activity as extras under the keys "title" and
	 * "url".
	 */
	public final void openWebPage(String title, String url)
	{
		Intent  intent = new Intent(BaseActionbarActivity.this, CommonWebviewActivity.class  ); 
    	Bundle bundle = new Bundle();
    	bundle.putString("title", title);
    	bundle.putString("url", url);
    	intent.putExtras(bundle);
    	startActivity( intent );
	}

	
	/**
	 * Because the back key cannot close this dialog, the caller must later call
	 * dismissProgressDialog.
	 */
	public final void showUncancelableProgressDialog(String content)
	{
		progressDialog = new ProgressDialog(BaseActionbarActivity.this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("请稍候");
		progressDialog.setMessage(content);
		progressDialog.setIcon(R.drawable.ic_launcher);
		//	设置进度条是否可以按退回键取消
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	
	public final void dismissProgressDialog()
	{
		// The null check covers the case where no dialog was ever shown; isShowing skips one that
		// is already closed.
		if (progressDialog != null && progressDialog.isShowing()) 
		{
			progressDialog.dismiss();
			
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

}
