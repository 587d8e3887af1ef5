package com.solderia.logic.managers.friendmanager;

import android.os.Handler;

import com.solderia.logic.managers.base.IBaseBusinessLogicManagerInterface;
import com.solderia.logic.module.Data.VerboseFriendCombine;
import com.solderia.logic.module.RecentContacts;
import com.solderia.logic.module.SchoolServiceContract;

import java.util.List;

public interface IFriendManagerInterface extends IBaseBusinessLogicManagerInterface {
    void addFriend(long userId, String verifyMsg, String describeWord, Handler procHandler);

    void clearRecentContactUnreadNum(Long recentContactId);

    void clearRecentContactsMsgs();

    void clearSchoolServiceRecentContactUnreadNum(Long recentContactId);

    void delFriend(List<Long> systemIdList, String describeWord, Handler procHandler);

    void deleteRecentContacts(Long account);

    void deleteRecentContactsMsgs();

    void getFriendInfo(Long accountId, Handler procHandler);

    void getFriendInfo(List<Long> accountIdList, Handler procHandler);

    void getMyVerboseFriendInfo(Handler procHandler);

    int getRecentContactUnreadCount();

    int getSchoolServiceRecentContactUnReadCount();

    void getVerboseFriendInfo(Long accountId, Handler procHandler);

    boolean getVerboseFriendInfo(List<Long> accountIdList, Handler procHandler);

    boolean isTopRecentContact(Long contactId);

    List<VerboseFriendCombine> loadMyVerboseFriendCombines();

    List<RecentContacts> loadRecentContacts();

    List<SchoolServiceContract> loadSchoolServiceRecentContacts();

    VerboseFriendCombine loadVerboseFriendCombine(Long targetId);

    List<VerboseFriendCombine> loadVerboseFriendCombines(List<Long> systemIdList);

    void searchFriendByEmail(String target, Handler procHandler);

    void searchFriendById(Long accountId, Handler procHandler);

    void searchFriendByPhoneNo(String target, Handler procHandler);

    void searchFriendByRealName(String realName, Handler procHandler);

    void setTopRecentContactId(Long recentContactsId);

    void updateFriendRemark(long accountId, String newRemark, Handler procHandler);
}
