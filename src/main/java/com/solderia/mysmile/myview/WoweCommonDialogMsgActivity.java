/*
 * Shows the stored common messages of one type, chosen by the "msgtype" intent extra, in a list
 * with a long-press menu. onCreate reads the extras and loads the messages into the messages list.
 * It then builds the list, wires the context-menu listener, picks the empty-state background and
 * sets the action-bar title. MessageAdapter reads the shared messages list directly, so deleting
 * from that list and notifying the adapter is enough to update the screen. For type 14 an extra
 * action-bar item opens a web page with the scores URL.
 */
package com.solderia.mysmile.myview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.solderia.logic.LogicManager;
import com.solderia.logic.common.Configuration;
import com.solderia.logic.module.Message;
import com.solderia.mybase.BaseActionbarActivity;
import com.solderia.smile.R;
import com.solderia.utils.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class WoweCommonDialogMsgActivity extends BaseActionbarActivity {
	private int msgType;
	private Long contractId;
	private ListView listView;
	private MessageAdapter adapter;
	/**
	 * Shared with MessageAdapter, which reads it on every getCount and getView. onCreate replaces
	 * this empty list with the loaded one before the adapter is created.
	 */
	private List<Message.CommonMsg> messages = new ArrayList<Message.CommonMsg>();

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo adapterContextMenuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		final int position = adapterContextMenuInfo.position;
		// order 为 1 以外的菜单项都执行删除
		if (item.getOrder() != 1) {
		    // The stored message is deleted first, while position still points at it. After the
		    // remove below, later items shift down one place.
		    LogicManager.getMessageLogic().deleteCommonMsg(messages.get(position).getUint64MsgId());
			messages.remove(position);
			// Notify after the remove so the ListView never asks for a row past the new size.
			adapter.notifyDataSetChanged();
			Util.showToast(this, "删除成功");
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// getExtras() must be non-null here. If "msgtype" or "contractid" is missing, Bundle
		// returns 0 for it.
		msgType = getIntent().getExtras().getInt("msgtype");
		contractId = getIntent().getExtras().getLong("contractid");	
		// Loaded before the adapter exists, so the adapter's first getCount already sees the full
		// list.
		messages = LogicManager.getMessageLogic().loadCommonMsgs(msgType);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notifymsglist);
		listView = (ListView) findViewById(R.id.listview);
		adapter = new MessageAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnCreateContextMenuListener(new WoweCommonDialogContextMenuListener(this));
		
	    RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.notify_layout);
	    // Only type 14 gets the empty-state image and a hidden list. Other types with no messages
	    // keep the layout's background and an empty visible list.
	    if (messages.size() == 0) {
	    	switch (msgType) {
			case 14:
				relativeLayout.setBackgroundResource(R.drawable.msg_result_empty);
				listView.setVisibility(View.GONE);
				break;
			default:
				break;
			}
	    } else {
	    	relativeLayout.setBackgroundColor(getResources().getColor(R.color.chat_bg));
	    	listView.setVisibility(View.VISIBLE);
	    }
	    
		// actionBar comes from the base class. Its custom view must contain logo_area and
		// title_area, or the casts and calls below fail.
		View customView = actionBar.getCustomView();
		ImageView logoArea = (ImageView) customView.findViewById(R.id.logo_area);
		logoArea.setVisibility(View.GONE);
		TextView titleArea = (TextView) customView.findViewById(R.id.title_area);
		switch (msgType) {
		case 14:
			titleArea.setText(getString(R.string.name_result_parent));
			break;
		case 18:
			titleArea.setText(getString(R.string.name_woweteams));
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		// The score-query item gets id 0, which onOptionsItemSelected matches.
		if (msgType == 14) {
			menu.add(Menu.NONE, 0, Menu.NONE, "成绩查询")
			.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		}
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		// Id 0 is the score-query item. The web view receives the scores URL and msgtype 14.
		case 0:
			Intent intent = new Intent();
			intent.setClass(this, WoweWebviewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("url", Configuration.getPostUrl() +"/scores/parentscorem.do?");
			bundle.putInt("msgtype", 14);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

    final class MessageAdapter extends BaseAdapter {
    	
    	final class MessageViewHolder {
    		TextView timeView;
    		TextView contentView;
    		TextView iconView;
    	}

        private Context context;

        public MessageAdapter(Context context) {
            this.context = context;
        }
        
        private Message.CommonMsg getMessage(int position) {
			return messages.get(position);
        }

        @Override
        public final int getCount() {
            return messages.size();
        }

        @Override
        public final Object getItem(int position) {
            return getMessage(position);
        }

        @Override
        public final long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {

            MessageViewHolder messageViewHolder = null;
            // A new row is inflated only when there is no recycled view. The holder is stored as
            // the tag so recycled rows skip the findViewById calls.
            if (convertView == null) {
            	LayoutInflater layoutInflater = LayoutInflater.from(context);
            	convertView = layoutInflater.inflate(R.layout.notifymsglist_item, null);
            	messageViewHolder = new MessageViewHolder();
            	messageViewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
            	messageViewHolder.contentView = (TextView) convertView.findViewById(R.id.content);
            	messageViewHolder.iconView = (TextView) convertView.findViewById(R.id.di);
                convertView.setTag(messageViewHolder);
            } else {
                messageViewHolder = (MessageViewHolder) convertView.getTag();
            }

            Message.CommonMsg msg = getMessage(position);
            // The stored time is in seconds and is multiplied by 1000 for the formatter's
            // milliseconds; for example 90 becomes 90000. The text is month and day, then a tab,
            // then hour:minute.
            messageViewHolder.timeView.setText(new SimpleDateFormat("MM月dd日 ").format(msg.getUint64Time() * 1000l) + "\t" + new SimpleDateFormat("HH:mm").format(msg.getUint64Time() * 1000l));
            
            // Only types 14 and 18 set the icon and text. For other types the row keeps whatever
            // the layout or a recycled view already showed.
            switch (msgType) {
            case 14:
            	messageViewHolder.iconView.setBackgroundResource(R.drawable.plug_results);
            	Message.GradesRemind gradesInfo = msg.getMsgGradesInfo();
            	messageViewHolder.contentView.setText(gradesInfo.getStrText());
            	break;
            case 18:
            	messageViewHolder.iconView.setBackgroundResource(R.drawable.message_woweteam);
            	Message.WoweTeam woweteamInfo = msg.getMsgWoweteamInfo();
            	messageViewHolder.contentView.setText(woweteamInfo.getStrText());
            	break;
            }

            return convertView;
        }
    }
}
