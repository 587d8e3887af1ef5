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
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.app.AlertDialog;
import android.view.View;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;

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
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    static final long A = 10002L, B = 10003L;

    @Before
    public void setUp() {
        StubServer.start();
        MessageService.Inboxes inboxes = MessageService.inboxes(StubServer.state());
        synchronized (inboxes) {
            inboxes.byUser.keySet().removeAll(Arrays.asList(A, B)); // messages left by earlier tests
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            java.util.concurrent.TimeUnit.MILLISECONDS.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    static void login(String phone) throws InterruptedException {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.accountEdit.setText(phone);
        a.passwordEdit.setText("123456");
        // Started activities are recorded app-wide: drop earlier ones so the wait below sees this login's main screen.
        shadowOf(a).clearNextStartedActivities();
        a.findViewById(R.id.login_btn).performClick();
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
    }

    static SingleChatActivity openChat(long peer) throws InterruptedException {
        Intent intent = new Intent().putExtra("single_chat_nickname", peer);
        SingleChatActivity chat = Robolectric.buildActivity(SingleChatActivity.class, intent).setup().get();
        waitUntil(() -> chat.messageAdapter != null);
        return chat;
    }

    /** B's chat with A once it lists what arrived (a new-message broadcast refreshes it). */
    static SingleChatActivity openChatWithA() throws InterruptedException {
        SingleChatActivity chat = openChat(A);
        int[] tries = { 0 };
        waitUntil(() -> {
            if (chat.messageAdapter.getCount() == 0 && tries[0]++ % 100 == 0) {
                chat.sendBroadcast(new Intent(SingleChatActivity.refreshAction));
            }
            return chat.messageAdapter.getCount() > 0;
        });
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

    /** Once A's send is answered, logs in as B, polls, and waits until the message of this type from A is stored. */
    static CommonMsg receiveAsB(ContentType type) throws InterruptedException {
        waitUntil(() -> DbManager.getRecentContactsDao().load(B) != null);
        login("13800000003");
        CommonMsg[] got = new CommonMsg[1];
        int[] tries = { 0 };
        waitUntil(() -> {
            if (tries[0]++ % 200 == 0) {
                LogicManager.getMessageLogic().pollAllUnreadInfo(new Handler(Looper.getMainLooper()));
            }
            got[0] = LogicManager.getMessageLogic().loadC2CCommonMsgs(A, B).stream()
                    .filter(m -> m.getUint32ContentType() == type && m.getUint64FromUid() == A).reduce((x, y) -> y).orElse(null);
            return got[0] != null;
        });
        return got[0];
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
    public void textWithEmojiReachesFriendWithUnreadCount() throws Exception {
        login("13800000002");
        SingleChatActivity chat = openChat(B);
        int before = LogicManager.getMessageLogic().loadC2CCommonMsgs(B, A).size();
        chat.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, LogicManager.getMessageLogic().loadC2CCommonMsgs(B, A).size());

        GridView emojis = (GridView) chat.emojiPageViews.get(0);
        emojis.performItemClick(null, 0, 0);
        SingleChatActivity.inputEditText.append("你好");
        chat.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> {
            synchronized (MessageService.inboxes(StubServer.state())) {
                return inbox(B) != null && inbox(B).stream().anyMatch(m -> "f000你好".equals(m.getStrTextMsg()));
            }
        });
        assertEquals("", SingleChatActivity.inputEditText.getText().toString());

        CommonMsg got = receiveAsB(ContentType.CT_Text);
        assertEquals("f000你好", got.getStrTextMsg());
        waitUntil(() -> {
            RecentContacts row = DbManager.getRecentContactsDao().load(A);
            return row != null && row.getUnreadNum() >= 1;
        });
        SingleChatActivity bChat = openChatWithA();
        assertEquals(got.getUint64MsgId(), ((CommonMsg) bChat.messageAdapter.getItem(bChat.messageAdapter.getCount() - 1)).getUint64MsgId());
        assertEquals(0, (int) DbManager.getRecentContactsDao().load(A).getUnreadNum());
    }

    static long count(long uid, ContentType type) {
        List<CommonMsg> box = inbox(uid);
        synchronized (MessageService.inboxes(StubServer.state())) {
            return box == null ? 0 : box.stream().filter(m -> m.getUint32ContentType() == type).count();
        }
    }

    static void touch(View v, int action, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void holdToTalkSendsAmrThatFriendPlays() throws Exception {
        login("13800000002");
        SingleChatActivity chat = openChat(B);
        chat.findViewById(R.id.chatting_voice_btn).performClick();
        View talk = chat.findViewById(R.id.btn_yuyin);
        touch(talk, MotionEvent.ACTION_DOWN, 900);
        touch(talk, MotionEvent.ACTION_UP, 900);
        assertEquals("录音时间太短，失败", ShadowToast.getTextOfLatestToast());
        touch(talk, MotionEvent.ACTION_DOWN, 900);
        touch(talk, MotionEvent.ACTION_MOVE, 900 - chat.displayHeight / 6 - 1);
        assertEquals("录音已取消", ShadowToast.getTextOfLatestToast());
        touch(talk, MotionEvent.ACTION_UP, 900);
        Thread.sleep(400);

        ShadowToast.reset();
        touch(talk, MotionEvent.ACTION_DOWN, 900);
        try (FileOutputStream os = new FileOutputStream(chat.recorder.getFilePath())) {
            os.write("#!AMR\n".getBytes("US-ASCII"));
        }
        waitUntil(() -> SingleChatActivity.recordSeconds >= 1.2f);
        touch(talk, MotionEvent.ACTION_UP, 900);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        waitUntil(() -> chat.messageAdapter.getCount() > 0 && chat.messageAdapter.getItem(chat.messageAdapter.getCount() - 1)
                .toString().contains("str_voice_url: \"http"));
        assertEquals(1, count(B, ContentType.CT_Voice));

        CommonMsg voice = receiveAsB(ContentType.CT_Voice);
        assertTrue(voice.getMsgVoiceMsg().getStrVoiceUrl().startsWith("http://"));
        SingleChatActivity bChat = openChatWithA();
        String local = download(bChat, voice.getMsgVoiceMsg().getStrVoiceUrl());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(local), new ShadowMediaPlayer.MediaInfo(1500, 0));
        bChat.messageAdapter.getView(bChat.messageAdapter.getCount() - 1, null, bChat.messageListView).findViewById(R.id.tv_chatcontent).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowToast.getTextOfLatestToast() + " " + local, bChat.mediaPlayer);
        assertTrue(bChat.mediaPlayer.isPlaying());
    }

    static File testPicture(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return file;
    }

    @Test
    public void pictureFromGalleryAndCameraIsSentAndOpensZoomableViewer() throws Exception {
        login("13800000002");
        SingleChatActivity chat = openChat(B);
        long before = count(B, ContentType.CT_Picture);
        chat.findViewById(R.id.pic_titile_textView).performClick();
        chat.pictureDialog.findViewById(R.id.selectlocal).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(testPicture("gallery.jpg"))));
        waitUntil(() -> count(B, ContentType.CT_Picture) == before + 1);

        chat.findViewById(R.id.pic_titile_textView).performClick();
        chat.pictureDialog.findViewById(R.id.capture).performClick();
        Intent capture = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        shadowOf(chat).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888)));
        waitUntil(() -> count(B, ContentType.CT_Picture) == before + 2);
        waitUntil(() -> chat.messageAdapter.getItem(chat.messageAdapter.getCount() - 1).toString().contains("http://"));

        chat.messageAdapter.getView(chat.messageAdapter.getCount() - 1, null, chat.messageListView).findViewById(R.id.tv_chatcontent).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(chat).getNextStartedActivity();
        assertEquals(MyImageViewActivity.class.getName(), view.getComponent().getClassName());
        MyImageViewActivity viewer = Robolectric.buildActivity(MyImageViewActivity.class, view).setup().get();
        float[] m = new float[9];
        viewer.findViewById(R.id.ibtn_zoom_in).performClick();
        viewer.imageView.getImageMatrix().getValues(m);
        float zoomed = m[Matrix.MSCALE_X];
        viewer.findViewById(R.id.ibtn_zoom_out).performClick();
        viewer.imageView.getImageMatrix().getValues(m);
        assertTrue(zoomed > m[Matrix.MSCALE_X]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a real Bitmap refuses to compress once recycled
    public void groupMessagesReachEveryMember() throws Exception {
        login("13800000002");
        Long[] gid = new Long[1];
        LogicManager.getGroupLogic().createTempGroup("聊天测试群", Arrays.asList(B), new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                gid[0] = msg.what == 94 ? (Long) msg.obj : -1L;
            }
        });
        waitUntil(() -> gid[0] != null);
        org.robolectric.android.controller.ActivityController<GroupChatActivity> screen = Robolectric.buildActivity(
                GroupChatActivity.class, new Intent().putExtra("single_chat_nickname", (long) gid[0])).setup();
        GroupChatActivity group = screen.get();
        waitUntil(() -> group.msgAdapter != null);
        Robolectric.buildActivity(GroupChatActivity.class, group.getIntent()).setup().pause().stop().destroy(); // a second group chat
        screen.pause().resume(); // the first comes back to the front
        ((android.widget.EditText) group.findViewById(R.id.et_sendmessage)).setText("大家好");
        group.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> group.msgAdapter.getCount() == 1);
        waitUntil(() -> delivered(B, ContentType.CT_Text));
        View talk = group.findViewById(R.id.btn_yuyin);
        touch(talk, MotionEvent.ACTION_DOWN, 900);
        try (FileOutputStream os = new FileOutputStream(group.audioRecorder.getFilePath())) {
            os.write("#!AMR\n".getBytes("US-ASCII"));
        }
        waitUntil(() -> GroupChatActivity.recordTime >= 1.2f);
        touch(talk, MotionEvent.ACTION_UP, 900);
        waitUntil(() -> delivered(B, ContentType.CT_Voice) && group.msgAdapter.getCount() == 2);
        long pictures = count(B, ContentType.CT_Picture);
        group.findViewById(R.id.pic_titile_textView).performClick();
        group.cardPopup.getContentView().findViewById(R.id.selectlocal).performClick();
        shadowOf(group).receiveResult(shadowOf(group).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(testPicture("group.jpg"))));
        waitUntil(() -> count(B, ContentType.CT_Picture) == pictures + 1 && group.msgAdapter.getCount() == 3);
        group.findViewById(R.id.pic_titile_textView).performClick();
        group.cardPopup.getContentView().findViewById(R.id.capture).performClick();
        shadowOf(group).receiveResult(shadowOf(group).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888)));
        waitUntil(() -> count(B, ContentType.CT_Picture) == pictures + 2 && group.msgAdapter.getCount() == 4);
        screen.pause().stop().destroy();

        login("13800000003");
        LogicManager.getMessageLogic().pollAllGroupMsg(new Handler(Looper.getMainLooper()));
        List<List<CommonMsg>> got = new java.util.ArrayList<>();
        waitUntil(() -> got.add(LogicManager.getMessageLogic().loadGroupCommonMsgs(gid[0])) && got.get(got.size() - 1).size() == 4);
        assertEquals("大家好", got.get(got.size() - 1).get(0).getStrTextMsg());
        assertEquals(ContentType.CT_Voice, got.get(got.size() - 1).get(1).getUint32ContentType());
        assertEquals(ContentType.CT_Picture, got.get(got.size() - 1).get(3).getUint32ContentType());
    }

    @Test
    public void historyFromChatInfoListsAndFilters() throws Exception {
        login("13800000002");
        SingleChatActivity chat = openChat(B);
        int before = chat.messageAdapter.getCount();
        openChat(B).finish(); // a second chat screen (card → details → 发消息) opened and closed
        new android.app.Instrumentation().callActivityOnResume(chat); // the first comes back to the front
        for (String text : new String[] { "苹果", "香蕉" }) {
            ((android.widget.EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
            chat.findViewById(R.id.btn_send).performClick();
        }
        waitUntil(() -> chat.messageAdapter.getCount() == before + 2);
        chat.onOptionsItemSelected((com.actionbarsherlock.view.MenuItem) null);
        ChattingPeopleListActivity info = Robolectric.buildActivity(ChattingPeopleListActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        info.findViewById(R.id.chat_history).performClick();
        ChatMsgHistoryActivity history = Robolectric.buildActivity(ChatMsgHistoryActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        waitUntil(() -> history.adapter != null && history.adapter.getCount() == before + 2);
        history.onQueryTextChange("香蕉");
        assertEquals(1, history.adapter.getCount());
    }

    @Test
    public void sendFailsWhenServerUnreachable() throws Exception {
        login("13800000002");
        SingleChatActivity chat = openChat(B);
        String port = System.getProperty("smile.server.pbport");
        System.setProperty("smile.server.pbport", "1");
        try {
            ShadowToast.reset();
            SingleChatActivity.inputEditText.setText("在吗");
            chat.findViewById(R.id.btn_send).performClick();
            waitUntil(() -> "消息发送失败，请稍候重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            if (port == null) {
                System.clearProperty("smile.server.pbport");
            } else {
                System.setProperty("smile.server.pbport", port);
            }
        }
    }

    static View lastRow(SingleChatActivity chat) {
        return chat.messageAdapter.getView(chat.messageAdapter.getCount() - 1, null, chat.messageListView)
                .findViewById(R.id.tv_chatcontent);
    }

    @Test
    public void mp4VideoIsSentAndPlaysOnTap() throws Exception {
        login("13800000002");
        SingleChatActivity chat = openChat(B);
        File video = new File(Environment.getExternalStorageDirectory(), "clip.mp4");
        try (FileOutputStream os = new FileOutputStream(video)) {
            os.write(new byte[2048]);
        }
        chat.findViewById(R.id.video_titile_textView).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        waitUntil(() -> delivered(B, ContentType.CT_Video));

        CommonMsg got = receiveAsB(ContentType.CT_Video);
        SingleChatActivity bChat = openChatWithA();
        download(bChat, got.getMsgVideoMsg().getStrVideoUrl());
        lastRow(bChat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(bChat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
    }

    @Test
    public void businessCardShowsAndOpensUserDetails() throws Exception {
        login("13800000002");
        SingleChatActivity chat = openChat(B);
        chat.findViewById(R.id.business_titile_textView).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(SelectUserListActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("showcard", false));
        shadowOf(chat).receiveResult(pick, 3, new Intent().putExtra("card_nickname", "王老师").putExtra("card_userid", "10001")
                .putExtra("card_sendicon", "").putExtra("card_sendphone", "13800000001"));
        waitUntil(() -> delivered(B, ContentType.CT_IDCard));

        receiveAsB(ContentType.CT_IDCard);
        SingleChatActivity bChat = openChatWithA();
        lastRow(bChat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = shadowOf(bChat).getNextStartedActivity();
        assertEquals(UserDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(10001L, details.getLongExtra("single_chat_nickname", 0));
    }

    @Test
    public void chatInfoPinsClearsAndStartsTemporaryGroup() throws Exception {
        login("13800000002");
        SingleChatActivity chat = openChat(B);
        int before = chat.messageAdapter.getCount();
        SingleChatActivity.inputEditText.setText("置顶");
        chat.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> chat.messageAdapter.getCount() == before + 1);
        chat.onOptionsItemSelected((com.actionbarsherlock.view.MenuItem) null);
        ChattingPeopleListActivity info = Robolectric.buildActivity(ChattingPeopleListActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        ((CheckBox) info.findViewById(R.id.top_contact)).setChecked(true);
        assertTrue(LogicManager.getFriendLogic().isTopRecentContact(B));

        info.findViewById(R.id.clear_record).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, LogicManager.getMessageLogic().loadC2CCommonMsgs(B, A).size());

        ListView people = (ListView) info.findViewById(R.id.listview);
        people.performItemClick(null, people.getCount() - 1, 0);
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(SelectUserListActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("is_temp_group", false));
        assertEquals(B, pick.getLongExtra("add_tmp_group_user_id", 0));
    }

    @Test
    public void textSizeChoiceIsSavedAndReadBack() throws Exception {
        ChatSettingActivity settings = Robolectric.buildActivity(ChatSettingActivity.class).setup().get();
        ((Spinner) settings.findViewById(R.id.textsize_spinner)).setSelection(3);
        settings.findViewById(R.id.okbtn).performClick();
        assertTrue(settings.isFinishing());
        ChatSettingActivity again = Robolectric.buildActivity(ChatSettingActivity.class).setup().get();
        assertEquals(3, ((Spinner) again.findViewById(R.id.textsize_spinner)).getSelectedItemPosition());

        login("13800000002");
        SingleChatActivity chat = openChat(B);
        int before = chat.messageAdapter.getCount();
        SingleChatActivity.inputEditText.setText("大字");
        chat.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> chat.messageAdapter.getCount() == before + 1);
        TextView row = (TextView) lastRow(chat);
        assertEquals(22f, row.getTextSize() / row.getResources().getDisplayMetrics().scaledDensity, 0.01f);
    }
}
