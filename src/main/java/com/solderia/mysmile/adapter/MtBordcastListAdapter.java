/*
 * Shows one row per message, with the message time and a nested list of all messages of the same
 * type that fall in that same minute, fetched from the message manager on every bind. Each bind
 * creates a new inner adapter: type 5 gets CommonListviewNewsAdapter and every other type gets
 * MessageCommonAdapter. It also attaches fresh click and context-menu listeners that carry the
 * inner list and the outer position.
 */
package com.solderia.mysmile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Message;
import com.solderia.mysmile.widget.MyListview;
import com.solderia.smile.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class MtBordcastListAdapter extends BaseAdapter{
	
	private List<Message.CommonMsg>  messages;
	private LayoutInflater inflater;
	Context context;
	int msgType;
	
	public MtBordcastListAdapter(Context context,int msgType,List<Message.CommonMsg> messages) {
		this.context = context;
		this.messages = messages;
		this.msgType = msgType;
		
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh=null;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.brocast_messagelist_item, null);
			vh=new ViewHolder();
			convertView.setTag(vh);
		}else{
		   vh=(ViewHolder)convertView.getTag();
		}
		Message.CommonMsg msgInfo = messages.get(position);
	
		vh.date=(TextView)convertView.findViewById(R.id.date);
		// Stored times are seconds, so they are multiplied by 1000 before formatting as month, day
		// and hour:minute.
		vh.date.setText(new SimpleDateFormat("MM月dd日 HH:mm").format(msgInfo.getUint64Time()*1000L));
	
		// messages of the same minute are shown together in the inner list
		List<Message.CommonMsg> childMsg=LogicManager.getMessageManager().loadRemindCommonMsgsTime(msgType,new SimpleDateFormat("MM-dd HH:mm").format(msgInfo.getUint64Time()*1000L));
		
		// childMsg is fetched using the minute key formatted as MM-dd HH:mm. That pattern differs
		// from the displayed one, so the two must not be merged.
		vh.listview=(MyListview)convertView.findViewById(R.id.listview);
		// Type 5 is the only type routed to the news adapter. All others pass the same int type on
		// to MessageCommonAdapter.
		if(msgType == 5){
			CommonListviewNewsAdapter adapter=new CommonListviewNewsAdapter(context,childMsg);
			vh.listview.setAdapter(adapter);
		}else{
			MessageCommonAdapter adapter=new MessageCommonAdapter(context,childMsg,msgType);
			vh.listview.setAdapter(adapter);
		}
		// New listeners are created on every bind, so a recycled row never keeps handlers pointing
		// at the previous message's list or position.
		vh.listview.setOnItemClickListener(new BroadcastItemClickListener(this, childMsg));
		vh.listview.setOnCreateContextMenuListener(new BroadcastMenuListener(this, position));
		return convertView;
	}

	final class ViewHolder {
		TextView date;
		MyListview listview;
	}
	

}
