/*
 * Item-click listener for the group list. The clicked position indexes fragment.groupCombines, and
 * that group's id is passed to GroupChatActivity under the same single_chat_nickname key the
 * friend chat uses.
 */
package com.solderia.mysmile.frament;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solderia.smile.GroupChatActivity;

final class ContractGroupClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        Intent intent = new Intent(fragment.getActivity(), GroupChatActivity.class);
        intent.putExtra("single_chat_nickname", fragment.groupCombines.get(i).getGroupId());
        System.out.println((new StringBuilder("GroupId===>")).append(fragment.groupCombines.get(i).getGroupId()).toString());
        // The chat is started for a result with request code 0, after the group id is printed to
        // standard output.
        fragment.startActivityForResult(intent, 0);
    }

    ContractGroupClickListener(WoweContractFrament woweContractFrament)
    {
        super();
        fragment = woweContractFrament;
    }

    final WoweContractFrament fragment;
}
