/*
 * On a tap, hides the soft keyboard of GroupChatActivity's send field and collapses its operate
 * layout, pager and page-select layout. All of these are reached through static fields of that
 * activity.
 */
package com.solderia.smile.ui.view;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.solderia.smile.GroupChatActivity;

final class GroupChatHideInputClickListener
implements android.view.View.OnClickListener
{


    GroupChatHideInputClickListener(GroupChatMsgViewAdapter gcmva)
    {
        adapter = gcmva;
    }

    @Override
    public void onClick(View view)
    {
        System.out.println("fkfkfk");
        InputMethodManager inputmethodmanager = (InputMethodManager)adapter.context.getSystemService("input_method");
        // GroupChatActivity must have assigned these static views before this listener's first
        // tap.
        inputmethodmanager.hideSoftInputFromWindow(GroupChatActivity.sendEdit.getWindowToken(), 0);
        GroupChatActivity.operateLayout.setVisibility(View.GONE);
        GroupChatActivity.viewPager.setVisibility(View.GONE);
        GroupChatActivity.pageSelectLayout.setVisibility(View.GONE);
    }

    final GroupChatMsgViewAdapter adapter;
}
