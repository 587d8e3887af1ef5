package com.solderia.logic.managers.friendmanager;

import android.content.Context;
import android.os.Handler;

import com.solderia.commonlogic.dao.DbManager;
import com.solderia.commonlogic.servermanager.BaseResponse;
import com.solderia.foundation.error.BaseError;
import com.solderia.logic.LogicManager;
import com.solderia.logic.httpprotocols.friend.addfriend.AddFriendMsgResponse;
import com.solderia.logic.httpprotocols.friend.addfriend.AddFriendRequest;
import com.solderia.logic.httpprotocols.friend.addfriend.AddFriendResponse;
import com.solderia.logic.httpprotocols.friend.delfriend.DelFriendRequest;
import com.solderia.logic.httpprotocols.friend.delfriend.DelFriendResponse;
import com.solderia.logic.httpprotocols.friend.searchfriend.SearchFriendRequest;
import com.solderia.logic.httpprotocols.friend.searchfriend.SearchFriendResponse;
import com.solderia.logic.httpprotocols.friend.updatefriend.UpdateFriendRequest;
import com.solderia.logic.httpprotocols.friend.updatefriend.UpdateFriendResponse;
import com.solderia.logic.httpprotocols.userinfo.getuserinfo.GetUserInfoRequest;
import com.solderia.logic.httpprotocols.userinfo.getuserinfo.GetUserInfoResponse;
import com.solderia.logic.httpprotocols.userinfo.getuserinfo.GetVerboseUserInfoRequest;
import com.solderia.logic.httpprotocols.userinfo.getuserinfo.GetVerboseUserInfoResponse;
import com.solderia.logic.managers.base.BaseBusinessLogicManager;
import com.solderia.logic.module.CommonApplications;
import com.solderia.logic.module.Data;
import com.solderia.logic.module.Data.VerboseFriendCombine;
import com.solderia.logic.module.FriendSystemId;
import com.solderia.logic.module.RecentContacts;
import com.solderia.logic.module.RecentContactsDao;
import com.solderia.logic.module.SchoolServiceContract;
import com.solderia.logic.module.SchoolServiceContractDao;
import com.solderia.logic.module.VerboseFriendCombineDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Purpose: 实现好友模块有关操作的实现
 */
public class FriendManager extends BaseBusinessLogicManager implements IFriendManagerInterface{

    /**
     * Used both as the SharedPreferences file name and as the key inside it. A stored value of 0
     * means no contact is pinned.
     */
    public static final String TOP_CONTACTS_ID_KEY = "TOP_CONTACTS_ID";
    
    /**
     * Stays null until setmContext is called. While it is null the pin is neither read nor
     * written, and the lists keep their query order.
     */
    protected Context mContext = null;
    
    /**
     * Shared by the success and failure paths. Success with errCode 0 reports 102; a server error
     * reports 103 with its error string; a failed request reports 103 with no payload.
     */
    private void processAddFriendResponse(AddFriendResponse respopnse, Handler procHandler, boolean success) {
        if(success){
            
            if(respopnse.getmAddFriendRsp().getErrCode() == 0){
                // The request's target ids go into the local friend table first, so the contacts
                // list shows the new friend.
                addFriendInDatabase(((AddFriendRequest)respopnse.getmRequest()).getmTargetList());
                handleresponse(102, null, procHandler);
            }else{
                handleresponse(103, respopnse.getmAddFriendRsp().getErrString(), procHandler);
            }
        }else{
            handleresponse(103, null, procHandler);
        }
        
    }

    private void processDelFriendResponse(DelFriendResponse respopnse, Handler procHandler, boolean success) {
        if(success){
            
            // Local rows are removed only after the server confirms, using the ids from the
            // request that produced this response.
            if(respopnse.getmDelFriendRsp().getErrCode() == 0){
                //删除数据库中的此好友
                DelFriendRequest request = (DelFriendRequest)respopnse.getmRequest();
                delFriendInDatabase(request.getmTargetList());
                
                handleresponse(104, null, procHandler);
            }else{
                handleresponse(105, respopnse.getmDelFriendRsp().getErrString(), procHandler);
            }
        }else{
            // A failed request reports 105 with no payload.
            handleresponse(105, null, procHandler);
        }
    }

