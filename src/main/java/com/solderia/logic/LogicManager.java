package com.solderia.logic;

import android.content.Context;

import com.solderia.logic.managers.educationmanager.EducationManager;
import com.solderia.logic.managers.feedbackmanager.FeedBackManager;
import com.solderia.logic.managers.softversionmanager.SoftVersionManager;
import com.solderia.logic.managers.uploadmanager.UploadManager;

/**
 * Holds one instance of each manager; every accessor form the callers use leads to it.
 */
public class LogicManager {
    private static LogicManager instance;
    private static Context sContext;

    private final SoftVersionManager softVersionManager = new SoftVersionManager();
    private final FeedBackManager feedBackManager = new FeedBackManager();
    private final UploadManager uploadManager = new UploadManager();
    private final EducationManager educationManager = new EducationManager();
    private final com.solderia.logic.managers.loginmanager.LoginManager loginManager = new com.solderia.logic.managers.loginmanager.LoginManager();
    private final com.solderia.logic.managers.registmanager.RegistManager registManager = new com.solderia.logic.managers.registmanager.RegistManager();
    private final com.solderia.logic.managers.passwordmanager.PasswordManager passwordManager = new com.solderia.logic.managers.passwordmanager.PasswordManager();
    private final com.solderia.logic.managers.accountmanager.AccountManager accountManager = new com.solderia.logic.managers.accountmanager.AccountManager();
    private final com.solderia.logic.managers.sendtelmanager.SendTelManager sendTelManager = new com.solderia.logic.managers.sendtelmanager.SendTelManager();
    private final com.solderia.logic.managers.schoolinfomanager.AreaInfoManager areaInfoManager = new com.solderia.logic.managers.schoolinfomanager.AreaInfoManager();
    private final com.solderia.logic.managers.schoolinfomanager.SchoolInfoManager schoolInfoManager = new com.solderia.logic.managers.schoolinfomanager.SchoolInfoManager();
    private final com.solderia.logic.managers.schoolinfomanager.ClassInfoManager classInfoManager = new com.solderia.logic.managers.schoolinfomanager.ClassInfoManager();

    public static synchronized LogicManager getInstance() {
        if (instance == null) {
            instance = new LogicManager();
        }
        return instance;
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
        getInstance().friendManager.setmContext(sContext);
    }

    public static Context getContext() {
        return sContext;
    }

    public static SoftVersionManager getVersionLogic() {
        return getInstance().softVersionManager;
    }

    public static SoftVersionManager getSoftVersionLogic() {
        return getInstance().softVersionManager;
    }

    public static FeedBackManager getFeedbackLogic() {
        return getInstance().feedBackManager;
    }

    public static EducationManager getEducationLogic() {
        return getInstance().educationManager;
    }

    public static UploadManager j() {
        return getInstance().uploadManager;
    }

    public static UploadManager getUploadManager() {
        return getInstance().uploadManager;
    }

