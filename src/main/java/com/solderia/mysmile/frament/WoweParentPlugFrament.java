package com.solderia.mysmile.frament;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solderia.commonlogic.dao.DbManager;
import com.solderia.logic.common.Configuration;
import com.solderia.logic.module.CommonApplications;
import com.solderia.mybase.BaseSherlockFrament;
import com.solderia.mysmile.adapter.MyBaseAdapter;
import com.solderia.smile.R;
import com.ning.http.client.AsyncHttpClient;

import java.util.ArrayList;
import java.util.HashMap;

public class WoweParentPlugFrament extends BaseSherlockFrament{
	Intent intent;
	Bundle bundle;
	String emptyText = "";
	MyBaseAdapter adapter;
	ArrayList<HashMap<String, Object>> plugItems;
	ArrayList<HashMap<String, Object>> secondaryItems;
	
	Handler handler = new PlugHandler(this);
	private SharedPreferences preferences;
	private String username;
	//登陆验证接口url
	private String loginCheckUrl = Configuration.getPostUrl() + "/login/isregistmobileDoor.do";
	private ListView listView;
	private AsyncHttpClient ahc;

	final ArrayList<HashMap<String, Object>> buildPlugItems() {
		plugItems.clear();
		
		//教育信息
		HashMap<String, Object> plugItemsMap = new HashMap<String, Object>();
		plugItemsMap.put("type", 16);
		plugItemsMap.put("img", R.drawable.message_education);
		plugItemsMap.put("title",getString(R.string.name_educationmsg));
		plugItemsMap.put("info", "");
		plugItemsMap.put("subinfo", "");
		plugItems.add(plugItemsMap);			
		
		//英语教育
		HashMap<String, Object> englishMap = new HashMap<String, Object>();
		englishMap.put("type", 10);
		englishMap.put("img", R.drawable.message_english_education);
		englishMap.put("title", getString(R.string.name_english));
		englishMap.put("info", "");
		englishMap.put("subinfo", "");
		plugItems.add(englishMap);
		
		//绿网活动
		int unreadCount = 0;
		CommonApplications app = DbManager.getCommonApplicationDao().load(CommonApplications.CONTACTS_ID_NET);
		if(app != null) {
			unreadCount = app.getUnreadNum();
		}
		HashMap<String, Object> greenNetMap = new HashMap<String, Object>();
		greenNetMap.put("type", 8);
		greenNetMap.put("img", R.drawable.message_greennetwork);
		greenNetMap.put("title", getString(R.string.name_greennet));
		greenNetMap.put("info", "");
		greenNetMap.put("subinfo", String.valueOf(unreadCount));
		plugItems.add(greenNetMap);
		
		return plugItems;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = getActivity().getSharedPreferences("usrdata",Activity.MODE_PRIVATE);
		username = preferences.getString("usrname", null);	
		plugItems = new ArrayList<HashMap<String, Object>>();
		secondaryItems = new ArrayList<HashMap<String, Object>>();	
		
		//向服务端发送登陆验证请求
		try {				                  
            ahc = new AsyncHttpClient();
            AsyncHttpClient.BoundRequestBuilder builder = ahc.preparePost(loginCheckUrl).addParameter("username", username);
            builder.execute(new PlugCompletionHandler(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.activity_sherlock_teachermicroschool, container, false);
		listView=(ListView)view.findViewById(R.id.pluglistview);
        adapter = new MyBaseAdapter(getActivity(), buildPlugItems());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PlugItemClickListener(this));
		return view;
	}

	@Override
	public void onDestroy() {
		if (ahc != null) {
			ahc.close();
			ahc = null;
		}
		super.onDestroy();
	}
	 
}
