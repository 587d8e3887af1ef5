/*
 * Shows the teacher a list of four fixed question topics, each row with a checkbox, plus a button
 * that opens the homework preview. onCreate fills the list before it inflates the layout. It then
 * attaches the inner QuestionAdapter, which reads the activity's list directly. The adapter reuses
 * row views through a ViewHolder kept in each row's tag.
 */
package com.midavel.appdemo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.solderia.smile.BaseActivity;
import com.solderia.smile.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherCreateHomeworkActivity extends BaseActivity {

	private ListView listView;
	private QuestionAdapter adapter;

	private Button viewButton;

	/**
	 * This list backs QuestionAdapter. It is filled only in onCreate and is not changed anywhere
	 * else in this class, so getCount always returns four once onCreate has run.
	 */
	private List<TeacherCreateHomeworkData> homeworkList = new ArrayList<TeacherCreateHomeworkData>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each entry needs its own object, so model points to a fresh instance before every add.
		// Reusing one instance would show the last text in every row.
		TeacherCreateHomeworkData model = new TeacherCreateHomeworkData();
		model.text = "5以内的加法";
		homeworkList.add(model);
		model = new TeacherCreateHomeworkData();
		model.text = "10以内的减法";
		homeworkList.add(model);
		model = new TeacherCreateHomeworkData();
		model.text = "15以内的乘法";
		homeworkList.add(model);
		model = new TeacherCreateHomeworkData();
		model.text = "100以内的除法";
		homeworkList.add(model);

		// The list is already full at this point, so all four rows appear as soon as the adapter
		// is set.
		setContentView(R.layout.teachercreatehomework);
		listView = (ListView) findViewById(R.id.listview);
		adapter = new QuestionAdapter(TeacherCreateHomeworkActivity.this);
		listView.setAdapter(adapter);

		viewButton = (Button) findViewById(R.id.view_btn);
		viewButton.setOnClickListener(new PreviewStartListener(
				TeacherCreateHomeworkActivity.this));

	}

	/**
	 * This is an inner class so that it can read homeworkList from the enclosing activity. The
	 * stored context is used only to inflate rows.
	 */
	final class QuestionAdapter extends BaseAdapter {
		private Context context;

		public QuestionAdapter(Context context) {
			this.context = context;

		}

		@Override
		public final int getCount() {
			return homeworkList.size();
		}

		@Override
		public final Object getItem(final int position) {
			return homeworkList.get(position);
		}

		@Override
		public final long getItemId(final int position) {
			// The row id is just the position, which stays stable because the list never changes
			// after onCreate.
			return position;
		}

		@Override
		public final View getView(final int position, final View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			View itemView = convertView;
			// convertView is null when the ListView needs a new row. In every other case it is a
			// scrolled-off row whose holder is already stored in its tag.
			if (itemView == null) {
				// The row is inflated with a null parent, so its root layout params are not
				// resolved against a parent during inflation.
				itemView = LayoutInflater.from(context).inflate(
						R.layout.teachercreatehomework_item, null);
				holder = new ViewHolder();
				holder.question = (TextView) itemView
						.findViewById(R.id.question);
				holder.checkBox = (CheckBox) itemView
						.findViewById(R.id.mycheckbox);
				itemView.setTag(holder);
			} else {
				holder = (ViewHolder) itemView.getTag();
			}
			TeacherCreateHomeworkData model = (TeacherCreateHomeworkData) this
					.getItem(position);

			holder.question.setText(model.text);
			return itemView;
		}

		/**
		 * Caches the row's child views so that findViewById runs once per inflated row rather than
		 * on every bind.
		 */
		final class ViewHolder {
			TextView question;
			CheckBox checkBox;
		}
	}

}
