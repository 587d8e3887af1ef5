package com.solderia.smile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.solderia.commonlogic.dao.DbManager;
import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Message;
import com.solderia.logic.module.RecentContacts;
import com.solderia.mysmile.FragmentTabsPager;
import com.solderia.smile.ui.view.WiperSwitch;
import com.solderia.stub.MessageService;
import com.solderia.stub.StubServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingVoiceTestJobsTest {
    static final long TEACHER = 10001L, PARENT = 10002L;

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
        assertTrue("timed out", done.getAsBoolean());
    }

    static Intent login(String phone) throws InterruptedException {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.accountEdit.setText(phone);
        a.passwordEdit.setText("123456");
        a.findViewById(R.id.login_btn).performClick();
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    static boolean hasRow(FragmentTabsPager main, long contactId) {
        ListView list = (ListView) main.findViewById(R.id.recentmsglist);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((RecentContacts) list.getAdapter().getItem(i)).getContactsId() == contactId) {
                return true;
            }
        }
        return false;
    }

    static void drag(WiperSwitch view, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 2, 0));
    }

    /** A teacher's message reaches the parent's inbox; the poll stores it and the main screen notifies. */
    static Notification nextNotification(NotificationManager nm, long id) throws InterruptedException {
        nm.cancel(999);
        MessageService.inboxes(StubServer.state()).deliver(PARENT, Message.CommonMsg.newBuilder().setUint64MsgId(id)
                .setUint64FromUid(TEACHER).addUint64ToUid(PARENT).setUint32MsgType(Message.MessageType.MT_C2C)
                .setUint32ContentType(Message.ContentType.CT_Text).setStrTextMsg("msg" + id)
                .setUint64Time(System.currentTimeMillis() / 1000).build());
        LogicManager.getMessageLogic().pollAllUnreadInfo(new Handler(Looper.getMainLooper()));
        waitUntil(() -> shadowOf(nm).getNotification(999) != null);
        return shadowOf(nm).getNotification(999);
    }

    @Test
    public void settingsSwitchesDriveNotificationAndClearEmptiesMessages() throws Exception {
        ActivityController<FragmentTabsPager> controller = Robolectric
                .buildActivity(FragmentTabsPager.class, login("13800000002")).setup();
        FragmentTabsPager main = controller.get();
        MenuBuilder menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        View more = menu.findItem(R.id.action_more).getActionProvider().onCreateActionView();
        more.findViewById(R.id.menu_icon).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.setting_area).performClick();
        Intent toSettings = shadowOf(main).getNextStartedActivity();
        controller.pause();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, toSettings).setup().get();

        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
        WiperSwitch sound = (WiperSwitch) settings.findViewById(R.id.sound_btn);
        WiperSwitch vibrate = (WiperSwitch) settings.findViewById(R.id.vibrate_btn);
        assertTrue(sound.isChecked() && vibrate.isChecked());
        drag(sound, 2);
        assertFalse(settings.getSharedPreferences(settings.getString(R.string.shardpreference_sound), 0)
                .getBoolean("sound", true));
        Notification n = nextNotification(nm, 901);
        assertEquals(0, n.defaults & Notification.DEFAULT_SOUND);
        assertTrue(shadowOf(vibrator).isVibrating());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        drag(sound, 40);
        drag(vibrate, 2);
        assertFalse(settings.getSharedPreferences(settings.getString(R.string.shardpreference_vibrate), 0)
                .getBoolean("vibrate", true));
        n = nextNotification(nm, 902);
        assertEquals(Notification.DEFAULT_SOUND, n.defaults & Notification.DEFAULT_SOUND);
        assertFalse(shadowOf(vibrator).isVibrating());

        int[] rows = { R.id.userinfo, R.id.privacy_setting, R.id.chat_setting, R.id.update_pwd, R.id.about, R.id.logout };
        Class<?>[] targets = { com.solderia.mysmile.myview.WowePersonalInfoActivity.class,
                SettingAddFriendRightActivity.class, ChatSettingActivity.class, UpdatePwdActivity.class,
                AboutActivity.class, com.solderia.mysmile.myview.WoweLogoutActivity.class };
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            assertEquals(targets[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }

        assertTrue(DbManager.getCommonMsgDao().count() > 0);
        settings.findViewById(R.id.clear_chat_history).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("恭喜,清空聊天记录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, DbManager.getCommonMsgDao().count());
        assertTrue(hasRow(main, TEACHER));
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(hasRow(main, TEACHER));
    }
}
