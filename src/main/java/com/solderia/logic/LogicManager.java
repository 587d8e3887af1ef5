package com.solderia.logic;

import android.content.Context;
import android.os.Handler;

import com.solderia.logic.managers.accountmanager.AccountManager;
import com.solderia.logic.managers.educationmanager.EducationManager;
import com.solderia.logic.managers.feedbackmanager.FeedBackManager;
import com.solderia.logic.managers.friendmanager.FriendManager;
import com.solderia.logic.managers.groupmanager.GroupManager;
import com.solderia.logic.managers.loginmanager.LoginManager;
import com.solderia.logic.managers.messagemanager.MessageManager;
import com.solderia.logic.managers.passwordmanager.PasswordManager;
import com.solderia.logic.managers.registmanager.RegistManager;
import com.solderia.logic.managers.schoolinfomanager.AreaInfoManager;
import com.solderia.logic.managers.schoolinfomanager.ClassInfoManager;
import com.solderia.logic.managers.schoolinfomanager.SchoolInfoManager;
import com.solderia.logic.managers.sendtelmanager.SendTelManager;
import com.solderia.logic.managers.softversionmanager.SoftVersionManager;
import com.solderia.logic.managers.uploadmanager.UploadManager;
import com.solderia.logic.module.Data;
import com.solderia.logic.module.Message;

import java.util.List;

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
    private final LoginManager loginManager = new LoginManager();
    private final RegistManager registManager = new RegistManager();
    private final PasswordManager passwordManager = new PasswordManager();
    private final AccountManager accountManager = new AccountManager();
    private final SendTelManager sendTelManager = new SendTelManager();
    private final AreaInfoManager areaInfoManager = new AreaInfoManager();
    private final SchoolInfoManager schoolInfoManager = new SchoolInfoManager();
    private final ClassInfoManager classInfoManager = new ClassInfoManager();
    private final MessageManager messageManager = new MessageManager();
    private final GroupManager groupManager = new GroupManager();
    private final FriendManager friendManager = new FriendManager();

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

    public static UploadManager getUploadManager() {
        return getInstance().uploadManager;
    }

    public static LoginManager getLoginManager() { return getInstance().loginManager; }
    public static LoginManager getLoginLogic() { return getInstance().loginManager; }
    public static AccountManager getAccountLogic() { return getInstance().accountManager; }
    public static AccountManager getAccountManager() { return getInstance().accountManager; }
    public static AccountManager getUserLogic() { return getInstance().accountManager; }
    public static AccountManager getUserManager() { return getInstance().accountManager; }
    public static AccountManager getUserInfoLogic() { return getInstance().accountManager; }
    public Long getCurrentAccoutSystemId() { return accountManager.getCurrentAccoutSystemId(); }
    public Data.VerboseFriendCombine getCurrentUserInfo() { return accountManager.getCurrentUserInfo(); }
    public static RegistManager getRegistManager() { return getInstance().registManager; }
    public static PasswordManager getPasswordLogic() { return getInstance().passwordManager; }
    public static SendTelManager getSendTelLogic() { return getInstance().sendTelManager; }
    public static AreaInfoManager getAreaInfoLogic() { return getInstance().areaInfoManager; }
    public static SchoolInfoManager getSchoolInfoLogic() { return getInstance().schoolInfoManager; }
    public static ClassInfoManager getClassInfoLogic() { return getInstance().classInfoManager; }
    public static MessageManager getMessageLogic() { return getInstance().messageManager; }
    public static MessageManager getMessageManager() { return getInstance().messageManager; }
    public static MessageManager getCommonMsgLogic() { return getInstance().messageManager; }
    public static MessageManager getVerifyLogic() { return getInstance().messageManager; }
    public void deleteCommonMsg(long msgId) { messageManager.deleteCommonMsg(msgId); }
    public List<Message.CommonMsg> loadNetGuardCommonMsgs() { return messageManager.loadNetGuardCommonMsgs(); }
    public void pollNetGuardInfo(Handler handler) { messageManager.pollNetGuardInfo(handler); }
    public static GroupManager getGroupLogic() { return getInstance().groupManager; }
    public static GroupManager getGroupManager() { return getInstance().groupManager; }
    public static FriendManager getContactLogic() { return getInstance().friendManager; }
    public static FriendManager getContactManager() { return getInstance().friendManager; }
    public static FriendManager getContactsLogic() { return getInstance().friendManager; }
    public static FriendManager getFriendLogic() { return getInstance().friendManager; }
    public static FriendManager getFriendManager() { return getInstance().friendManager; }
    public static FriendManager getRecentContactManager() { return getInstance().friendManager; }
    public static FriendManager getRecentContactsLogic() { return getInstance().friendManager; }
}