    private void processGetUserInfoResponse(GetUserInfoResponse respopnse, Handler procHandler, boolean success) {
        if(success){
            
            // errCode 0 reports 98 with the friend info list; the list is not written to the
            // database here.
            if(respopnse.getmGetUserInfoRsp().getErrCode() == 0){
                handleresponse(98, respopnse.getmGetUserInfoRsp().getFriendInfoList(), procHandler);
            }else{
                handleresponse(99, respopnse.getmGetUserInfoRsp().getErrString(), procHandler);
            }
        }else{
            handleresponse(99, null, procHandler);
        }
    }

    private void processGetVerboseUserInfoResponse(GetVerboseUserInfoResponse respopnse, Handler procHandler, boolean success) {
        if(success){
            // Returned rows are written in one transaction before the handler is told. A reload
            // from the database right after 100 therefore sees them.
            if(respopnse.getmGetVerboseInfoRsp().getErrCode() == 0){
                List<VerboseFriendCombine> verboseFriendCombinList = respopnse.getmGetVerboseInfoRsp().getVerboseFriendInfoList();
                if(verboseFriendCombinList != null && verboseFriendCombinList.size() > 0){
                	DbManager.getVerboseFriendCombineDao().insertOrReplaceInTx(verboseFriendCombinList, true);
                	// A row for the logged-in user also replaces the current user info, which the
                	// profile and privacy screens read.
                	for (VerboseFriendCombine combine : verboseFriendCombinList) {
                		if (combine.getFriendSystemId() == LogicManager.getAccountLogic().getCurrentAccoutSystemId()) {
                			LogicManager.getAccountLogic().setCurrentUserInfo(combine);
                		}
                	}
				}else {
					verboseFriendCombinList = new ArrayList<Data.VerboseFriendCombine>();
				}
                handleresponse(100, verboseFriendCombinList, procHandler);
            }else{
                handleresponse(101, respopnse.getmGetVerboseInfoRsp().getErrString(), procHandler);
            }
        }else{
            handleresponse(101, null, procHandler);
        }
    }

    private void processSearchFriendResponse(SearchFriendResponse respopnse, Handler procHandler, boolean success) {
        if(success){
            if(respopnse.getmSearchFriendRsp().getErrCode() == 0){
                handleresponse(106, respopnse.getmSearchFriendRsp().getVerboseFriendInfoList(), procHandler);
            }else{
                handleresponse(107, respopnse.getmSearchFriendRsp().getErrString(), procHandler);
            }
        }else{
            handleresponse(107, null, procHandler);
        }
    }

    private void processUpdateFriendResponse(UpdateFriendResponse respopnse, Handler procHandler, boolean success) {
        if(success){
            if(respopnse.getmSetFriendDescRsp().getErrCode() == 0){
                handleresponse(108, null, procHandler);
            }else{
                handleresponse(109, respopnse.getmSetFriendDescRsp().getErrString(), procHandler);
            }
        }else{
            handleresponse(109, null, procHandler);
        }
        
    }

    /* (non-Javadoc)
     * @see com.solderia.logic.managers.friendmanager.IFriendManagerInterface#addFriend(long, java.lang.String, java.lang.String)
     */
    @Override
    public void addFriend(long userId, String verifyMsg, String describeWord, Handler procHandler) {
        // The request takes a list, so the single id is wrapped.
        List<Long> listUserId = new ArrayList<Long>();
        listUserId.add(userId);
        AddFriendRequest request = new AddFriendRequest(LogicManager.getAccountLogic().getCurrentSessionId(),
                LogicManager.getAccountLogic().getCurrentAccoutSystemId());
        request.setTargetSystemId(listUserId, verifyMsg);
        sendRequest(request, procHandler, getClass().getName(), _FUNC_());
    }
    
    /**
     * Purpose: 将好友的systemId保存到本地数据库   Exception: null 
     * @param systemIdList
     */
	protected void addFriendInDatabase(List<Long> systemIdList) {
		// Null or empty input writes nothing. A repeated id overwrites the same row through
		// insertOrReplace instead of adding a second one.
		if (systemIdList != null && systemIdList.size() > 0) {
			for (int i = 0; i < systemIdList.size(); i++) {
				FriendSystemId friendSystemId = new FriendSystemId(systemIdList
						.get(i));
				DbManager.getFriendSystemIdDao().insertOrReplace(friendSystemId);
			}
		}
	}

