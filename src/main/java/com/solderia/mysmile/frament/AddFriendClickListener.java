/*
 * Click listener that opens WoweAddFriendActivity, using the contacts fragment it was built with
 * both as the source of the Intent's context and to start the activity.
 */
package com.solderia.mysmile.frament;

import android.content.Intent;
import android.view.View;

import com.solderia.mysmile.myview.WoweAddFriendActivity;

final class AddFriendClickListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        Intent intent = new Intent(fragment.getActivity(), WoweAddFriendActivity.class);
        fragment.startActivity(intent);
    }

    AddFriendClickListener(WoweContractFrament woweContractFrament)
    {
        super();
        fragment = woweContractFrament;
    }

    final WoweContractFrament fragment;
}
