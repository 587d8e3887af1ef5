package com.solderia.mysmile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderia.smile.R;
import com.solderia.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each row is a map read by the keys "type", "img", "title", "info" and "subinfo". Any key may be
 * absent.
 */
public class MyBaseAdapter extends BaseAdapter{
	
	private Context context;
	
	private LayoutInflater inflater;
	
	private ArrayList<HashMap<String,Object>>  data;
	
	/**
	 * A single holder field is shared by all rows. It is reassigned at the start of each getView
	 * before any use.
	 */
	private ViewHolder holder;
	
	public MyBaseAdapter(Context context,ArrayList<HashMap<String,Object>> data){
		this.context = context;
		this.data = data;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		}else{
			convertView = inflater.inflate(R.layout.messagelist_item, null);
			holder = new ViewHolder();
			holder.nickname = (TextView) convertView.findViewById(R.id.nickname);
			holder.msgContent = (TextView) convertView.findViewById(R.id.msg_content);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.lastMsgTime = (TextView) convertView.findViewById(R.id.lastmsgtime);
			holder.msgNum = (TextView) convertView.findViewById(R.id.msg_num);
			holder.status = (TextView) convertView.findViewById(R.id.status);
			convertView.setTag(holder);
		}
		
		HashMap<String,Object> item = data.get(position);
		if(item!=null){
			Integer type = (Integer)item.get("type");
			Integer img = (Integer) item.get("img");
			String title = (String) item.get("title");
			String info = (String) item.get("info");
			String subinfo = (String) item.get("subinfo");
			
			// These are made visible again because a recycled row may have hidden them for an
			// earlier item.
			holder.lastMsgTime.setVisibility(View.VISIBLE);
			holder.msgContent.setVisibility(View.VISIBLE);
			
			holder.nickname.setText(title);
			holder.msgContent.setText(info);
			holder.lastMsgTime.setText("");
			holder.lastMsgTime.setBackgroundResource(R.drawable.listview_arrow);
			// img is a drawable resource id. When it is null, the view keeps whatever background
			// it already had.
			if(img!=null)holder.avatar.setBackgroundResource(img);
			if(StringUtil.isEmpty(info))	holder.msgContent.setVisibility(View.GONE);
				
			// When type is null, msgNum and status keep their previous visibility. When type is 8,
			// subinfo must be non-null or equals throws; a value of "0" hides the counter.
			if(type!=null){
				// type 8 items show an unread counter
				if (type.intValue() == 8&&!subinfo.equals("0")) {
					holder.msgNum.setText(String.valueOf(subinfo));
					holder.msgNum.setVisibility(View.VISIBLE);
					holder.status.setVisibility(View.VISIBLE);
				}else{
					holder.msgNum.setVisibility(View.GONE);
					holder.status.setVisibility(View.GONE);
				}
			}
			
			convertView.setTag(holder);
		}

		return convertView;
	}

	private final class ViewHolder {
		TextView nickname;
		TextView msgContent;
		ImageView avatar;
		TextView lastMsgTime;
		TextView msgNum;
		TextView status;
	}
}
