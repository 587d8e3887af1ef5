/*
 * A dialog that sets its layout in onCreate and shows text in a progress label through
 * updateProgress.
 */
package com.FenbeNix.client;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.solderia.smile.R;

public class MyDialog extends Dialog {
	
	Context context;
	
	TextView progressTV;
	
	public MyDialog(Context context) {
		super(context);
		this.context = context;
	}

	public MyDialog(Context context, int id) {
		super(context, id);	
		this.context = context;
		progressTV = (TextView) findViewById(R.id.progressText);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog);	
	}
	
	public void updateProgress(String text){
		
		// The label is looked up here while the field is still null, because the layout is only
		// set when the dialog is first created.
		if(progressTV == null)
		{
			progressTV = (TextView) findViewById(R.id.progressText);
		}
		progressTV.setText(text);
	}

}