    /**
     * Purpose: 应用消息的未读数变为0
     * Exception: null
     */
    public void clearApplicationUnreadNum(Long appId) {
        // A missing row leaves the table untouched; otherwise only the unread count is reset to 0
        // and written back.
        CommonApplications commonApp = DbManager.getCommonApplicationDao().load(appId);
        if (commonApp != null) {
            commonApp.setUnreadNum(0);
            DbManager.getCommonApplicationDao().insertOrReplace(commonApp);
        }
    }

    /*
     * Purpose: 清空最近联系人的所有的未读数
     * Exception: null
     */
    @Override
    public void clearRecentContactUnreadNum(Long recentContactId) {
        RecentContacts recentContact = DbManager.getRecentContactsDao().load(recentContactId);
        if (recentContact != null) {
            recentContact.setUnreadNum(0);
            DbManager.getRecentContactsDao().insertOrReplace(recentContact);
        }
    }

    /*
     * Purpose: 清除最近联系人的消息内容
     * Exception: null
     */
    @Override
    public void clearRecentContactsMsgs() {
        // 加载最近联系人，清除消息内容
        List<RecentContacts> recentContactsList = loadRecentContacts();
        // Only the rows returned by loadRecentContacts are cleared, which is at most 50 by newest
        // MsgTime. Older rows keep their text.
        for (int i = 0; i < recentContactsList.size(); i++) {
            RecentContacts contact = recentContactsList.get(i);
            contact.setMsgText(null);
            DbManager.getRecentContactsDao().update(contact);
        }
    }
    
    /*
     * Purpose: 校园服务清空最近联系人的所有的未读数
     * Exception: null
     */
    @Override
    public void clearSchoolServiceRecentContactUnreadNum(Long recentContactId) {
        // Same reset as clearRecentContactUnreadNum, applied to the school service table.
        SchoolServiceContract recentSchollService = DbManager.getSchoolServiceContractDao().load(recentContactId);
        if (recentSchollService != null) {
        	recentSchollService.setUnreadNum(0);
        	DbManager.getSchoolServiceContractDao().insertOrReplace(recentSchollService);
        }
    }

    /*
     * Purpose: 删除好友
     * Exception: null
     */
    @Override
    public void delFriend(List<Long> systemIdList, String describeWord, Handler procHandler) {
        DelFriendRequest request = new DelFriendRequest(LogicManager.getAccountLogic().getCurrentSessionId(),
                                                        LogicManager.getAccountLogic().getCurrentAccoutSystemId());
        request.setTargetSystemId(systemIdList, describeWord);
        sendRequest(request, procHandler, getClass().getName(), _FUNC_());
    }
	
    /**
     * Purpose: 删除数据库中的好友  Exception: null 
     * @param systemIdList
     */
	protected void delFriendInDatabase(List<Long> systemIdList) {
		// A null or empty list skips the call; otherwise all keys are deleted in one transaction.
		if (systemIdList != null && systemIdList.size() > 0) {
			DbManager.getFriendSystemIdDao().deleteByKeyInTx(systemIdList);
		}
	}
    
    /*
     * Purpose: 删除在数据库中的记录
     * Exception: null
     */
    @Override
    public void deleteRecentContacts(Long account) {
        // Uses the same delete-by-key as deleteRecentContactsGroup. A key with no row deletes
        // nothing.
        DbManager.getRecentContactsDao().deleteByKey(account);
    }
    
    /*
     * Purpose: 删除数据库中的记录
     * Exception: null
     */
    public void deleteRecentContactsGroup(Long groupId) {
        DbManager.getRecentContactsDao().deleteByKey(groupId);
    }

    /*
     * Purpose: 删除最近联系人中所有的记录
     * Exception: null
     */
    @Override
    public void deleteRecentContactsMsgs() {
        // Removes every recent contact row, not just the 50 that are shown.
        DbManager.getRecentContactsDao().deleteAll();
    }

