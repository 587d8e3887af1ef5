/*
 * Handles a tap on a group checkbox in the ExpandableAdapter. It copies the box's new state into
 * the group's entries in groupChecked and checkedUrls. It then applies the same state to the
 * friendChecked entry of each friend in friendList whose id is in that group's member list, and
 * redraws.
 */
package com.solderia.smile.ui.view;

import android.view.View;
import android.widget.CheckBox;

import com.solderia.logic.module.Data;

final class ExpandableGroupCheckClickListener
implements android.view.View.OnClickListener
{


    ExpandableGroupCheckClickListener(ExpandableAdapter eadapter, int i)
    {
        adapter = eadapter;
        groupPosition = i;
    }

    @Override
    public void onClick(View view)
    {
        // The view is cast to CheckBox. A CheckBox toggles before calling its click listener, so
        // isChecked already holds the new state.
        if (((CheckBox) view).isChecked())
        {
            adapter.groupChecked.put(adapter.getGroupCombine(groupPosition).getGroupId(), Boolean.valueOf(true));
            adapter.checkedUrls.put(adapter.getGroupCombine(groupPosition).getGroupName(), Boolean.valueOf(true));

            // Only friends present in friendList are touched. For example, members {1,2,3} with
            // friendList ids {2,3,4} set entries for 2 and 3 only.
            for (Data.VerboseFriendCombine combine : adapter.friendList)
            {
                if (adapter.getGroupCombine(groupPosition).getMemberSystemIdList().contains(combine.getFriendSystemId()))
                {
                    adapter.friendChecked.put(combine.getFriendSystemId(), Boolean.valueOf(true));
                }
            }

        }
        else
        {
            adapter.groupChecked.put(adapter.getGroupCombine(groupPosition).getGroupId(), Boolean.valueOf(false));
            adapter.checkedUrls.put(adapter.getGroupCombine(groupPosition).getGroupName(), Boolean.valueOf(false));


            for (Data.VerboseFriendCombine combine : adapter.friendList)
            {
                if (adapter.getGroupCombine(groupPosition).getMemberSystemIdList().contains(combine.getFriendSystemId()))
                {
                    adapter.friendChecked.put(combine.getFriendSystemId(), Boolean.valueOf(false));
                }
            }


        }

        adapter.notifyDataSetChanged();
    }

    final ExpandableAdapter adapter;
    private final int groupPosition;
}
