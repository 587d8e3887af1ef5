/*
 * Main-thread handler that turns result codes from LogicManager calls into updates of the contacts
 * fragment's shared state: its group and friend lists, adapters, selected position and progress
 * dialog. Loading is chained. Code 994 reloads local groups and requests group info, code 82
 * filters the groups and requests member details, and code 126 requests the user's own friend
 * details, each request passing fragment.handler. Failure codes dismiss the progress dialog and
 * show a toast, and unknown codes are ignored.
 */
package com.solderia.mysmile.frament;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Data;
import com.solderia.logic.module.Status;
import com.solderia.utils.Util;

import java.util.List;

final class ContractHandler extends Handler
{

    public final void handleMessage(Message message)
    {
        System.out.println((new StringBuilder("msg.what==>")).append(message.what).toString());
        switch(message.what)
        {
        default:
            break;

        case 82: // 'R'
        {
            // The list object is cleared and refilled in place rather than replaced, so anything
            // already holding it sees the new contents. Groups of type 3 are dropped; for example,
            // types [0,3,5] leave [0,5].
            List<Data.GroupCombine> tempGroups = LogicManager.getGroupLogic().loadMyGroupCombines();
            fragment.groupCombines.clear();
	        for(Data.GroupCombine group: tempGroups){
	        	if(group.getGroupType()!=3){
	        		fragment.groupCombines.add(group);
	        	}
	        }
            fragment.updateGroupList();
            // Member details for fragment.memberIds are requested only after the group list has
            // been redrawn.
            LogicManager.getFriendLogic().getVerboseFriendInfo(fragment.memberIds, fragment.handler);
            break;
        }

        case 83: // 'S'
            System.out.println("44");
            fragment.dismissProgressDialog();
            Util.showToast(fragment.getActivity(), "\u62C9\u53D6\u7FA4\u5217\u8868\u5931\u8D25\uFF0C\u8BF7\u7A0D\u5019\u91CD\u8BD5");
            break;

        case 994:
            // Unlike code 82, this replaces the list object with the unfiltered local groups and
            // then requests group info.
            fragment.groupCombines = LogicManager.getGroupLogic().loadMyGroupCombines();
            LogicManager.getGroupLogic().getMyGroupInfo(fragment.handler);
            break;

        case 995:
            fragment.dismissProgressDialog();
            break;

        case 126: // '~'
            fragment.dismissProgressDialog();
            LogicManager.getFriendLogic().getMyVerboseFriendInfo(fragment.handler);
            break;

        case 127: // '\177'
            fragment.dismissProgressDialog();
            Util.showToast(fragment.getActivity(), "\u597D\u53CB\u83B7\u53D6\u5931\u8D25,\u8BF7\u91CD\u8BD5");
            break;

        case 100: // 'd'
            System.out.println("44");
            // Each group whose type is not 1, 2 or 3 overwrites tempGroup and friendCache, so
            // after the loop they hold the last such group and its members' details. With no such
            // group, both keep their earlier values, and selectedGroup always ends as the last
            // group in the list.
            for(int i = 0; i < fragment.groupCombines.size(); i++)
            {
                fragment.selectedGroup = fragment.groupCombines.get(i);
                if(fragment.selectedGroup.getGroupType()!=1&&fragment.selectedGroup.getGroupType()!=2&&fragment.selectedGroup.getGroupType()!=3)
                {
                    fragment.tempGroup = LogicManager.getGroupLogic().loadGroupCombine(fragment.selectedGroup.getGroupId());
                    fragment.friendCache = LogicManager.getFriendLogic().loadVerboseFriendCombines2(fragment.tempGroup.getMemberSystemIdList());
                }
            }

            WoweContractFrament.refreshFriendList(fragment);
            // Once the friend list is refreshed, the contentprovider action is broadcast to other
            // receivers.
            fragment.getActivity().sendBroadcast(new Intent("com.solderia.smile.contentprovider"));
            break;

        case 101: // 'e'
            System.out.println("33");
            fragment.dismissProgressDialog();
            fragment.groupAdapter.notifyDataSetChanged();
            Util.showToast(fragment.getActivity(), "\u62C9\u53D6\u7FA4\u6210\u5458\u5931\u8D25");
            fragment.contactAdapter.resetOnlineStatus();
            WoweContractFrament.refreshFriendList(fragment);
            // After the fixed failure toast, a second toast shows message.obj's text when it is
            // present, otherwise a default text.
            if(message.obj != null)
                Util.showToast(fragment.getActivity(), message.obj.toString());
            else
                Util.showToast(fragment.getActivity(), "\u83B7\u53D6\u597D\u53CB\u4FE1\u606F\u5931\u8D25");
            break;

        case 104: // 'h'
            Util.showToast(fragment.getActivity(), "\u5220\u9664\u597D\u53CB\u6210\u529F");
            // The friend's id is read from friendCombines at selectedPosition before the entry is
            // removed below; removing first would act on the wrong friend or go out of range.
            LogicManager.getMessageLogic().deleteFriendCommonMsg(fragment.friendCombines.get(fragment.selectedPosition).getFriendSystemId());
            LogicManager.getFriendLogic().deleteRecentContacts(fragment.friendCombines.get(fragment.selectedPosition).getFriendSystemId());
            fragment.getActivity().sendBroadcast(new Intent("com.solderia.smile.updatecontacts.broadcast"));
            fragment.friendCombines.remove(fragment.selectedPosition);
            WoweContractFrament.ContactAdapter contactadapter = fragment.contactAdapter;
            contactadapter.logSortTime();
            // Selection state is reinitialised and the list redrawn only after the entry has been
            // removed.
            fragment.contactAdapter.initSelectedMap();
            fragment.contactAdapter.notifyDataSetChanged();
            WoweContractFrament.resetSelectedPosition(fragment);
            fragment.dismissProgressDialog();
            break;

        case 105: // 'i'
            Util.showToast(fragment.getActivity(), "\u5220\u9664\u597D\u53CB\u5931\u8D25\uFF0C\u8BF7\u91CD\u8BD5");
            WoweContractFrament.resetSelectedPosition(fragment);
            fragment.dismissProgressDialog();
            break;

        case 116: // 't'
        {
            // message.obj must be a List of Status.UserStatus. Each uid maps to true only when its
            // status is ONLINE, any other status stores false, and a later entry for the same uid
            // overwrites an earlier one.
            List<Status.UserStatus> userStatusList = (List<Status.UserStatus>)message.obj;
            for(int i=0; i<userStatusList.size(); i++) {
            	Status.UserStatus userStatus = userStatusList.get(i);
            	Log.i("testii", "state = " + userStatus.getEnumStatus());
            	fragment.contactAdapter.onlineStatus.put(userStatus.getUint64Uid(), userStatus.getEnumStatus() == Status.EStatus.ONLINE);
            }
            
            fragment.contactAdapter.initSelectedMap();
            fragment.contactAdapter.notifyDataSetChanged();
            break;
        }
        }
        return;
    }

    ContractHandler(WoweContractFrament woweContractFrament)
    {
        super();
        fragment = woweContractFrament;
    }

    final WoweContractFrament fragment;
}