    /**
     * Purpose: 从本地数据库得到所有的好友systemId，如果是null，就是0个好友
     * Exception: null
     * @return
     */
    public List<Long> getFriendIds() {
        // Always returns a list; an empty table gives zero friends.
        List<Long> result = new ArrayList<Long>();
        List<FriendSystemId> friendSystemIds = DbManager.getFriendSystemIdDao().loadAll();
        
        if(friendSystemIds !=null && friendSystemIds.size() > 0){
            for (int i = 0; i < friendSystemIds.size(); i++) {
                result.add(friendSystemIds.get(i).getId());
            }
        }
        return result;
    }

    /*
     * Purpose: 获得朋友的信息
     * Exception: null
     */
    @Override
    public void getFriendInfo(Long accountId, Handler procHandler) {
        GetUserInfoRequest request = new GetUserInfoRequest(LogicManager.getAccountLogic().getCurrentSessionId(),
                LogicManager.getAccountLogic().getCurrentAccoutSystemId());
        List<Long> targetIdList = new ArrayList<Long>();
        targetIdList.add(accountId);
        request.setTargetId(targetIdList);
        sendRequest(request, procHandler, getClass().getName(), _FUNC_());
    }

    /*
     * Purpose: 获得朋友的信息
     * Exception: null
     */
    @Override
    public void getFriendInfo(List<Long> accountIdList, Handler procHandler) {
        GetUserInfoRequest request = new GetUserInfoRequest(LogicManager.getAccountLogic().getCurrentSessionId(),
                LogicManager.getAccountLogic().getCurrentAccoutSystemId());
        request.setTargetId(accountIdList);
        sendRequest(request, procHandler, getClass().getName(), _FUNC_());
    }

    /*
     * Purpose: 从本地数据库得到所有的好友
     * Exception: null
     */
    @Override
    public void getMyVerboseFriendInfo(Handler procHandler) {
		// With stored ids, this sends the detail request and also reports 100 at once with an
		// empty string. The fetched list then arrives in a second 100 from
		// processGetVerboseUserInfoResponse. With no ids, a single 100 with an empty list is sent.
		// Handlers of 100 must accept both payloads.
		List<Long> friendIds = getFriendIds();
		if (friendIds != null && friendIds.size() > 0) {
			getVerboseFriendInfo(friendIds, procHandler);
			handleresponse(100, "",
					procHandler);
		} else {
			handleresponse(100, new ArrayList<VerboseFriendCombine>(),
					procHandler);
		}
	}
    
    /**
     * Purpose: 获得最近联系人里的未读数   Exception: null 
     * @return 未读数
     */
	@Override
	public int getRecentContactUnreadCount() {
		// Sums unread counts over every row, not only the 50 shown by loadRecentContacts. For
		// example, rows with 2, 0 and 5 unread give 7. A null result counts as 0.
		List<RecentContacts> recentContactses = DbManager.getRecentContactsDao().loadAll();
		if (recentContactses != null) {
			int unreadTotalCount = 0;
			int length = recentContactses.size();
			for (int i = 0; i < length; i++) {
				RecentContacts recentContact = recentContactses.get(i);
				unreadTotalCount += recentContact.getUnreadNum();
			}
			return unreadTotalCount;
		} else {
			return 0;
		}
	}
	
	/**
     * Purpose: 获得校园服务最近联系人里的未读数   Exception: null 
     * @return 未读数
     */
	@Override
	public int getSchoolServiceRecentContactUnReadCount() {
		// Same sum over every school service row; a null result counts as 0.
		List<SchoolServiceContract> schoolNewsUnReadCount = DbManager.getSchoolServiceContractDao().loadAll();
		if (schoolNewsUnReadCount != null) {
			int schoolNewsUnReadCountTotal = 0;
			int length = schoolNewsUnReadCount.size();
			for (int i = 0; i < length; i++) {
				SchoolServiceContract result = schoolNewsUnReadCount.get(i);
				schoolNewsUnReadCountTotal += result.getUnreadNum();
			}
			return schoolNewsUnReadCountTotal;
		} else {
			return 0;
		}
	}

