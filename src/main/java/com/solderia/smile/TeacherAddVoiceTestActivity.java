/*
 * Reads a list of receiver ids from the launching intent and, when the next button is pressed,
 * sends the typed text to all of them as a VoiceTestInfo question. onCreate must run first so that
 * receiverIds is filled. onClick shows a progress dialog, builds the message with action 1 and
 * hands it, together with callbackHandler, to the message logic.
 */
package com.solderia.smile;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Message;

import java.util.ArrayList;

public class TeacherAddVoiceTestActivity extends BaseActivity implements
		View.OnClickListener {
	private Button nextButton;
	private EditText contentEditText;

	/**
	 * Kept free of duplicates by onCreate, so each receiver is listed once.
	 */
	private ArrayList<Long> receiverIds = new ArrayList<Long>();
	private Handler callbackHandler = new VoiceTestSubmitHandler(
			TeacherAddVoiceTestActivity.this);
	public static final String RECEIVE_ID_LIST = "receive_id_list";
	public static final String RECEIVE_ID_LIST2 = "document_id_list";

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.next: {
			// Empty or whitespace-only text only shows a toast, and the break leaves the switch
			// before anything is sent.
			if (contentEditText.getText().toString().trim().equals("")) {
				Util.showToast(TeacherAddVoiceTestActivity.this, "请填写内容");
				break;
			}
			showProgressDialog("提交中,请稍候...");
			Message.VoiceTestInfo.Builder builder = Message.VoiceTestInfo.newBuilder();
			builder.setUint32Action(1);
			// Trimming was only for the emptiness check, so the question goes out with its
			// surrounding whitespace intact.
			builder.setStringQuestion(contentEditText.getText().toString());
			LogicManager.getMessageLogic().sendVoiceTestMsgToUser(receiverIds,
					builder.build(), callbackHandler, true, 0l);

			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		// Repeated ids are dropped in their first-seen order, so an array of 5, 7, 5 yields the
		// list 5, 7.
		for (long id : bundle.getLongArray(RECEIVE_ID_LIST)) {
			if (!receiverIds.contains(id))
				receiverIds.add(id);
		}

		setContentView(R.layout.teacheraddvoicetest);

		nextButton = (Button) findViewById(R.id.next);
		contentEditText = (EditText) findViewById(R.id.content);

		nextButton.setOnClickListener(TeacherAddVoiceTestActivity.this);
	}
}
