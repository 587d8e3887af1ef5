/*
 * Popup card shown in a system overlay window, with info, time and title text. Tapping close
 * dismisses it through MyWindowManager. Tapping the content opens either a web view or the login
 * screen and then dismisses it. Dragging turns raw pointer deltas into move calls on the manager.
 * The root layout's width and height are exposed so that MyWindowManager can size the window.
 */
package com.solderia.mysmile.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderia.logic.LogicManager;
import com.solderia.smile.CommonWebviewActivity;
import com.solderia.smile.LoginActivity;
import com.solderia.smile.R;

public class FloatView extends LinearLayout {
	private TextView tvInfo;
	private TextView tvTime;
	private TextView tvTitle;
	private TextView tvClose;
	/**
	 * Copied from the inflated root layout's LayoutParams, so they may hold the MATCH_PARENT or
	 * WRAP_CONTENT constants rather than pixel sizes.
	 */
	public int mWidth;
	public int mHeight;
	Context mContext;
	/**
	 * Position of the latest move event, in raw screen coordinates.
	 */
	private int x; //坐标
	private int y;
	/**
	 * Position of the previous touch event; each move is measured against it.
	 */
	private int preX;//记录触屏前坐标
	private int preY;
	private boolean isMove;
	
	MyWindowManager manager;
	
	/**
	 * Delegates with null attributes, then sets mContext, which the content click handler uses to
	 * start activities.
	 */
	public FloatView(Context context, String info, String time, String title, final String url, final int type) {
		this(context, null, info, time, title, url, type);
		this.mContext = context;
	}

	public FloatView(Context context, AttributeSet attrs, String info, String time, String title, final String url, final int type) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.float_view,this);
		
		tvInfo = (TextView)findViewById(R.id.content);
		tvInfo.setText(info);
		
		tvTime = (TextView)findViewById(R.id.time);
		tvTime.setText(time);
		
		tvTitle = (TextView)findViewById(R.id.title);
		tvTitle.setText(title);
		
		tvClose = (TextView)findViewById(R.id.close);
		tvClose.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				manager.dismiss();
			}
		});
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.layout);
		RelativeLayout contentLayout = (RelativeLayout)findViewById(R.id.contentLayout);
		contentLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent;
				// A non-zero account id counts as signed in. The web view gets a title chosen by
				// type: 15 is emergency and 11 is school notice. Any other type starts it without
				// extras.
				if(LogicManager.getInstance().getCurrentAccoutSystemId() != 0) {
					intent = new Intent(mContext, CommonWebviewActivity.class);
					// NEW_TASK is needed because the context may be the application context, which
					// is not an Activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					Bundle bundle = new Bundle();
					switch (type) {
					case 15:
						bundle.putString("title", mContext.getString(R.string.name_emergencynotice));
						bundle.putString("url", url);
						intent.putExtras(bundle);
						break;
					case 11:
						bundle.putString("title", mContext.getString(R.string.name_schoolnotice));
						bundle.putString("url", url);
						intent.putExtras(bundle);
						break;
					}
				} else {
					// When signed out, the notice URL is handed to the login screen under
					// "popwindowurl".
					intent = new Intent(mContext, LoginActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.putExtra("popwindowurl", url);
				}
				mContext.startActivity(intent);
				manager.dismiss();
			}
		});
		mWidth = layout.getLayoutParams().width;
		mHeight =layout.getLayoutParams().height;
		// The same singleton that shows this view, so dismiss and move act on its window.
		manager = MyWindowManager.getInstance(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The down position becomes the baseline for the first move delta.
			preX = (int)event.getRawX();
			preY = (int)event.getRawY();
			isMove = false;
			break;
		case MotionEvent.ACTION_MOVE:
			x = (int)event.getRawX();
			y = (int)event.getRawY();
			// For example, preX 100 followed by a move to 112 adds 12 to the window's x offset,
			// and 112 then becomes the new baseline.
			manager.move(this, x - preX, y- preY);
			isMove = true;
			preX = x;
			preY = y;
			break;
		}
		return super.onTouchEvent(event);
	}

}