    /*
     * Purpose: 获得朋友的VerboseFriendInfo信息
     * Exception: null
     */
    @Override
    public void getVerboseFriendInfo(Long accountId, Handler procHandler) {
        GetVerboseUserInfoRequest request = new GetVerboseUserInfoRequest(LogicManager.getAccountLogic().getCurrentSessionId(),
                LogicManager.getAccountLogic().getCurrentAccoutSystemId());
        List<Long> targetIdList = new ArrayList<Long>();
        targetIdList.add(accountId);
        request.setTargetId(targetIdList);
        sendRequest(request, procHandler, getClass().getName(), _FUNC_());
    }

    /*
     * Purpose: 获得朋友的VerboseFriendInfo信息
     * Exception: null
     */
    @Override
	public boolean getVerboseFriendInfo(List<Long> accountIdList,
			Handler procHandler) {
		boolean isRequest = false;
		// accountIdList must not be null. An empty list sends nothing and returns false, so
		// callers can tell whether a response will follow.
		if (accountIdList.size() != 0) {
			GetVerboseUserInfoRequest request = new GetVerboseUserInfoRequest(
					LogicManager.getAccountLogic().getCurrentSessionId(), LogicManager.getAccountLogic()
							.getCurrentAccoutSystemId());
			request.setTargetId(accountIdList);
			sendRequest(request, procHandler, getClass().getName(), _FUNC_());
			isRequest = true;
		}
		return isRequest;
	}

    /**
     * 判断是否是置顶的最近联系人
     */
	@Override
	public boolean isTopRecentContact(Long contactId) {
		if (mContext != null) {
		    // 0 is both the default when nothing is stored and the value for no pin. The ids are
		    // compared as decimal strings, so a null contactId becomes "null" and never matches.
		    Long topContactsId = (Long) mContext.getSharedPreferences(
		    		TOP_CONTACTS_ID_KEY, Context.MODE_PRIVATE)
		    		.getLong(TOP_CONTACTS_ID_KEY, 0);
		    String topContactsIds = topContactsId + "";
		    String contactsTargetId = contactId + "";
		    if (topContactsId != 0 && topContactsIds.equals(contactsTargetId)) {
		    	return true;
			}
		}
		return false;
	}

    /**
     * Purpose: 从本地数据库得到所有的好友
     * Exception: null
     * @return
     */
    @Override
    public List<VerboseFriendCombine> loadMyVerboseFriendCombines() {
        List<Long> friendList = getFriendIds();
        return loadVerboseFriendCombines(friendList);
    }

