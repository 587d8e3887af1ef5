/*
 * Feedback screen: on submit it trims the text, rejects empty input with a toast, shows a progress
 * dialog, tags the text by app edition and passes it with HelpHandler to the feedback logic.
 */
package com.solderia.smile;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderia.logic.LogicManager;
import com.solderia.logic.common.Configuration;
import com.solderia.utils.Util;

/**
 * 帮助类
 * 
 */

public class HelpActivity extends BaseActivity implements
		 View.OnClickListener {

	private static final String TAG = "HelpActivity";
	private EditText feedbackContent;
	private Button submitButton;
	private Handler handler = new HelpHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.submit:
			String feedback = feedbackContent.getText().toString().trim();
			// Because the text is trimmed first, input made only of spaces counts as empty.
			if(feedback.equals("")){
				Util.showToast(HelpActivity.this, "反馈内容不能为空");
				break;
			}
			 showProgressDialog("提交中,请稍候...");
			 
			 //显示家长版意见反馈
			 if(Configuration.isParVer()){
				 feedback = "parent:"+feedback;
			 }
			 //显示教师版意见反馈
			 else if(Configuration.isTechVer()){
				 feedback = "teacher:"+feedback;	 
			 }
			 
			LogicManager.getFeedbackLogic().feedback(feedback, handler);
			break;

		default:
			break;
		}

	}

	@Override  
    protected void onCreate(Bundle savedInstanceState){  
        super.onCreate(savedInstanceState);  
        View customView = actionBar.getCustomView();
		((ImageView)customView.findViewById(R.id.logo_area)).setVisibility(View.GONE);
		((TextView)customView.findViewById(R.id.title_area)).setText("意见反馈");
        setContentView(R.layout.help);  
        feedbackContent = (EditText)findViewById(R.id.feedback_content);
        submitButton = (Button)findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
    }
	@Override
	protected void onDestroy() {
		// Removes queued handler messages so they are not delivered after the activity is
		// destroyed.
		handler.removeMessages(27);
		handler.removeMessages(28);
		super.onDestroy();
	}
	

}
