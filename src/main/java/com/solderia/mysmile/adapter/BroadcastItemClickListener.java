/*
 * Routes a tap on a broadcast list row to a detail view chosen by the adapter's message type. The
 * listener reads the tapped row's Message.CommonMsg from the list it was built with, then switches
 * on adapter.msgType. Most handled types open the message's web URL in the hosting
 * BaseActionbarActivity under a title taken from string resources, while type 13 pulls a homework
 * id out of the URL and starts DetailHomeworkActivity. Each handled type first checks for an empty
 * URL and shows a fixed toast instead of navigating.
 */
package com.solderia.mysmile.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solderia.logic.common.Configuration;
import com.solderia.logic.module.Message;
import com.solderia.mybase.BaseActionbarActivity;
import com.solderia.smile.R;
import com.solderia.smile.Util;
import com.solderia.utils.StringUtil;
import com.telvira.edu.DetailHomeworkActivity;
import com.telvira.edu.bean.Homework2;

import java.util.List;

final class BroadcastItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Supplies msgType, which picks the branch, and context, which is used for toasts, resource
     * strings and starting screens.
     */
    final MtBordcastListAdapter adapter;

    /**
     * Rows in adapter order; the click position indexes this list directly, so it must hold the
     * same items the adapter shows.
     */
    private final List items;

    BroadcastItemClickListener(MtBordcastListAdapter mtbordcastlistadapter, List list)
    {
        adapter = mtbordcastlistadapter;
        items = list;
        
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view1, int i, long l)
    {
    	// The cast requires every element to be a Message.CommonMsg.
    	Message.CommonMsg commonMsg = (Message.CommonMsg)items.get(i);
        // Any type not listed reaches default, and the tap does nothing.
        switch(adapter.msgType)
        {
        default:
            break;
        // Types 11, 5, 16 and 17 all read the rich-info part of the message and differ only in the
        // title resource.
        case 11:
        	Message.RichInfo richInfo2 = commonMsg.getMsgRichInfo();
       	 // An empty URL means there is no detail page, so the toast replaces navigation.
       	 if (StringUtil.isEmpty(richInfo2.getStrWebUrl()))
            {
                Util.showToast(adapter.context, "\u6CA1\u6709\u8BE6\u7EC6\u5185\u5BB9");
                return;
            } else
            {
            	((BaseActionbarActivity)adapter.context).openWebPage((new StringBuilder()).append(adapter.context.getString(R.string.name_schoolnotice)).toString(), richInfo2.getStrWebUrl());
            	return;
            }
        case 5:
        	Message.RichInfo richInfo1 = commonMsg.getMsgRichInfo();
       	 if (StringUtil.isEmpty(richInfo1.getStrWebUrl()))
            {
                Util.showToast(adapter.context, "\u6CA1\u6709\u8BE6\u7EC6\u5185\u5BB9");
                return;
            } else
            {
            	((BaseActionbarActivity)adapter.context).openWebPage((new StringBuilder()).append(adapter.context.getString(R.string.name_broadcast)).toString(), richInfo1.getStrWebUrl());
            	return;
            }
        // Type 15 reads the emergency-notice part rather than the rich-info part.
        case 15:
        	Message.EmergencyNotice englishInfo1 =commonMsg.getMsgEmergencyInfo();
        	if (StringUtil.isEmpty(englishInfo1.getStrWebUrl()))
            {
                Util.showToast(adapter.context, "\u6CA1\u6709\u8BE6\u7EC6\u5185\u5BB9");
                return;
            } else
            {
            	((BaseActionbarActivity)adapter.context).openWebPage((new StringBuilder()).append(adapter.context.getString(R.string.name_emergencynotice)).toString(), englishInfo1.getStrWebUrl());
            	return;
            }
        // Type 10 reads the English-info part.
        case 10:
        	Message.EnglishInfo richEnglishInfo =commonMsg.getMsgEnglishInfo();
        	if (StringUtil.isEmpty(richEnglishInfo.getStrWebUrl()))
            {
                Util.showToast(adapter.context, "\u6CA1\u6709\u8BE6\u7EC6\u5185\u5BB9");
                return;
            } else
            {
            	((BaseActionbarActivity)adapter.context).openWebPage((new StringBuilder()).append(adapter.context.getString(R.string.name_english)).toString(), richEnglishInfo.getStrWebUrl());
            	return;
            }

        case 16:
        	Message.RichInfo richInfo = commonMsg.getMsgRichInfo();
        	if (StringUtil.isEmpty(richInfo.getStrWebUrl()))
            {
                Util.showToast(adapter.context, "\u6CA1\u6709\u8BE6\u7EC6\u5185\u5BB9");
                return;
            } else
            {
            	((BaseActionbarActivity)adapter.context).openWebPage((new StringBuilder()).append(adapter.context.getString(R.string.name_educationmsg)).toString(), richInfo.getStrWebUrl());
            	return;
            }
        case 17:
        	Message.RichInfo richInfo3 = commonMsg.getMsgRichInfo();
        	if (StringUtil.isEmpty(richInfo3.getStrWebUrl()))
            {
                Util.showToast(adapter.context, "\u6CA1\u6709\u8BE6\u7EC6\u5185\u5BB9");
                return;
            } else
            {
            	((BaseActionbarActivity)adapter.context).openWebPage((new StringBuilder()).append(adapter.context.getString(R.string.name_signonoff)).toString(), richInfo3.getStrWebUrl());
            	return;
            }
        // Type 13 opens a native screen instead of a web page.
        case 13:
        	Message.HomeworkRemind hRemind = commonMsg.getMsgHomeworkInfo();
        	if (StringUtil.isEmpty(hRemind.getStrWebUrl()))
            {
                Util.showToast(adapter.context, "\u6CA1\u6709\u8BE6\u7EC6\u5185\u5BB9");
                return;
            } else
            {
            	String webUrl = hRemind.getStrWebUrl();
            	// Takes everything after the first "hwId=" as the id; for example, a URL ending in
            	// "?hwId=42" gives "42".
            	String homeworkId = webUrl.substring(webUrl.indexOf("hwId=")+"hwId=".length());
            	Homework2 homework2 = new Homework2();
            	homework2.id = homeworkId;
            	// The detail screen receives a Homework2 with only its id set, so Homework2 must
            	// be Serializable or Parcelable for putExtra to accept it.
            	Intent intent = new Intent(adapter.context,DetailHomeworkActivity.class);
            	intent.putExtra("homework", homework2);
            	intent.putExtra("type", "push");
            	adapter.context.startActivity(intent);
            	return;
            }
        case 14:
        	Message.GradesRemind gRemind = commonMsg.getMsgGradesInfo();
        	if (StringUtil.isEmpty(gRemind.getStrWebUrl()))
            {
                Util.showToast(adapter.context, "\u6CA1\u6709\u8BE6\u7EC6\u5185\u5BB9");
                return;
            } else
            {
            	// Configuration.isParVer() chooses between the parent and teacher title resources;
            	// the URL opened is the same either way.
            	if(Configuration.isParVer())
            	      ((BaseActionbarActivity)adapter.context).openWebPage((new StringBuilder()).append(adapter.context.getString(R.string.name_result_parent)).toString(), gRemind.getStrWebUrl());
        	    else
        	    	((BaseActionbarActivity)adapter.context).openWebPage((new StringBuilder()).append(adapter.context.getString(R.string.name_result_teacher)).toString(), gRemind.getStrWebUrl());
            	return;
            }
            
            
        }
        
    }
    
   
    }
