/*
 * Main-thread handler for the plug fragment's HTTP result. Code 1 checks the flag left in
 * fragment.emptyText and, when it is "1", appends the my-school entry (type 12) to the list; code
 * 2 shows a failure toast.
 */
package com.solderia.mysmile.frament;

import android.os.Handler;
import android.os.Message;

import com.solderia.smile.R;
import com.solderia.utils.Util;

import java.util.HashMap;

final class PlugHandler extends Handler
{

    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 1: // 1
            if(fragment.emptyText.equals("1"))
            {
                // adds the "my school" entry
                HashMap<String, Object> plugItem1 = new HashMap<String, Object>();
                plugItem1.put("type", 12);
                plugItem1.put("img", R.drawable.message_myschool);
                plugItem1.put("title", fragment.getString(R.string.name_myschool));
                plugItem1.put("info", "");
                plugItem1.put("subinfo", "");
                fragment.plugItems.add(plugItem1);

                fragment.adapter.notifyDataSetChanged();
                
                // The same map is also kept in secondaryItems, because PlugItemClickListener
                // rebuilds plugItems and then re-appends secondaryItems, so the entry survives
                // that rebuild.
                fragment.secondaryItems.add(plugItem1);
            }
            break;

        default:
            break;

        case 2: // 2
            Util.showToast(fragment.getActivity(), "获取数据失败");
            break;
        }
    }

    PlugHandler(WoweParentPlugFrament woweparentplugframent)
    {
        super();
        fragment = woweparentplugframent;
    }

    final WoweParentPlugFrament fragment;
}
