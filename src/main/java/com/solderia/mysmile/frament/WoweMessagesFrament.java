package com.solderia.mysmile.frament;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Data;
import com.solderia.logic.module.Message;
import com.solderia.logic.module.RecentContacts;
import com.solderia.mybase.BaseSherlockFrament;
import com.solderia.smile.R;
import com.solderia.smile.SmileApplication;
import com.solderia.smile.util.BiaoqingUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WoweMessagesFrament extends BaseSherlockFrament{
	
	private static final String TAG = "RecentMessageListActivity";
    public static final int VOICE_RECOGNITION_REQUEST_CODE = 90;
	private BroadcastReceiver receiver;
	private ListView listView;
	List<RecentContacts> recentContacts=new ArrayList<RecentContacts>();
	MessageAdapter messageAdapter;
	private Handler handler;
	Intent intent;
	Bundle bundle;
	public WoweMessagesFrament(){
		handler=new MessagesHandler(this);
	}

	final void refreshContacts(){
		try { 
			recentContacts = LogicManager.getContactsLogic().loadRecentContacts();
			System.out.println("29");
			if(messageAdapter!=null){
				System.out.println("11");
				messageAdapter.loadCheckStates();
				messageAdapter.notifyDataSetChanged();
			}					
			getActivity().sendBroadcast(new Intent("com.solderia.smile.updateunreadcount"));
		} catch (Exception e) {	
		    e.printStackTrace();
		}
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    LogicManager.getMessageLogic().pollAllUnreadInfo(handler);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.recentmessagelist, container, false);
		receiver=new MessagesReceiver(this);
	    IntentFilter filter=new IntentFilter();
	    filter.addAction(newMessageBroadcastAction);
	    filter.addAction("com.solderia.smile.updatecontacts.broadcast"); 
	    try{
	    	getActivity().registerReceiver(receiver, filter);
	    }catch (Exception e) {
	    	
		}
	    listView = (ListView) view.findViewById(R.id.recentmsglist);
        messageAdapter = new MessageAdapter(getActivity());
        listView.setAdapter(messageAdapter);
        listView.setOnItemClickListener(new MessagesItemClickListener(this));
		return view;
	}
	
	@Override
	public void onDestroy() {  
		try {
	        if (receiver != null) {
	        	 getActivity().unregisterReceiver(receiver);
	        }
	        super.onDestroy();
		} catch (Exception e) {
				
		}
	}
	
	@Override
	public void onResume() {
	    refreshContacts();
	    super.onResume();
	}
	
	/**
     * 联系人列表项Adapter
     *
     */
    final class MessageAdapter extends BaseAdapter {
    	final WoweMessagesFrament fragment = WoweMessagesFrament.this;
    	Context context;
        private HashMap<Long, Boolean> checkedStates = new HashMap<Long, Boolean>();
        public MessageAdapter(Context context) {
            this.context = context;            
            loadCheckStates();
        }
        /**
         * 从数据库中查询通讯录状态
         */
        public final void loadCheckStates() {
        	for(RecentContacts recentContact:recentContacts){
        		System.out.println("recentContacts==>"+recentContact.toString());
        		Data.VerboseFriendCombine combine=LogicManager.getContactsLogic().loadVerboseFriendCombine(recentContact.getContactsId());
                if(combine!=null&&!checkedStates.containsKey(combine.getFriendSystemId())){
                    // 缺省未选中
        			checkedStates.put(combine.getFriendSystemId(), false);
                }
        	}
        }

        @Override
        public final int getCount() {
            return recentContacts == null ? 0 : recentContacts.size();
        }

        @Override
        public final Object getItem(int position) {
            return recentContacts == null ? null : recentContacts.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @SuppressLint("NewApi")
		@Override
        public final View getView(int position, View bufferView, ViewGroup parent) {
            ViewHolder viewHolder;
            // 缓冲View为空时新建
            if (bufferView == null) {
                bufferView = LayoutInflater.from(context).inflate(R.layout.messagelist_item, null);
                // 初始化缓冲View的ViewHolder
                viewHolder = new ViewHolder();
                viewHolder.nicknameView = (TextView) bufferView.findViewById(R.id.nickname);
                viewHolder.msgContentView=(TextView)bufferView.findViewById(R.id.msg_content);
                viewHolder.avatarView = (ImageView) bufferView.findViewById(R.id.avatar);
                viewHolder.lastMsgTimeView = (TextView)bufferView.findViewById(R.id.lastmsgtime);
                viewHolder.msgNumView=(TextView)bufferView.findViewById(R.id.msg_num);
                viewHolder.statusView=(TextView)bufferView.findViewById(R.id.status);
                bufferView.setTag(viewHolder);
            } else {
            	viewHolder = (ViewHolder) bufferView.getTag();
            }
            RecentContacts recentContact=null;
            System.out.println("combine==>"+recentContacts.toString()); 
            recentContact=recentContacts.get(position);
            if(recentContact.getContactsType() == RecentContacts.CONTACTS_TYPE_USER){
            	viewHolder.lastMsgTimeView.setVisibility(View.VISIBLE);
            	viewHolder.msgNumView.setVisibility(View.GONE);
            	 Data.VerboseFriendCombine combine=LogicManager.getContactsLogic().loadVerboseFriendCombine(recentContact.getContactsId()); 
            	 if (combine==null){
                	 LogicManager.getContactsLogic().getVerboseFriendInfo(recentContact.getContactsId(), handler);
                     // 显示用户姓名
                     viewHolder.nicknameView.setText("未知");
                     //头像
                     imageLoader.displayImage("drawable://" + R.drawable.pic_head, viewHolder.avatarView);

                }else{
                	// 显示用户姓名
                    viewHolder.nicknameView.setText(combine.getRealName());
                    //头像
                    if(combine.getIconName()!=null&&!combine.getIconName().trim().equals("")&&combine.getIconName().startsWith("http")){
	                    imageLoader.displayImage(combine.getIconName(), viewHolder.avatarView, SmileApplication.options, new MessagesImageLoadingListener(this,viewHolder));
                    }else{
                    	imageLoader.displayImage("drawable://" + R.drawable.pic_head, viewHolder.avatarView);
                    }
                    if(recentContact.getUnreadNum()>0){
	                	viewHolder.msgNumView.setVisibility(View.VISIBLE);
	                	viewHolder.statusView.setVisibility(View.VISIBLE);
	                	viewHolder.msgNumView.setText(recentContact.getUnreadNum()+"");
	                }else{
	                	viewHolder.msgNumView.setVisibility(View.GONE);
	                	viewHolder.statusView.setVisibility(View.GONE);
	                }       
                }   
            }else if(recentContact.getContactsType() == RecentContacts.CONTACTS_TYPE_GROUP){
            	viewHolder.lastMsgTimeView.setVisibility(View.VISIBLE);
            	Data.GroupCombine combine=LogicManager.getGroupLogic().loadGroupCombine(recentContact.getContactsId());
            	 if (combine!=null){
                     	viewHolder.nicknameView.setText(combine.getGroupName());
                     	if(combine.getGroupType()==1){
                     		imageLoader.displayImage("drawable://" + R.drawable.teampic, viewHolder.avatarView);
	                    }else if(combine.getGroupType()==2){
	                    	imageLoader.displayImage("drawable://" + R.drawable.message_group_item, viewHolder.avatarView);
	                    }else if(combine.getGroupType()==3){
	                    	imageLoader.displayImage("drawable://" + R.drawable.message_group_item, viewHolder.avatarView);
	                    }else{
	                    	imageLoader.displayImage("drawable://" + R.drawable.message_smilepresent_group, viewHolder.avatarView);
	                    }
                    	if(recentContact.getUnreadNum()>0){
	                    	viewHolder.statusView.setVisibility(View.VISIBLE);
		                	viewHolder.msgNumView.setVisibility(View.VISIBLE);
		                	viewHolder.msgNumView.setText(recentContact.getUnreadNum()+"");
	                	}else{
		                	viewHolder.msgNumView.setVisibility(View.GONE);
		                	viewHolder.statusView.setVisibility(View.GONE);
		                }
                         
                  }else{
                	  	viewHolder.nicknameView.setText("未知");
                        //头像
                        imageLoader.displayImage("drawable://"+R.drawable.pic_defaulthead, viewHolder.avatarView);
                        viewHolder.msgNumView.setVisibility(View.GONE);
                        List<Long> glist=new ArrayList<Long>();
                        glist.add(recentContact.getContactsId());
                        // 拉取群信息
                        LogicManager.getGroupLogic().getGroupInfo(glist, handler);
                  }          
            }else if(recentContact.getContactsType() == RecentContacts.CONTACTS_TYPE_SYSTEM){

            	viewHolder.nicknameView.setText(getString(R.string.name_system));
            	imageLoader.displayImage("drawable://" + R.drawable.message_recentlianxiren, viewHolder.avatarView);
            	if(recentContact.getUnreadNum()>0){
            		viewHolder.statusView.setVisibility(View.VISIBLE);
                	viewHolder.msgNumView.setVisibility(View.VISIBLE);
                	viewHolder.msgNumView.setText(recentContact.getUnreadNum()+"");
                	viewHolder.msgContentView.setVisibility(View.VISIBLE);
                	viewHolder.msgContentView.setText("有未读的新消息");
                	viewHolder.lastMsgTimeView.setVisibility(View.VISIBLE);
            	}else{
            		viewHolder.statusView.setVisibility(View.GONE);
                	viewHolder.msgNumView.setVisibility(View.GONE);
                	viewHolder.msgContentView.setVisibility(View.GONE);
                	viewHolder.lastMsgTimeView.setVisibility(View.GONE);
            	}
            }else if(recentContact.getContactsType() == RecentContacts.CONTACTS_TYPE_VOICE_TEST){

            	viewHolder.nicknameView.setText("语音评测");
            	imageLoader.displayImage("drawable://" + R.drawable.message_voice_test, viewHolder.avatarView);
            	if(recentContact.getUnreadNum()>0){
	            	viewHolder.msgNumView.setVisibility(View.VISIBLE);
	            	viewHolder.msgNumView.setText(recentContact.getUnreadNum()+"");
	            	viewHolder.msgContentView.setVisibility(View.VISIBLE);
	            	viewHolder.msgContentView.setText("有未读的新消息");
	            	viewHolder.lastMsgTimeView.setVisibility(View.VISIBLE);
	            	viewHolder.statusView.setVisibility(View.VISIBLE);
            	}else{
            		viewHolder.statusView.setVisibility(View.GONE);
            		viewHolder.msgNumView.setVisibility(View.GONE);
	            	viewHolder.msgContentView.setVisibility(View.GONE);
	            	viewHolder.lastMsgTimeView.setVisibility(View.GONE);				
            	}
            }else if(recentContact.getContactsType()==RecentContacts.CONTACTS_TYPE_CLASS_INFO){
            	viewHolder.nicknameView.setText("课堂信息");
            	imageLoader.displayImage("drawable://" + R.drawable.message_askteacher, viewHolder.avatarView);
            	if(recentContact.getUnreadNum()>0){
	            	viewHolder.msgNumView.setVisibility(View.VISIBLE);
	            	viewHolder.msgNumView.setText(recentContact.getUnreadNum()+"");
	            	viewHolder.msgContentView.setVisibility(View.VISIBLE);
	            	viewHolder.msgContentView.setText("有未读的新消息");
	            	viewHolder.lastMsgTimeView.setVisibility(View.VISIBLE);
	            	viewHolder.statusView.setVisibility(View.VISIBLE);
            	}else{
            		viewHolder.msgNumView.setVisibility(View.GONE);
	            	viewHolder.msgContentView.setVisibility(View.GONE);
	            	viewHolder.lastMsgTimeView.setVisibility(View.GONE);	
	            	viewHolder.statusView.setVisibility(View.GONE);	
            	}
            }else if(recentContact.getContactsType()==RecentContacts.CONTACTS_TYPE_BROADCAST){
            	viewHolder.nicknameView.setText(getString(R.string.name_broadcast));
            	imageLoader.displayImage("drawable://" + R.drawable.messsage_alpinebull, viewHolder.avatarView);
            	if(recentContact.getUnreadNum()>0){
	            	viewHolder.msgNumView.setVisibility(View.VISIBLE);
	            	viewHolder.msgNumView.setText(recentContact.getUnreadNum()+"");
	            	viewHolder.msgContentView.setVisibility(View.VISIBLE);
	            	viewHolder.msgContentView.setText("有未读的新消息");
	            	viewHolder.lastMsgTimeView.setVisibility(View.VISIBLE);	  
	            	viewHolder.statusView.setVisibility(View.VISIBLE);
            	}else{
            		viewHolder.msgNumView.setVisibility(View.GONE);
	            	viewHolder.msgContentView.setVisibility(View.GONE);
	            	viewHolder.lastMsgTimeView.setVisibility(View.GONE);	
	            	viewHolder.statusView.setVisibility(View.GONE);
            	}
            }else if(recentContact.getContactsType()==RecentContacts.CONTACTS_TYPE_ENGLISH){
            	viewHolder.nicknameView.setText(getString(R.string.name_english));
            	imageLoader.displayImage("drawable://" + R.drawable.message_english, viewHolder.avatarView);
            	if(recentContact.getUnreadNum()>0){
	            	viewHolder.msgNumView.setVisibility(View.VISIBLE);
	            	viewHolder.msgNumView.setText(recentContact.getUnreadNum()+"");
	            	viewHolder.msgContentView.setVisibility(View.VISIBLE);
	            	viewHolder.msgContentView.setText("有未读的新消息");
	            	viewHolder.lastMsgTimeView.setVisibility(View.VISIBLE);	  
	            	viewHolder.statusView.setVisibility(View.VISIBLE);
            	}else{
            		viewHolder.msgNumView.setVisibility(View.GONE);
	            	viewHolder.msgContentView.setVisibility(View.GONE);
	            	viewHolder.lastMsgTimeView.setVisibility(View.GONE);	
	            	viewHolder.statusView.setVisibility(View.GONE);
            	}
            }else if(recentContact.getContactsType()==RecentContacts.CONTACTS_TYPE_SCHOOLNOTICE){
            	viewHolder.nicknameView.setText(getString(R.string.name_schoolservice));
            	imageLoader.displayImage("drawable://" + R.drawable.message_school_notice, viewHolder.avatarView);
            	if(recentContact.getUnreadNum()>0){
	            	viewHolder.msgNumView.setVisibility(View.VISIBLE);
	            	viewHolder.msgNumView.setText(recentContact.getUnreadNum()+"");
	            	viewHolder.msgContentView.setVisibility(View.VISIBLE);
	            	viewHolder.msgContentView.setText("有未读的新消息");
	            	viewHolder.lastMsgTimeView.setVisibility(View.VISIBLE);	  
	            	viewHolder.statusView.setVisibility(View.VISIBLE);
            	}else{
            		viewHolder.msgNumView.setVisibility(View.GONE);
	            	viewHolder.msgContentView.setVisibility(View.GONE);
	            	viewHolder.lastMsgTimeView.setVisibility(View.GONE);	
	            	viewHolder.statusView.setVisibility(View.GONE);
            	}
            }else if(recentContact.getContactsType()==RecentContacts.CONTACTS_TYPE_EDUCATIONINFO){
            	viewHolder.nicknameView.setText(getString(R.string.name_educationmsg));
            	imageLoader.displayImage("drawable://" + R.drawable.message_askteacher, viewHolder.avatarView);
            	if(recentContact.getUnreadNum()>0){
	            	viewHolder.msgNumView.setVisibility(View.VISIBLE);
	            	viewHolder.msgNumView.setText(recentContact.getUnreadNum()+"");
	            	viewHolder.msgContentView.setVisibility(View.VISIBLE);
	            	viewHolder.msgContentView.setText("有未读的新消息");
	            	viewHolder.lastMsgTimeView.setVisibility(View.VISIBLE);	 
	            	viewHolder.statusView.setVisibility(View.VISIBLE);
            	}else{
            		viewHolder.msgNumView.setVisibility(View.GONE);
	            	viewHolder.msgContentView.setVisibility(View.GONE);
	            	viewHolder.lastMsgTimeView.setVisibility(View.GONE);	
	            	viewHolder.statusView.setVisibility(View.GONE);
            	}
            }else if(recentContact.getContactsType()==RecentContacts.CONTACTS_TYPE_WOWETEAM){
            	viewHolder.nicknameView.setText(getString(R.string.name_woweteams));
            	imageLoader.displayImage("drawable://" + R.drawable.message_wowetertams, viewHolder.avatarView);
            	if(recentContact.getUnreadNum()>0){
            		viewHolder.statusView.setVisibility(View.VISIBLE);
	            	viewHolder.msgNumView.setVisibility(View.VISIBLE);
	            	viewHolder.msgNumView.setText(recentContact.getUnreadNum()+"");
	            	viewHolder.msgContentView.setVisibility(View.VISIBLE);
	            	viewHolder.msgContentView.setText("有未读的新消息");
	            	viewHolder.lastMsgTimeView.setVisibility(View.VISIBLE);	 
            	}else{
            		viewHolder.msgNumView.setVisibility(View.GONE);
	            	viewHolder.msgContentView.setVisibility(View.GONE);
	            	viewHolder.lastMsgTimeView.setVisibility(View.GONE);	  
	            	viewHolder.statusView.setVisibility(View.GONE);
            	}
            }else if(recentContact.getContactsType()==RecentContacts.CONTACTS_TYPE_EMERGENCYNOTICE){
            	viewHolder.nicknameView.setText(getString(R.string.name_emergencynotice));
            	imageLoader.displayImage("drawable://" + R.drawable.message_emergency_notice, viewHolder.avatarView);
            	if(recentContact.getUnreadNum()>0){
	            	viewHolder.msgNumView.setVisibility(View.VISIBLE);
	            	viewHolder.msgNumView.setText(recentContact.getUnreadNum()+"");
	            	viewHolder.msgContentView.setVisibility(View.VISIBLE);
	            	viewHolder.msgContentView.setText("有未读的新消息");
	            	viewHolder.lastMsgTimeView.setVisibility(View.VISIBLE);	  
	            	viewHolder.statusView.setVisibility(View.VISIBLE);
            	}else{
            		viewHolder.msgNumView.setVisibility(View.GONE);
	            	viewHolder.msgContentView.setVisibility(View.GONE);
	            	viewHolder.lastMsgTimeView.setVisibility(View.GONE);
	            	viewHolder.statusView.setVisibility(View.GONE);
            	}
            }
            //判断时间
            String data_yestoday=new SimpleDateFormat("MM月dd日 HH:mm:ss").format(recentContact.getMsgTime()*1000);
            String data_date=new SimpleDateFormat("MM月dd日").format(System.currentTimeMillis());
            String data_yesterday=new SimpleDateFormat("MM月dd日").format(System.currentTimeMillis()-24*60*60*1000);
            if(data_yestoday.startsWith(data_date)){
            	viewHolder.lastMsgTimeView.setText(new SimpleDateFormat("HH:mm").format(recentContact.getMsgTime()*1000));
            }else if(data_yestoday.startsWith(data_yesterday)){
            	viewHolder.lastMsgTimeView.setText("昨天");
            }else{
            	viewHolder.lastMsgTimeView.setText(new SimpleDateFormat("MM月dd日").format(recentContact.getMsgTime()*1000));
            }		
            if(recentContact.getContactsType() == RecentContacts.CONTACTS_TYPE_USER||recentContact.getContactsType() == RecentContacts.CONTACTS_TYPE_GROUP){
            	//判断文本或图片
            	Message.CommonMsg commonMsg=LogicManager.getMessageLogic().loadCommonMsg(recentContact.getMsgId());
            	if(commonMsg!=null){
            		viewHolder.msgContentView.setVisibility(View.VISIBLE);
            		if(commonMsg.getUint32ContentType()== Message.ContentType.CT_Picture){
                    	viewHolder.msgContentView.setText("/图片");
                    }else if(commonMsg.getUint32ContentType()== Message.ContentType.CT_Text){
                    	String msgText=recentContact.getMsgText();
                    	try {
							SpannableString s = BiaoqingUtil.convertStringTOImage(context, msgText, "f0[0-9]{2}|f10[0-7]");
							viewHolder.msgContentView.setText(s);
	                	} catch (Exception e) {
							e.printStackTrace();
						}
                    }else if(commonMsg.getUint32ContentType()==Message.ContentType.CT_File){
                    	viewHolder.msgContentView.setText("/文件");
                    }else if(commonMsg.getUint32ContentType()==Message.ContentType.CT_IDCard){
                    	viewHolder.msgContentView.setText("/名片");
                    }else if(commonMsg.getUint32ContentType()==Message.ContentType.CT_Video){
                    	viewHolder.msgContentView.setText("/视频");
                    }else if(commonMsg.getUint32ContentType()==Message.ContentType.CT_Voice){
                    	viewHolder.msgContentView.setText("/语音");
                    }
            	}else{
            		viewHolder.msgContentView.setVisibility(View.GONE);
            	}
            }          
            return bufferView;
        }

        final class ViewHolder {
        	TextView statusView;// 状态View
            TextView nicknameView;// 昵称View
            TextView msgContentView;//消息内容
            ImageView avatarView;// 头像View
            TextView lastMsgTimeView;//消息时间
            TextView msgNumView;
        }
    }
    
}
