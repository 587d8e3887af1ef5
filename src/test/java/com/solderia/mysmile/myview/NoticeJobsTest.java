package com.solderia.mysmile.myview;

import static com.solderia.mysmile.ContactsJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.solderia.commonlogic.dao.DbManager;
import com.solderia.logic.LogicManager;
import com.solderia.logic.module.CommonApplications;
import com.solderia.logic.module.Message;
import com.solderia.logic.module.SchoolServiceContract;
import com.solderia.mysmile.ContactsJobsTest;
import com.solderia.mysmile.FragmentTabsPager;
import com.solderia.mysmile.widget.FloatView;
import com.solderia.mysmile.widget.MyWindowManager;
import com.solderia.smile.LoginActivity;
import com.solderia.smile.NetHelperActivity;
import com.solderia.smile.NotifyMsgListActivity;
import com.solderia.smile.R;
import com.solderia.smile.SendPcCommondActivity;
import com.solderia.stub.AccountService;
import com.solderia.stub.GroupService;
import com.solderia.stub.NoticeService;
import com.solderia.stub.StubServer;
import com.telvira.edu.DetailHomeworkActivity;
import com.telvira.edu.net.SocketHttpRequester;
import com.telvira.edu.util.Constant;

import java.lang.reflect.Proxy;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest {

    private static final long PARENT = 10002L;
    private static final long PC = 90000001L;
    private FragmentTabsPager main;

    @Before
    public void setUp() {
        StubServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static void deliver(String... lines) throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            for (String part : lines[i].split(";")) {
                text.append("notice.").append(i + 1).append('.').append(part).append('\n');
            }
        }
        NoticeService.deliver(StubServer.state(), text.toString());
    }

    /** Logs in the seeded parent and opens the main screen, whose messages tab polls the inbox. */
    private void login() throws InterruptedException {
        Intent next = ContactsJobsTest.login(AccountService.accounts(StubServer.state()).users.get(PARENT));
        main = Robolectric.buildActivity(FragmentTabsPager.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView laidOut(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static View row(ListView list, int id, String text) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(id)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private static Intent click(Activity activity, ListView list, View row) {
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A context-menu pick (order 0 = delete) on the row at position. */
    private static MenuItem menuItem(int groupId, int itemId, int position) {
        return item(MenuItem.class, groupId, itemId, position);
    }

    private static <T> T item(Class<T> type, int groupId, int itemId, int position) {
        AdapterView.AdapterContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(null, position, position);
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "getItemId": return itemId;
                    case "getGroupId": return groupId;
                    case "getOrder": return 0;
                    case "getMenuInfo": return info;
                    default: return null;
                    }
                }));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int unread(Long serviceId) {
        Integer n = DbManager.getSchoolServiceContractDao().load(serviceId).getUnreadNum();
        return n == null ? 0 : n;
    }

    @Test
    public void messagesTabShowsSchoolRowWithUnreadAndTapOpensServicesAndClears() throws Exception {
        deliver("to=10002;type=SchoolNotice;text=明天开家长会", "to=10002;type=HomeworkRemind;text=朗读第三课");
        login();
        ListView list = (ListView) main.findViewById(R.id.recentmsglist);
        String school = main.getString(R.string.name_schoolservice);
        waitUntil(() -> row(list, R.id.nickname, school) != null
                && "2".equals(((TextView) row(list, R.id.nickname, school).findViewById(R.id.msg_num)).getText().toString()));
        View schoolRow = row(list, R.id.nickname, school);
        assertEquals("有未读的新消息", ((TextView) schoolRow.findViewById(R.id.msg_content)).getText().toString());
        assertTrue(((TextView) schoolRow.findViewById(R.id.lastmsgtime)).getText().length() > 0);
        Intent next = click(main, list, schoolRow);
        assertEquals(WoweSchoolServiceActivity.class.getName(), next.getComponent().getClassName());
        main.sendBroadcast(new Intent("com.solderia.smile.updatecontacts.broadcast"));
        waitUntil(() -> row(list, R.id.nickname, school).findViewById(R.id.msg_num).getVisibility() == View.GONE);
    }

    @Test
    public void schoolServicesOpenTheirListsWhichDeleteAndUpdateLive() throws Exception {
        // a teacher's app sends a homework to the parent's class; the server reminds the class's parents
        assertTrue(SocketHttpRequester.post(Constant.SEND_HOMEWORK_URL, Map.of("teacherCode", "10001", "title", "数学作业",
                "content", "练习册第5页", "status", "1", "classCodes", "2001"), null));
        deliver("to=10002;type=GradesRemind;text=期中成绩已发布",
                "to=10002;type=SignOnOff;text=07:45 到校", "to=10002;type=SignOnOff;text=16:30 离校",
                "to=10002;type=SchoolNotice;text=运动会通知;url=http://127.0.0.1:8044/notice/1.htm");
        login();
        waitUntil(() -> unread(SchoolServiceContract.CONTACTS_ID_SIGNONOFFINFO) == 2);
        WoweSchoolServiceActivity services = open(WoweSchoolServiceActivity.class, new Intent());
        ListView serviceList = (ListView) services.findViewById(R.id.pluglistview);

        Intent homework = click(services, serviceList, row(serviceList, R.id.nickname, services.getString(R.string.name_homeworkremind)));
        assertEquals(0, unread(SchoolServiceContract.CONTACTS_ID_HOMEWORKREMIND));
        WoweMsgCommonRemindActivy remind = open(WoweMsgCommonRemindActivy.class, homework);
        ListView groups = laidOut((ListView) remind.findViewById(R.id.pluglistview));
        ListView inner = laidOut((ListView) groups.getChildAt(0).findViewById(R.id.listview));
        Intent detail = click(remind, inner, inner.getChildAt(0));
        assertEquals("com.telvira.edu.DetailHomeworkActivity", detail.getComponent().getClassName());
        assertEquals("push", detail.getStringExtra("type"));
        DetailHomeworkActivity opened = open(DetailHomeworkActivity.class, detail);
        waitUntil(() -> "数学作业".equals(((TextView) opened.findViewById(R.id.detail_title)).getText().toString()));

        Intent notice = click(services, serviceList, row(serviceList, R.id.nickname, services.getString(R.string.name_schoolnotice)));
        WoweMsgCommonRemindActivy notices = open(WoweMsgCommonRemindActivy.class, notice);
        ListView noticeGroups = laidOut((ListView) notices.findViewById(R.id.pluglistview));
        ListView noticeItems = laidOut((ListView) noticeGroups.getChildAt(0).findViewById(R.id.listview));
        Intent page = click(notices, noticeItems, noticeItems.getChildAt(0));
        assertEquals("http://127.0.0.1:8044/notice/1.htm", page.getStringExtra("url"));
        deliver("to=10002;type=SchoolNotice;text=第二条通知");
        LogicManager.getMessageLogic().pollAllUnreadInfo(null);
        waitUntil(() -> LogicManager.getMessageLogic().loadCommonMsgs(11).size() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, noticeGroups.getAdapter().getCount() + ((ListView) laidOut(noticeGroups).getChildAt(0)
                .findViewById(R.id.listview)).getAdapter().getCount() - 1);
        notices.onContextItemSelected(menuItem(0, 0, 0));
        assertEquals(1, LogicManager.getMessageLogic().loadCommonMsgs(11).size());

        Intent grades = click(services, serviceList, row(serviceList, R.id.nickname, services.getString(R.string.name_result_parent)));
        WoweCommonDialogMsgActivity gradeList = open(WoweCommonDialogMsgActivity.class, grades);
        assertEquals(1, ((ListView) gradeList.findViewById(R.id.listview)).getAdapter().getCount());
        gradeList.onOptionsItemSelected(item(com.actionbarsherlock.view.MenuItem.class, 0, 0, 0));
        assertEquals(WoweWebviewActivity.class.getName(), shadowOf(gradeList).getNextStartedActivity().getComponent().getClassName());

        Intent sign = click(services, serviceList, row(serviceList, R.id.nickname, services.getString(R.string.name_signonoff)));
        SignOnOffListActivity signList = open(SignOnOffListActivity.class, sign);
        ExpandableListView timeline = (ExpandableListView) signList.findViewById(R.id.expandlist);
        assertEquals(1, timeline.getExpandableListAdapter().getGroupCount());
        assertEquals(2, timeline.getExpandableListAdapter().getChildrenCount(0));
        signList.onContextItemSelected(menuItem(0, 0, 0));
        assertEquals(1, timeline.getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void verifyRequestsAcceptAddsFriendAndMemberIgnoreLeavesIt() throws Exception {
        AccountService.Accounts accounts = AccountService.accounts(StubServer.state());
        GroupService.Group group = GroupService.groups(StubServer.state()).byId.get(20002L);
        group.members.add(PARENT);
        accounts.users.get(PARENT).verifyType = 1;
        try {
            answerRequests(accounts, group);
        } finally {
            accounts.users.get(PARENT).verifyType = 0;
            accounts.users.get(PARENT).friends.remove(10005L);
            accounts.users.get(10005L).friends.remove(PARENT);
            group.members.remove(PARENT);
            group.members.remove(10003L);
            accounts.users.get(10003L).groups.remove(20002L);
        }
    }

    private void answerRequests(AccountService.Accounts accounts, GroupService.Group group) throws Exception {
        deliver("to=10002;type=VT_AddFriend;from=10005;text=赵家长请求加好友",
                "to=10002;type=VT_AddGroup;from=10003;gid=20002;text=李小明申请入群",
                "to=10002;type=VT_AddFriend;from=10004;text=张小红请求加好友");
        login();
        waitUntil(() -> LogicManager.getMessageLogic().loadSystemAndVerifyCommonMsgs().size() == 3);
        NotifyMsgListActivity notify = open(NotifyMsgListActivity.class, new Intent());
        ListView list = (ListView) notify.findViewById(R.id.listview);

        answer(notify, list, "赵家长请求加好友", 0);
        waitUntil(() -> accounts.users.get(PARENT).friends.contains(10005L));
        answer(notify, list, "李小明申请入群", 0);
        waitUntil(() -> group.members.contains(10003L));
        waitUntil(() -> list.getAdapter().getCount() == 1);
        answer(notify, list, "张小红请求加好友", 1);
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(!accounts.users.get(PARENT).friends.contains(10004L));
    }

    private static void answer(NotifyMsgListActivity notify, ListView list, String text, int choice) {
        click(notify, list, row(list, R.id.content, text));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((Spinner) popup.getContentView().findViewById(R.id.spinner)).setSelection(choice);
        popup.getContentView().findViewById(R.id.confirmbtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void greenNetReportsListAndCommandReachesBoundPc() throws Exception {
        login();
        deliver("to=10002;type=NetGuard;from=" + PC + ";event=5;text=正在访问游戏网站");
        NetHelperActivity net = open(NetHelperActivity.class, new Intent());
        ListView list = (ListView) net.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 1 && list.getVisibility() == View.VISIBLE);
        assertEquals(0, (int) DbManager.getCommonApplicationDao().load(CommonApplications.CONTACTS_ID_NET).getUnreadNum());
        Intent command = click(net, laidOut(list), laidOut(list).getChildAt(0));
        assertEquals(SendPcCommondActivity.class.getName(), command.getComponent().getClassName());

        SendPcCommondActivity send = open(SendPcCommondActivity.class, command);
        ((Spinner) send.findViewById(R.id.spinner)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(send::isFinishing);
        Message.NetGuardInfo sent = NoticeService.commandsTo(StubServer.state(), PC).get(0);
        assertEquals(3, sent.getUint32Action());
        assertEquals(5, sent.getUint32EventId());

        net.onContextItemSelected(menuItem(0, 0, 0));
        assertEquals(0, LogicManager.getMessageLogic().loadNetGuardCommonMsgs().size());
    }

    @Test
    public void emergencyAndSchoolNoticePopupsShowDragCloseAndOpenPages() throws Exception {
        java.lang.reflect.Field single = MyWindowManager.class.getDeclaredField("manager");
        single.setAccessible(true);
        single.set(null, null); // the singleton outlives the application of an earlier test
        MyWindowManager windows = MyWindowManager.getInstance(RuntimeEnvironment.getApplication());
        login();
        deliver("to=10002;type=EmergencyNotice;text=暴雨停课;url=http://127.0.0.1:8044/n/2.htm;notify=http://127.0.0.1:8044/notice/read;code=7");
        LogicManager.getMessageLogic().pollAllUnreadInfo(null);
        waitUntil(() -> NoticeService.receipts(StubServer.state()).list.contains("id=7&userId=10002"));
        FloatView popup = windows.getView(null, null, null, null, 0);
        assertEquals("暴雨停课", ((TextView) popup.findViewById(R.id.content)).getText().toString());
        assertEquals(main.getString(R.string.name_emergencynotice), ((TextView) popup.findViewById(R.id.title)).getText().toString());
        assertEquals(5, ((TextView) popup.findViewById(R.id.time)).getText().length());
        int x = ((WindowManager.LayoutParams) popup.getLayoutParams()).x;
        popup.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        popup.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 140, 120, 0));
        assertEquals(x + 40, ((WindowManager.LayoutParams) popup.getLayoutParams()).x);
        popup.findViewById(R.id.contentLayout).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.solderia.smile.CommonWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8044/n/2.htm", page.getStringExtra("url"));

        deliver("to=10002;type=EmergencyNotice;text=大风预警;url=http://127.0.0.1:8044/n/4.htm;notify=http://127.0.0.1:8044/notice/read;code=8");
        LogicManager.getMessageLogic().pollAllUnreadInfo(null);
        waitUntil(() -> NoticeService.receipts(StubServer.state()).list.contains("id=8&userId=10002"));
        assertEquals("大风预警", ((TextView) windows.getView(null, null, null, null, 0).findViewById(R.id.content)).getText().toString());
        deliver("to=10002;type=SchoolNotice;text=家长会;url=http://127.0.0.1:8044/n/3.htm"); // while the emergency popup is up
        LogicManager.getMessageLogic().pollAllUnreadInfo(null);
        waitUntil(() -> LogicManager.getMessageLogic().loadCommonMsgs(11).size() == 1
                && "家长会".equals(((TextView) windows.getView(null, null, null, null, 0).findViewById(R.id.content)).getText().toString()));
        FloatView notice = windows.getView(null, null, null, null, 0);
        assertEquals(main.getString(R.string.name_schoolnotice), ((TextView) notice.findViewById(R.id.title)).getText().toString());
        LogicManager.getAccountLogic().clearCurrentAccount();
        notice.findViewById(R.id.contentLayout).performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8044/n/3.htm", login.getStringExtra("popwindowurl"));
        windows.show("再次提醒", "10:00", "学校公告", "http://127.0.0.1:8044/n/3.htm", 11);
        FloatView again = windows.getView(null, null, null, null, 0);
        assertTrue(again.getParent() != null);
        again.findViewById(R.id.close).performClick();
        assertTrue(again.getParent() == null);
    }

    @Test
    public void greenNetCommandRefusedBySignedOutSessionKeepsScreenOpen() throws Exception {
        login();
        deliver("to=10002;type=NetGuard;from=" + PC + ";event=6;text=深夜上网");
        LogicManager.getMessageLogic().pollNetGuardInfo(null);
        waitUntil(() -> LogicManager.getMessageLogic().loadNetGuardCommonMsgs().size() == 1);
        Intent intent = new Intent().putExtra("notify_id", LogicManager.getMessageLogic().loadNetGuardCommonMsgs().get(0).getUint64MsgId());
        SendPcCommondActivity send = open(SendPcCommondActivity.class, intent);
        int before = NoticeService.commandsTo(StubServer.state(), PC).size();
        LogicManager.getAccountLogic().clearCurrentAccount();
        ((Spinner) send.findViewById(R.id.spinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "发送指令失败，请重试".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(!send.isFinishing());
        assertEquals(before, NoticeService.commandsTo(StubServer.state(), PC).size());
    }
}
