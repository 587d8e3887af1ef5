package com.solderia.smile;

import static com.solderia.smile.SettingVoiceTestJobsTest.TEACHER;
import static com.solderia.smile.SettingVoiceTestJobsTest.hasRow;
import static com.solderia.smile.SettingVoiceTestJobsTest.login;
import static com.solderia.smile.SettingVoiceTestJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.solderia.commonlogic.dao.DbManager;
import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Message;
import com.solderia.logic.module.RecentContacts;
import com.solderia.mysmile.FragmentTabsPager;
import com.solderia.stub.AccountService;
import com.solderia.stub.StubServer;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The teacher build's voice test, from StartActivity through the main screen's "+" menu (smile.app.version=TEACHER). */
@RunWith(RobolectricTestRunner.class)
public class TeacherVoiceTestJobsTest {
    static final long[] STUDENTS = { 10003L, 10004L };

    @Before
    public void setUp() {
        StubServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** StartActivity → login as the seeded teacher → "+" menu → 语音评测 → pick the students → the voice test screen. */
    static TeacherAddVoiceTestActivity openVoiceTest(long... students) throws InterruptedException {
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication()
                .getString(R.string.shardpreference_newuserguide), 0).edit().putBoolean("guided", true).commit();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        waitUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        FragmentTabsPager main = Robolectric.buildActivity(FragmentTabsPager.class, login("13800000001")).setup().get();
        MenuBuilder menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        menu.findItem(R.id.action_plus).getActionProvider().onCreateActionView().findViewById(R.id.menu_icon).performClick();
        View entry = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.voicetest_area);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        SelectUserListActivity select = Robolectric
                .buildActivity(SelectUserListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitUntil(() -> select.friends.size() == 4);
        for (long student : students) {
            for (int i = 0; i < select.friends.size(); i++) {
                if (select.friends.get(i).getFriendSystemId() == student) {
                    select.friendListView.performItemClick(select.friendAdapter.getView(i, null, select.friendListView), i, i);
                }
            }
        }
        select.onOptionsItemSelected((com.actionbarsherlock.view.MenuItem) null);
        return Robolectric.buildActivity(TeacherAddVoiceTestActivity.class, shadowOf(select).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void voiceTestFromTeacherReachesTwoStudents() throws Exception {
        TeacherAddVoiceTestActivity screen = openVoiceTest(STUDENTS);
        screen.findViewById(R.id.next).performClick();
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(R.id.content)).setText("请朗读: Good morning");
        screen.findViewById(R.id.next).performClick();
        waitUntil(screen::isFinishing);
        assertEquals("语音评测提交成功", ShadowToast.getTextOfLatestToast());

        for (long student : STUDENTS) {
            FragmentTabsPager main = Robolectric
                    .buildActivity(FragmentTabsPager.class, login("1380000000" + (student - 10000))).setup().get();
            waitUntil(() -> hasRow(main, RecentContacts.CONTACTS_ID_VOICE));
            List<Message.CommonMsg> got = LogicManager.getMessageLogic()
                    .loadCommonMsgs(Message.MessageType.MT_VoiceTest.getNumber());
            assertEquals(1, got.size());
            assertEquals(TEACHER, got.get(0).getUint64FromUid());
            assertEquals("请朗读: Good morning", got.get(0).getMsgTestMsg().getStringQuestion());
            assertEquals(1, (int) DbManager.getRecentContactsDao().load(RecentContacts.CONTACTS_ID_VOICE).getUnreadNum());
        }
    }

    @Test
    public void voiceTestRejectedForClosedSessionKeepsScreenOpen() throws Exception {
        TeacherAddVoiceTestActivity screen = openVoiceTest(STUDENTS[0]);
        ((TextView) screen.findViewById(R.id.content)).setText("read");
        AccountService.accounts(StubServer.state()).sessions.remove(LogicManager.getAccountLogic().getCurrentSessionId());
        screen.findViewById(R.id.next).performClick();
        waitUntil(() -> "语音评测提交失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
