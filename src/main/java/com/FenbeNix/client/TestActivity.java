/*
 * Shows one button that opens IndexActivity with a fade transition; this activity stays open
 * beneath it.
 */
package com.FenbeNix.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.solderia.smile.R;

public class TestActivity extends Activity {
	
	Button btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		
		btn = (Button) findViewById(R.id.button1);
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(TestActivity.this,IndexActivity.class);
				TestActivity.this.startActivity(intent);
				// The fade replaces the default animation for the startActivity call just above,
				// and it must follow that call to take effect.
				TestActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});
	}

}
