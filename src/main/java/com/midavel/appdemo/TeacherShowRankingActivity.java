/*
 * Shows a ranking of five generated students with their score and time, plus a spinner that holds
 * a single class name. onCreate fills rankings and classNames first and only then inflates the
 * layout. It binds the spinner through an ArrayAdapter and the list through the inner
 * RankingAdapter. RankingAdapter adds a points suffix to each score and a seconds suffix to each
 * time.
 */
package com.midavel.appdemo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.solderia.smile.BaseActivity;
import com.solderia.smile.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherShowRankingActivity extends BaseActivity{
	private ListView listView;
	private RankingAdapter adapter;
	
	private Spinner classSpinner;

	/**
	 * Filled once in onCreate, already in descending score order, so the adapter shows the rows in
	 * that order without sorting.
	 */
	private List<TeacherRankingData> rankings = new ArrayList<TeacherRankingData>();
	/**
	 * The array is sized for exactly one class name, so it must be enlarged before any more
	 * classes are added.
	 */
	private String[] classNames = new String[1];
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Entry c gets score 100-5c and time 50-3c. For example, c=4 gives the name IORI_4, score
		// 80 and time 38.
		for(int c = 0; c<5; ++c) {
			TeacherRankingData rank = new TeacherRankingData();
			rank.name = "IORI_"+c;
			rank.score = 100-c*5;
			// time is a String field, so appending the empty string turns the int into text.
			rank.time = (50-c*3)+"";
			rankings.add(rank);
		}
		
		classNames[0] = "108班";
		
		setContentView(R.layout.teachershowranking);
		listView = (ListView) findViewById(R.id.listview);
		classSpinner = (Spinner) findViewById(R.id.select_classinfo);
		
		// The same dropdown layout is used for the closed spinner item and, through
		// setDropDownViewResource, for the items in the open list.
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, classNames);
		spinnerAdapter .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		classSpinner.setAdapter(spinnerAdapter);
		classSpinner.setPrompt("选择班级");

		// The rankings are already filled here, so all five rows show as soon as the adapter is
		// set.
		adapter = new RankingAdapter(TeacherShowRankingActivity.this);
		listView.setAdapter(adapter);
	}
	
	/**
	 * This is an inner class so that it can read rankings from the enclosing activity. The context
	 * is used only to inflate rows.
	 */
	final class RankingAdapter extends BaseAdapter{
		private Context context;

		public RankingAdapter(Context context){
			this.context = context;

		}
		
		@Override
		public final int getCount() {
			return rankings.size();
		}

		@Override
		public final Object getItem(final int position) {
			return rankings.get(position);
		}

		@Override
		public final long getItemId(final int position) {
			return position;
		}

		@Override
		public final View getView(final int position, final View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			View itemView = convertView;
			// A null convertView means inflating a new row and caching its three TextViews. A
			// recycled row brings its holder in its tag.
			if(itemView == null){
				itemView = LayoutInflater.from(context).inflate(R.layout.teachershowranking_item, null);
				holder = new ViewHolder();
				holder.name = (TextView) itemView.findViewById(R.id.my_name);
				holder.score = (TextView) itemView.findViewById(R.id.my_correct_percent);
				holder.time = (TextView) itemView.findViewById(R.id.my_time);
				itemView.setTag(holder);
			}else{
				holder = (ViewHolder) itemView.getTag();
			}
			TeacherRankingData model = (TeacherRankingData) this.getItem(position);
   
			holder.name.setText(model.name);
			// score is an int joined to a suffix. For c=1 it shows 95 followed by the points
			// suffix.
			holder.score.setText(model.score+"分");
			holder.time.setText(model.time+"秒");

			return itemView;
		}
		
		final class ViewHolder{
			TextView name;
			TextView score;
			TextView time;
		}
	}
}
