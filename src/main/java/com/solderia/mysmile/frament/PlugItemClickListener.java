/*
 * Item-click handler for the plug list. It reads the "type" value of the clicked map in
 * fragment.plugItems and opens the matching screen, with types 10 and 12 opening the shared web
 * view on a URL under Configuration.getPostUrl(). Types other than 8, 10, 12 and 16 do nothing,
 * and each map must hold an Integer under "type" or the cast throws.
 */
package com.solderia.mysmile.frament;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.solderia.logic.LogicManager;
import com.solderia.logic.common.Configuration;
import com.solderia.logic.module.CommonApplications;
import com.solderia.mysmile.myview.WoweEducationWelcomePageActivity;
import com.solderia.mysmile.myview.WoweWebviewActivity;
import com.solderia.smile.NetHelperActivity;

import java.util.HashMap;

final class PlugItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        switch(((Integer)((HashMap)fragment.plugItems.get(i)).get("type")).intValue())
        {
        case 8: // '\b'
        {
            Intent intent = new Intent(fragment.getActivity(), NetHelperActivity.class);
            fragment.startActivity(intent);
            // After the net-helper screen starts, its unread count is cleared and the list is
            // rebuilt from buildPlugItems. Items in secondaryItems, such as the my-school entry,
            // are then appended again so they are not lost.
            LogicManager.getFriendLogic().clearApplicationUnreadNum(CommonApplications.CONTACTS_ID_NET);

            fragment.plugItems.clear();
            fragment.buildPlugItems();
            for(HashMap item : fragment.secondaryItems) {
            	fragment.plugItems.add(item);
            }
            
            fragment.adapter.notifyDataSetChanged();
            // The unread-count broadcast follows the redraw, matching the one the message list
            // sends on each click.
            fragment.getActivity().sendBroadcast(new Intent("com.solderia.smile.updateunreadcount"));


            break;
        }
        case 10: // '\n'
        {
            fragment.intent = new Intent();
            fragment.intent.setClass(fragment.getActivity(), WoweWebviewActivity.class);
            fragment.bundle = new Bundle();
            fragment.bundle.putString("url", (new StringBuilder(String.valueOf(Configuration.getPostUrl()))).append("/order/shopAndroidAct.do?").toString());
            // msgtype repeats the item type, so the web view receives 10 here and 12 for the
            // my-school entry below.
            fragment.bundle.putInt("msgtype", 10);
            fragment.intent.putExtras(fragment.bundle);
            fragment.startActivity(fragment.intent);
            break;
        }
        case 12: // '\f'
        {
            fragment.intent = new Intent();
            fragment.intent.setClass(fragment.getActivity(), WoweWebviewActivity.class);
            fragment.bundle = new Bundle();
            fragment.bundle.putString("url", (new StringBuilder(String.valueOf(Configuration.getPostUrl()))).append("/login/mobileDoors.do?").toString());
            fragment.bundle.putInt("msgtype", 12);
            fragment.intent.putExtras(fragment.bundle);
            fragment.startActivity(fragment.intent);
            break;
        }
        case 16: // '\020'
        {
        	fragment.intent = new Intent();
        	fragment.intent.setClass(fragment.getActivity(), WoweEducationWelcomePageActivity.class);
        	fragment.startActivity(fragment.intent);
        	break;
        }
        }
    }

    PlugItemClickListener(WoweParentPlugFrament woweparentplugframent)
    {
        super();
        fragment = woweparentplugframent;
    }

    final WoweParentPlugFrament fragment;
}
