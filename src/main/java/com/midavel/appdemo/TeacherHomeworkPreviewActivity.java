/*
 * Shows a preview of fifteen generated arithmetic questions and two actions. Save draft only
 * closes the screen. Send opens the status popup. The send flow passes through SendClickListener,
 * the three submit listeners and SendResultHandler. These classes share statusPopup, statusView
 * and handler, which are package-private so they can reach them. The inner PreviewAdapter binds
 * the questions list using recycled rows.
 */
package com.midavel.appdemo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solderia.smile.BaseActivity;
import com.solderia.smile.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherHomeworkPreviewActivity extends BaseActivity{
	private ListView listView;
	private PreviewAdapter adapter;
	
	private Button draftButton;
	private Button sendButton;
	
	/**
	 * Filled with fifteen entries in onCreate and not changed afterwards, so PreviewAdapter always
	 * reports fifteen rows.
	 */
	private List<PreviewQuestionData> questions = new ArrayList<PreviewQuestionData>();
	
	/**
	 * Null until the first send tap. SendClickListener assigns it, and the submit listeners
	 * dismiss it.
	 */
	PopupWindow statusPopup;
	View statusView;
	
	/**
	 * Created while the activity is being constructed on the main thread, so message 999 is
	 * handled on that thread.
	 */
	Handler handler = new SendResultHandler(TeacherHomeworkPreviewActivity.this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Question c reads (c+1) op (c+2), and the operator cycles with c%4. For example, c=5
		// gives 5%4=1 and the text 6-7=?, while c=14 gives 14%4=2 and the text 15x16=?.
		for(int c= 0; c < 15; ++c){
			PreviewQuestionData model = new PreviewQuestionData();
			// This initial value is never kept, because c%4 is always between 0 and 3 and every
			// case sets the operator.
			String operator =  "+";
			switch(c%4){
			  case 0:
				  operator = "+";
				  break;
			   case 1:
				  operator = "-";
				  break;
			   case 2:
				  operator = "x";
				  break;
			   case 3:
				  operator = "÷";
				  break;
			}
			// The int in parentheses is turned into text when the string is concatenated, so c=0
			// produces 1+2=?.
			model.text = (c+1)+operator+(c+2)+"=?";
			questions.add(model);
		}
		
		// The layout is set after the data is ready, so the adapter shows every question on its
		// first draw.
		setContentView(R.layout.teacherhomeworkpreview);
		listView = (ListView) findViewById(R.id.listview);
		adapter = new PreviewAdapter(TeacherHomeworkPreviewActivity.this);
		listView.setAdapter(adapter);
		
		draftButton = (Button) findViewById(R.id.caogai_btn);
		draftButton.setOnClickListener(new SaveDraftListener(TeacherHomeworkPreviewActivity.this));
		
		sendButton = (Button) findViewById(R.id.send_btn);
		sendButton.setOnClickListener(new SendClickListener(TeacherHomeworkPreviewActivity.this));
	}

	/**
	 * This is an inner class so that it can read questions from the enclosing activity. The
	 * context is used only to inflate rows.
	 */
	final class PreviewAdapter extends BaseAdapter{
		private Context context;

		public PreviewAdapter(Context context){
			this.context = context;
		}

		@Override
		public final int getCount() {
			return questions.size();
		}

		@Override
		public final Object getItem(final int position) {
			return questions.get(position);
		}

		@Override
		public final long getItemId(final int position) {
			// Position doubles as the id, which is stable because the list does not change.
			return position;
		}

		@Override
		public final View getView(final int position, final View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			View itemView = convertView;
			// A null convertView means a new row must be inflated. In every other case the
			// recycled row's holder is taken from its tag.
			if(itemView == null){
				itemView = LayoutInflater.from(context).inflate(R.layout.teacherhomeworkpreview_item, null);
				holder = new ViewHolder();
				holder.question = (TextView) itemView.findViewById(R.id.question);
				itemView.setTag(holder);
			}else{
				holder = (ViewHolder) itemView.getTag();
			}
			PreviewQuestionData model = (PreviewQuestionData) this.getItem(position);

			holder.question.setText(model.text);
			return itemView;
		}
		
		/**
		 * Caches the question TextView so each inflated row looks it up only once.
		 */
		final class ViewHolder{
			TextView question;
		}
	}
}
