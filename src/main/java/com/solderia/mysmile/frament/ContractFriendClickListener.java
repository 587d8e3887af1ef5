/*
 * Item-click listener for the fragment's friend list. The clicked position indexes
 * fragment.friendCombines, and the fragment's loadFlag picks between opening a one-to-one chat and
 * sending that friend as a business card.
 */
package com.solderia.mysmile.frament;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solderia.smile.SendBusinessCardConfirmActivity;
import com.solderia.smile.SingleChatActivity;

final class ContractFriendClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // When loadFlag is false the click starts a chat, and the friend's system id travels as a
        // long under the single_chat_nickname key.
        if(!fragment.loadFlag)
        {
            long l1 = fragment.friendCombines.get(i).getFriendSystemId();
            Intent intent = new Intent(fragment.getActivity(), SingleChatActivity.class);
            intent.putExtra("single_chat_nickname", l1);
            fragment.startActivity(intent);
        } else
        {
            Intent intent1 = new Intent(fragment.getActivity(), SendBusinessCardConfirmActivity.class);
            intent1.putExtra("select_card_id", fragment.friendCombines.get(i).getFriendSystemId());
            // This screen is started for a result with request code 3, unlike the plain
            // startActivity used for the chat.
            fragment.startActivityForResult(intent1, 3);
        }
    }

    ContractFriendClickListener(WoweContractFrament woweContractFrament)
    {
        super();
        fragment = woweContractFrament;
    }

    final WoweContractFrament fragment;
}
