package com.telvira.edu.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solderia.smile.R;

/**
 * 继承于Activity，有共同的一些具备的功能
 * 
 */
public abstract class TopActivity extends Activity{
	
	/**
	 * Held per activity instance, so each activity keeps its own title view.
	 */
	private TextView titleView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Inflates the top layout without a parent on every onCreate, so the view is not attached
		// to this activity's content.
		titleView = (TextView) View.inflate(this, R.layout.top, null).findViewById(R.id.tv_title);
		
	}

}