    /*
     * Purpose: 加载所有最近联系人的记录，每次返回最大记录数为50
     * Exception: null
     */
    @Override
    public List<RecentContacts> loadRecentContacts() {
        QueryBuilder<RecentContacts> builder = DbManager.getRecentContactsDao().queryBuilder();
        // Newest first by MsgTime, at most 50 rows.
        builder.orderDesc(RecentContactsDao.Properties.MsgTime).limit(50);
        List<RecentContacts> recentContactsList = builder.list();
        if (recentContactsList == null) {
            recentContactsList = new ArrayList<RecentContacts>();
        }
		if (mContext != null && recentContactsList.size() != 0) {
			// 获取topContactsId
			Long topContactsId = (Long) mContext.getSharedPreferences(
					TOP_CONTACTS_ID_KEY, Context.MODE_PRIVATE).getLong(
					TOP_CONTACTS_ID_KEY, 0);
			// If the pinned contact is among these 50 rows, it is moved to the front and the rest
			// keep their time order. For example, A, B, C with C pinned gives C, A, B. A pinned
			// contact older than the 50 newest is not added.
			if (topContactsId != 0) {
				for (int i = 0; i < recentContactsList.size(); i++) {
					RecentContacts contact = recentContactsList.get(i);
					// Long.equals compares by value, so the boxed ids match whenever the numbers
					// are equal.
					if (contact.getContactsId().equals(topContactsId)) {
						recentContactsList.remove(contact);
						List<RecentContacts> topRecentContactsList = new ArrayList<RecentContacts>();
						topRecentContactsList.add(contact);
						topRecentContactsList.addAll(recentContactsList);
						// Returns at once, so only the first matching row is moved.
						return topRecentContactsList;
					}
				}
				return recentContactsList;
			} else {
				return recentContactsList;
			}
		} else {
			return recentContactsList;
		}

		// 把topId置顶。
    }
    
    
	/*
	 * Purpose: 加载所有校园服务最近联系人的记录，每次返回最大记录数为50 
	 * Exception: null
	 */
	@Override
	public List<SchoolServiceContract> loadSchoolServiceRecentContacts() {
		QueryBuilder<SchoolServiceContract> builder = DbManager.getSchoolServiceContractDao()
				.queryBuilder();
		// Newest first by MsgTime, at most 50 rows.
		builder.orderDesc(SchoolServiceContractDao.Properties.MsgTime).limit(50);
		List<SchoolServiceContract> recentSchoolServicesList = builder.list();
		if (recentSchoolServicesList == null) {
			recentSchoolServicesList = new ArrayList<SchoolServiceContract>();
		}
		if (mContext != null && recentSchoolServicesList.size() != 0) {
			// 获取topContactsId
			Long topSchoolServicesId = (Long) mContext.getSharedPreferences(
					TOP_CONTACTS_ID_KEY, Context.MODE_PRIVATE).getLong(
					TOP_CONTACTS_ID_KEY, 0);
			// Reads the same pin key as the recent contacts list, so one pinned id applies to both
			// lists.
			if (topSchoolServicesId != 0) {
				for (int i = 0; i < recentSchoolServicesList.size(); i++) {
					SchoolServiceContract contract = recentSchoolServicesList
							.get(i);
					if (contract.getContactsId().equals(topSchoolServicesId)) {
						recentSchoolServicesList.remove(contract);
						List<SchoolServiceContract> topRecentContactsList = new ArrayList<SchoolServiceContract>();
						topRecentContactsList.add(contract);
						topRecentContactsList.addAll(recentSchoolServicesList);
						return topRecentContactsList;
					}
				}
				return recentSchoolServicesList;
			} else {
				return recentSchoolServicesList;
			}
		} else {
			return recentSchoolServicesList;
		}
		// 把topId置顶。
	}

    /**
     * Purpose: 从本地数据库加载指定好友的VerboseFriendCombine信息
     * Exception: null
     * @param targetId
     * @return
     */
    @Override
    public VerboseFriendCombine loadVerboseFriendCombine(Long targetId) {
        // targetId must not be null, because comparing it with 0 unboxes it. An id of 0 returns
        // null without a lookup.
        if(targetId == 0){
            return null;
        }else{
			VerboseFriendCombine verboseFriendCombine = DbManager.getVerboseFriendCombineDao().load(
					targetId);
			System.out.println("123456+===>" + verboseFriendCombine);

            return verboseFriendCombine ;
        }

    }
	
	/*
	 * Purpose: 根据systemIdList加载好友的详细信息 
	 * Exception: null
	 */
	public List<VerboseFriendCombine> loadVerboseFriendCombine(List<Long> systemIdList) {
		List<VerboseFriendCombine> verboseFriendCombines;
		System.out.println("systemIdList22222===>" + systemIdList);
		// A null or empty id list returns an empty list without running a query.
		if (systemIdList == null || systemIdList.size() == 0) {
			verboseFriendCombines = new ArrayList<VerboseFriendCombine>();
		} else {
			QueryBuilder<VerboseFriendCombine> builder = DbManager.getVerboseFriendCombineDao()
					.queryBuilder();
			builder.where(VerboseFriendCombineDao.Properties.FriendSystemId.in(
					systemIdList));
			verboseFriendCombines = builder.list();
			System.out.println("verboseFriendCombine2s22222===>" + verboseFriendCombines);
			if (verboseFriendCombines == null) {
				verboseFriendCombines = new ArrayList<VerboseFriendCombine>();
			}
		}
		return verboseFriendCombines;
	}
	
	/*
	 * Purpose: 将systemIdList保存到本地好友表，返回空列表 
	 * Exception: null
	 */
	public List<VerboseFriendCombine> loadVerboseFriendCombine2(List<Long> systemIdList) {
		List<VerboseFriendCombine> verboseFriendCombines = null;
		System.out.println("systemIdList22222===>" + systemIdList);
		verboseFriendCombines = new ArrayList<VerboseFriendCombine>();
		addFriendInDatabase(systemIdList);
		System.out.println("verboseFriendCombine2s22222===>" + verboseFriendCombines);
		return verboseFriendCombines;
	}