    public static com.solderia.logic.managers.loginmanager.LoginManager a() { return getInstance().loginManager; }
    public static com.solderia.logic.managers.loginmanager.LoginManager getLoginManager() { return getInstance().loginManager; }
    public static com.solderia.logic.managers.loginmanager.LoginManager getLoginLogic() { return getInstance().loginManager; }
    public static com.solderia.logic.managers.accountmanager.AccountManager b() { return getInstance().accountManager; }
    public static com.solderia.logic.managers.accountmanager.AccountManager getAccountLogic() { return getInstance().accountManager; }
    public static com.solderia.logic.managers.accountmanager.AccountManager getAccountManager() { return getInstance().accountManager; }
    public static com.solderia.logic.managers.accountmanager.AccountManager getUserLogic() { return getInstance().accountManager; }
    public static com.solderia.logic.managers.accountmanager.AccountManager getUserManager() { return getInstance().accountManager; }
    public static com.solderia.logic.managers.accountmanager.AccountManager getUserInfoLogic() { return getInstance().accountManager; }
    public Long getCurrentAccoutSystemId() { return accountManager.getCurrentAccoutSystemId(); }
    public com.solderia.logic.module.Data.VerboseFriendCombine getCurrentUserInfo() { return accountManager.getCurrentUserInfo(); }
    public static com.solderia.logic.managers.registmanager.RegistManager getRegistManager() { return getInstance().registManager; }
    public static com.solderia.logic.managers.passwordmanager.PasswordManager getPasswordLogic() { return getInstance().passwordManager; }
    public static com.solderia.logic.managers.sendtelmanager.SendTelManager getSendTelLogic() { return getInstance().sendTelManager; }
    public static com.solderia.logic.managers.schoolinfomanager.AreaInfoManager getAreaInfoLogic() { return getInstance().areaInfoManager; }
    public static com.solderia.logic.managers.schoolinfomanager.SchoolInfoManager getSchoolInfoLogic() { return getInstance().schoolInfoManager; }
    public static com.solderia.logic.managers.schoolinfomanager.ClassInfoManager getClassInfoLogic() { return getInstance().classInfoManager; }
    private final com.solderia.logic.managers.messagemanager.MessageManager messageManager = new com.solderia.logic.managers.messagemanager.MessageManager();
    public static com.solderia.logic.managers.messagemanager.MessageManager h() { return getInstance().messageManager; }
    public static com.solderia.logic.managers.messagemanager.MessageManager i() { return getInstance().messageManager; }
    public static com.solderia.logic.managers.messagemanager.MessageManager getMessageLogic() { return getInstance().messageManager; }
    public static com.solderia.logic.managers.messagemanager.MessageManager getMessageManager() { return getInstance().messageManager; }
    public static com.solderia.logic.managers.messagemanager.MessageManager getCommonMsgLogic() { return getInstance().messageManager; }
    public static com.solderia.logic.managers.messagemanager.MessageManager getVerifyLogic() { return getInstance().messageManager; }
    public void deleteCommonMsg(long msgId) { messageManager.deleteCommonMsg(msgId); }
    public java.util.List<com.solderia.logic.module.Message.CommonMsg> loadNetGuardCommonMsgs() { return messageManager.loadNetGuardCommonMsgs(); }
    public void pollNetGuardInfo(android.os.Handler handler) { messageManager.pollNetGuardInfo(handler); }
    private final com.solderia.logic.managers.groupmanager.GroupManager groupManager = new com.solderia.logic.managers.groupmanager.GroupManager();
    public static com.solderia.logic.managers.groupmanager.GroupManager d() { return getInstance().groupManager; }
    public static com.solderia.logic.managers.groupmanager.GroupManager getGroupLogic() { return getInstance().groupManager; }
    public static com.solderia.logic.managers.groupmanager.GroupManager getGroupManager() { return getInstance().groupManager; }
    private final com.solderia.logic.managers.friendmanager.FriendManager friendManager = new com.solderia.logic.managers.friendmanager.FriendManager();
    public static com.solderia.logic.managers.friendmanager.FriendManager c() { return getInstance().friendManager; }
    public static com.solderia.logic.managers.friendmanager.FriendManager getContactLogic() { return getInstance().friendManager; }
    public static com.solderia.logic.managers.friendmanager.FriendManager getContactManager() { return getInstance().friendManager; }
    public static com.solderia.logic.managers.friendmanager.FriendManager getContactsLogic() { return getInstance().friendManager; }
    public static com.solderia.logic.managers.friendmanager.FriendManager getFriendLogic() { return getInstance().friendManager; }
    public static com.solderia.logic.managers.friendmanager.FriendManager getFriendManager() { return getInstance().friendManager; }
    public static com.solderia.logic.managers.friendmanager.FriendManager getRecentContactManager() { return getInstance().friendManager; }
    public static com.solderia.logic.managers.friendmanager.FriendManager getRecentContactsLogic() { return getInstance().friendManager; }
}
