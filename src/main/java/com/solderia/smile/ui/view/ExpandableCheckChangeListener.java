/*
 * Keeps the ExpandableAdapter's selection maps in step when one child checkbox changes, then asks
 * the adapter to redraw. The child is addressed by the group and child positions fixed at
 * construction.
 */
package com.solderia.smile.ui.view;

import android.widget.CompoundButton;

import com.solderia.logic.module.Data;

final class ExpandableCheckChangeListener
implements android.widget.CompoundButton.OnCheckedChangeListener
{

	ExpandableCheckChangeListener(ExpandableAdapter eadapter, int i, int j)
	{
		adapter = eadapter;
		groupPosition = i;
		childPosition = j;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
	{
		Data.GroupCombine groupcombine = adapter.getGroupCombine(groupPosition);
		// Checking sets the friend id in friendChecked and the real name in checkedKeys to true.
		// It leaves the group's own flags alone, so checking every member does not check the
		// group.
		if(flag)
		{
			adapter.friendChecked.put(adapter.getChildCombine(groupPosition, childPosition).getFriendSystemId(), Boolean.valueOf(true));
            adapter.checkedKeys.put(adapter.getChildCombine(groupPosition, childPosition).getRealName(), Boolean.valueOf(true));
		} else
		{
            // Unchecking clears the friend's entries and also sets the enclosing group's id and
            // name entries to false. The group box therefore turns off as soon as one member is
            // unchecked.
            adapter.groupChecked.put(groupcombine.getGroupId(), Boolean.valueOf(false));
            adapter.checkedUrls.put(groupcombine.getGroupName(), Boolean.valueOf(false));
            adapter.friendChecked.put(adapter.getChildCombine(groupPosition, childPosition).getFriendSystemId(), Boolean.valueOf(false));
            adapter.checkedKeys.put(adapter.getChildCombine(groupPosition, childPosition).getRealName(), Boolean.valueOf(false));
            adapter.groupChecked.put(adapter.getGroupCombine(groupPosition).getGroupId(), Boolean.valueOf(false));
            adapter.checkedUrls.put(adapter.getGroupCombine(groupPosition).getGroupName(), Boolean.valueOf(false));

        }
		adapter.notifyDataSetChanged();
	}

	 final ExpandableAdapter adapter;
	 private final int groupPosition;
	 private final int childPosition;
}