    /*
     * Purpose: 从本地数据库加载指定好友的VerboseFriendCombine信息
     * Exception: null
     */
    @Override
    public List<VerboseFriendCombine> loadVerboseFriendCombines(List<Long> systemIdList) {
        System.out.println("systemIdList===>" + systemIdList);
        List<VerboseFriendCombine> verboseFriendCombines;
        if(systemIdList == null || systemIdList.size() == 0){
        	verboseFriendCombines = new ArrayList<VerboseFriendCombine>();
        	}else{
        QueryBuilder<VerboseFriendCombine> builder = DbManager.getVerboseFriendCombineDao().queryBuilder();
        // Ids with no cached detail row are simply absent from the result. Result order follows
        // the query, not the order of systemIdList.
        builder.where(VerboseFriendCombineDao.Properties.FriendSystemId.in(systemIdList));
        verboseFriendCombines = builder.list();
        System.out.println("verboseFriendCombines===>" + verboseFriendCombines);
        if(verboseFriendCombines == null){
        	 verboseFriendCombines = new ArrayList<VerboseFriendCombine>();
        	}
        }
        return verboseFriendCombines;
    }
    
    /*
     * Purpose: 从本地数据库加载指定好友的VerboseFriendCombine信息
     * Exception: null
     */
    public List<VerboseFriendCombine> loadVerboseFriendCombines2(List<Long> systemIdList) {
        System.out.println("systemIdList===>" + systemIdList);
        List<Data.VerboseFriendCombine> verboseFriendCombines = null;
        if(systemIdList == null || systemIdList.size() == 0){
        	verboseFriendCombines = new ArrayList<VerboseFriendCombine>();
        	}else{
        	for (int i = 0; i < systemIdList.size(); i++) {
        		QueryBuilder<VerboseFriendCombine> builder = DbManager.getVerboseFriendCombineDao().queryBuilder();
        		builder.where(VerboseFriendCombineDao.Properties.FriendSystemId.in(systemIdList));
        		verboseFriendCombines = builder.list();
			}
        System.out.println("verboseFriendCombines===>" + verboseFriendCombines);
        if(verboseFriendCombines == null){
        	 verboseFriendCombines = new ArrayList<VerboseFriendCombine>();
        	}
        }
        return verboseFriendCombines;
    }

    /*
     * Purpose: 处理对应请求的失败的返回
     * Exception: null
     */
    @Override
    protected BaseError onFailedResponse(BaseResponse _response, Handler _procHandler) {

        // The handler is chosen by response type. Each one reports its failure code with no
        // payload, and then the base class returns the response's error. Unmatched types only
        // return the error.
        if (_response instanceof GetUserInfoResponse) {
            processGetUserInfoResponse((GetUserInfoResponse) _response, _procHandler, false);
        } else if (_response instanceof GetVerboseUserInfoResponse) {
            processGetVerboseUserInfoResponse((GetVerboseUserInfoResponse) _response, _procHandler, false);
        } else if (_response instanceof AddFriendResponse) {
            processAddFriendResponse((AddFriendResponse) _response, _procHandler, false);
        } else if (_response instanceof DelFriendResponse) {
            processDelFriendResponse((DelFriendResponse) _response, _procHandler, false);
        } else if (_response instanceof UpdateFriendResponse) {
            processUpdateFriendResponse((UpdateFriendResponse) _response, _procHandler, false);
        } else if (_response instanceof SearchFriendResponse) {
            processSearchFriendResponse((SearchFriendResponse) _response, _procHandler, false);
        }
        return super.onFailedResponse(_response, _procHandler);
    }

