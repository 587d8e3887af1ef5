package com.solderia.smile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;

import com.solderia.commonlogic.dao.DbManager;
import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Message.CommonMsg;
import com.solderia.logic.module.Message.ContentType;
import com.solderia.logic.module.RecentContacts;
import com.solderia.stub.MessageService;
import com.solderia.stub.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    static final long A = 10002L, B = 10003L;

    @Before
    public void setUp() {
        StubServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    static void login(String phone) throws InterruptedException {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.accountEdit.setText(phone);
        a.passwordEdit.setText("123456");
        a.findViewById(R.id.login_btn).performClick();
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
    }

    static SingleChatActivity openChat(long peer) throws InterruptedException {
        Intent intent = new Intent().putExtra("single_chat_nickname", peer);
        SingleChatActivity chat = Robolectric.buildActivity(SingleChatActivity.class, intent).setup().get();
        waitUntil(() -> chat.messageAdapter != null);
        return chat;
    }

    static List<CommonMsg> inbox(long uid) {
        return MessageService.inboxes(StubServer.state()).byUser.get(uid);
    }

    static boolean delivered(long uid, ContentType type) {
        List<CommonMsg> box = inbox(uid);
        synchronized (MessageService.inboxes(StubServer.state())) {
            return box != null && box.stream().anyMatch(m -> m.getUint32ContentType() == type);
        }
    }

    /** Logs in as B, polls, and waits until the message of this type from A is stored. */
    static CommonMsg receiveAsB(ContentType type) throws InterruptedException {
        login("13800000003");
        LogicManager.getMessageLogic().pollAllUnreadInfo(new android.os.Handler(Looper.getMainLooper()));
        waitUntil(() -> LogicManager.getMessageLogic().loadC2CCommonMsgs(A, B).stream()
                .anyMatch(m -> m.getUint32ContentType() == type));
        return LogicManager.getMessageLogic().loadC2CCommonMsgs(A, B).stream()
                .filter(m -> m.getUint32ContentType() == type).reduce((x, y) -> y).get();
    }

    /** Stands in for DownloadManager: fetches the URL into the app files folder and announces completion. */
    static String download(Activity activity, String url) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.solderia.smile/files/");
        dir.mkdirs();
        File out = new File(dir, com.solderia.utils.FileHandler.toFileName(url));
        try (InputStream in = new URL(url).openStream(); FileOutputStream os = new FileOutputStream(out)) {
            in.transferTo(os);
        }
        activity.sendBroadcast(new Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        return out.getPath();
    }

    @Test
    public void job1_textWithEmojiReachesFriendWithUnreadCount() throws Exception {
        login("13800000002");
        SingleChatActivity chat = openChat(B);
        chat.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, LogicManager.getMessageLogic().loadC2CCommonMsgs(B, A).size());

        GridView emojis = (GridView) chat.emojiPageViews.get(0);
        emojis.performItemClick(null, 0, 0);
        SingleChatActivity.inputEditText.append("你好");
        chat.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> delivered(B, ContentType.CT_Text));
        waitUntil(() -> LogicManager.getFriendLogic().loadRecentContacts().size() > 0);
        assertEquals("", SingleChatActivity.inputEditText.getText().toString());

        CommonMsg got = receiveAsB(ContentType.CT_Text);
        assertEquals("f000你好", got.getStrTextMsg());
        RecentContacts row = DbManager.getRecentContactsDao().load(A);
        assertEquals(1, (int) row.getUnreadNum());
        SingleChatActivity bChat = openChat(A);
        assertEquals(1, bChat.messageAdapter.getCount());
        assertEquals(0, (int) DbManager.getRecentContactsDao().load(A).getUnreadNum());
    }
}