    /*
     * Purpose: 处理对应的response
     * Exception: null
     */
    @Override
    protected void onSuccessResponse(BaseResponse _response, Handler _procHandler) {
        // Only the listed response types are reported to the handler; any other type is dropped
        // without a message.
        if (_response instanceof GetUserInfoResponse) {
            processGetUserInfoResponse((GetUserInfoResponse) _response, _procHandler, true);
        } else if (_response instanceof GetVerboseUserInfoResponse) {
            processGetVerboseUserInfoResponse((GetVerboseUserInfoResponse) _response, _procHandler, true);
        } else if (_response instanceof AddFriendMsgResponse) {
            processAddFriendResponse((AddFriendResponse) _response, _procHandler, true);
        } else if (_response instanceof DelFriendResponse) {
            processDelFriendResponse((DelFriendResponse) _response, _procHandler, true);
        } else if (_response instanceof UpdateFriendResponse) {
            processUpdateFriendResponse((UpdateFriendResponse) _response, _procHandler, true);
        } else if (_response instanceof AddFriendResponse) {
            processAddFriendResponse((AddFriendResponse) _response, _procHandler, true);
        }else if(_response instanceof SearchFriendResponse){
            processSearchFriendResponse((SearchFriendResponse) _response, _procHandler, true);
        }
    }

    /*
     * Purpose: 按邮箱搜索
     * Exception: null
     */
    @Override
    public void searchFriendByEmail(String target, Handler procHandler) {
        // Each search sets one criterion on a new request. Results come back as 106 with the
        // detail list, or as 107 on failure.
        SearchFriendRequest request = new SearchFriendRequest(LogicManager.getAccountLogic().getCurrentSessionId(),
                LogicManager.getAccountLogic().getCurrentAccoutSystemId());
        request.setEmail(target);
        sendRequest(request, procHandler, getClass().getName(), _FUNC_());
    }

    /*
     * Purpose: 按systemId搜索
     * Exception: null
     */
    @Override
    public void searchFriendById(Long accountId, Handler procHandler) {
        SearchFriendRequest request = new SearchFriendRequest(LogicManager.getAccountLogic().getCurrentSessionId(),
                LogicManager.getAccountLogic().getCurrentAccoutSystemId());
        request.setTargetSystemId(accountId);
        sendRequest(request, procHandler, getClass().getName(), _FUNC_());
    }

    /*
     * Purpose: 按电话号码搜索
     * Exception: null
     */
    @Override
    public void searchFriendByPhoneNo(String target, Handler procHandler) {
        SearchFriendRequest request = new SearchFriendRequest(LogicManager.getAccountLogic().getCurrentSessionId(),
                LogicManager.getAccountLogic().getCurrentAccoutSystemId());
        request.setPhoneNo(target);
        sendRequest(request, procHandler, getClass().getName(), _FUNC_());
    }

    /*
     *  针对真实姓名进行搜索
     * (non-Javadoc)
     * @see com.solderia.logic.managers.friendmanager.IFriendManagerInterface#searchFriendByRealName(java.lang.String)
     */
    @Override
    public void searchFriendByRealName(String realName, Handler procHandler) {
        SearchFriendRequest request = new SearchFriendRequest(LogicManager.getAccountLogic().getCurrentSessionId(),
                LogicManager.getAccountLogic().getCurrentAccoutSystemId());
        request.setRealName(realName);
        sendRequest(request, procHandler, getClass().getName(), _FUNC_());
    }
	

	/**
	 * Purpose: 修改某人置顶  Exception: null
	 */
	@Override
	public void setTopRecentContactId(Long recentContactsId) {
		// Only one id can be pinned, so a new id overwrites the old one. Storing 0 clears the pin,
		// since readers treat 0 as unset. commit() writes synchronously, so a later load sees the
		// new value. Nothing is stored while mContext is null.
		if (mContext != null) {
			mContext.getSharedPreferences(TOP_CONTACTS_ID_KEY, Context.MODE_PRIVATE).edit()
					.putLong(TOP_CONTACTS_ID_KEY, recentContactsId).commit();
		}
	}

	/**
	 * Purpose: 设置Context  Exception: null     
	 * @param mContext 
	 */
	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}

	/*
     * Purpose: 重新设置备注
     * Exception: null
     */
    @Override
    public void updateFriendRemark(long accountId, String newRemark, Handler procHandler) {
        // Server success reports 108. The remark is not written to the local database here.
        UpdateFriendRequest request = new UpdateFriendRequest(LogicManager.getAccountLogic().getCurrentSessionId(),
                LogicManager.getAccountLogic().getCurrentAccoutSystemId());
        request.setFriendDescription(accountId, newRemark);
        sendRequest(request, procHandler, getClass().getName(), _FUNC_());
    }
}
