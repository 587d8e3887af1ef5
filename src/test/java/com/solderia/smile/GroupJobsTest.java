package com.solderia.smile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.solderia.commonlogic.dao.DbManager;
import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Message;
import com.solderia.mysmile.myview.GroupMemberSelectChatActivity;
import com.solderia.stub.AccountService;
import com.solderia.stub.GroupService;
import com.solderia.stub.MessageService;
import com.solderia.stub.StubServer;

import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

    private static int phoneSeq;
    private long me, friendA, friendB;
    private String myPhone;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AccountService.Accounts all = AccountService.accounts(StubServer.state());
        myPhone = phone();
        me = account(myPhone, "陈家长");
        friendA = account(phone(), "周老师");
        friendB = account(phone(), "吴同学");
        all.befriend(me, friendA);
        all.befriend(me, friendB);
        login(myPhone);
    }

    private static synchronized String phone() {
        return String.format("139%08d", (System.currentTimeMillis() % 1000000) * 100 + (phoneSeq++ % 100));
    }

    private static long account(String phone, String name) {
        AccountService.Account a = AccountService.accounts(StubServer.state()).create(AccountService.ROLE_PARENT);
        a.phone = phone;
        a.password = AccountService.passwordAsSent("123456");
        a.realName = name;
        return a.systemId;
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        boolean done = condition.getAsBoolean();
        for (int i = 0; i < 500 && !done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            done = condition.getAsBoolean();
        }
        assertTrue(done);
    }

    private static void login(String phone) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.login_account)).setText(phone);
        ((TextView) login.findViewById(R.id.login_password)).setText("123456");
        shadowOf(login).clearNextStartedActivities();
        login.findViewById(R.id.login_btn).performClick();
        waitUntil(() -> shadowOf(login).getNextStartedActivity() != null);
    }

    private static android.os.Message call(Consumer<Handler> request) throws InterruptedException {
        final android.os.Message[] got = new android.os.Message[1];
        request.accept(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                got[0] = android.os.Message.obtain(msg);
            }
        });
        waitUntil(() -> got[0] != null);
        return got[0];
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void click(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.performItemClick(list.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirmDialog(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (text != null) {
            ((EditText) shadowOf(dialog).getView()).setText(text);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private long newTempGroup() throws InterruptedException {
        long gid = (Long) call(h -> LogicManager.getGroupLogic().createTempGroup("小组", Arrays.asList(friendA, friendB), h)).obj;
        assertEquals(82, call(h -> LogicManager.getGroupLogic().getMyGroupInfo(h)).what);
        return gid;
    }

    private static Intent picker(boolean temp) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SelectUserListActivity.class);
        intent.putExtra("showcheckbox", true);
        intent.putExtra("showcard", false);
        intent.putExtra("choose_user_to_creategroup", true);
        if (temp) {
            intent.putExtra("is_temp_group", true);
        }
        return intent;
    }

    private CreateGroupActivity pickTwoFriends(boolean temp) throws InterruptedException {
        SelectUserListActivity select = open(SelectUserListActivity.class, picker(temp));
        waitUntil(() -> select.friends.size() == 2);
        click(select.friendListView, 0);
        click(select.friendListView, 1);
        assertEquals(2, select.selectedIds.size());
        select.onOptionsItemSelected((com.actionbarsherlock.view.MenuItem) null);
        Intent create = shadowOf(select).getNextStartedActivity();
        assertEquals(CreateGroupActivity.class.getName(), create.getComponent().getClassName());
        return open(CreateGroupActivity.class, create);
    }

    @Test
    public void temporaryGroupFromPickedFriendsOpensChatForAllMembers() throws Exception {
        CreateGroupActivity create = pickTwoFriends(true);
        EditText name = (EditText) create.findViewById(R.id.groupname_edit);
        assertTrue(name.getText().toString().endsWith("的群聊"));
        assertTrue(name.getText().toString().contains("周老师"));
        create.findViewById(R.id.create).performClick();
        Intent chat = next(create);
        assertEquals("com.solderia.smile.GroupChatActivity", chat.getComponent().getClassName());
        long gid = chat.getLongExtra("single_chat_nickname", 0);
        assertEquals(3, GroupService.members(StubServer.state(), gid).size());
        assertEquals(2, LogicManager.getGroupLogic().loadGroupCombine(gid).getGroupType());
        assertTrue(AccountService.accounts(StubServer.state()).users.get(friendB).groups.contains(gid));
        assertEquals(445, shadowOf(create).getResultCode());
    }

    @Test
    public void fixedGroupWithVerifyRuleShowsInMyGroups() throws Exception {
        CreateGroupActivity create = pickTwoFriends(false);
        assertEquals(View.VISIBLE, create.findViewById(R.id.verify_layout).getVisibility());
        ((EditText) create.findViewById(R.id.groupname_edit)).setText("家委会");
        ((Spinner) create.findViewById(R.id.verify_spinner)).setSelection(1);
        create.findViewById(R.id.create).performClick();
        long gid = next(create).getLongExtra("single_chat_nickname", 0);
        GroupService.Group g = GroupService.groups(StubServer.state()).byId.get(gid);
        assertEquals(GroupService.VERIFY_HOST, g.verifyType);
        assertEquals(GroupService.TYPE_FIXED, g.type);

        GroupListActivity list = open(GroupListActivity.class, new Intent());
        waitUntil(() -> list.groupCombines.size() == 1);
        assertEquals("家委会", list.groupCombines.get(0).getGroupName());
    }

    private SearchGroupActivity search(String keyword) throws InterruptedException {
        SearchGroupActivity search = open(SearchGroupActivity.class, new Intent());
        search.keywordInput.setText(keyword);
        search.keywordInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    @Test
    public void searchAndJoinDirectlyOrByVerifyTheHostAccepts() throws Exception {
        SearchGroupActivity direct = search("20001");
        waitUntil(() -> direct.groups.size() == 1);
        click((ListView) direct.findViewById(R.id.listview), 0);
        waitUntil(direct::isFinishing);
        assertEquals("添加群成功", ShadowToast.getTextOfLatestToast());
        assertTrue(GroupService.members(StubServer.state(), 20001).contains(me));
        assertNotNull(LogicManager.getGroupLogic().loadGroupCombine(20001));

        SearchGroupActivity verify = search("20002");
        waitUntil(() -> verify.groups.size() == 1);
        click((ListView) verify.findViewById(R.id.listview), 0);
        waitUntil(verify::isFinishing);
        Message.CommonMsg request = null;
        for (Message.CommonMsg m : MessageService.inboxes(StubServer.state()).byUser.get(10005L)) {
            if (m.getUint64FromUid() == me && m.hasMsgVerifyReq()) {
                request = m;
            }
        }
        assertEquals(Message.VerifyType.VT_AddGroup, request.getMsgVerifyReq().getUint32VerifyType());
        assertEquals(20002, request.getMsgVerifyReq().getUint64Gid());
        assertFalse(GroupService.members(StubServer.state(), 20002).contains(me));

        login("13800000005");
        final long gid = request.getMsgVerifyReq().getUint64Gid();
        assertEquals(90, call(h -> LogicManager.getGroupLogic().addMemberToGroup(gid, Arrays.asList(me), "加群成功", h)).what);
        assertTrue(GroupService.members(StubServer.state(), 20002).contains(me));
    }

    @Test
    public void searchRefusesClosedGroupsAndReportsNoResult() throws Exception {
        for (String id : new String[] {"20003", "20004"}) {
            SearchGroupActivity closed = search(id);
            waitUntil(() -> closed.groups.size() == 1);
            click((ListView) closed.findViewById(R.id.listview), 0);
            assertEquals("该群不允许申请加入", ShadowToast.getTextOfLatestToast());
            assertFalse(closed.isFinishing());
        }
        assertEquals(91, call(h -> LogicManager.getGroupLogic().addMemberToGroup(20002, Arrays.asList(me), "", h)).what);

        ShadowToast.reset();
        SearchGroupActivity none = search("20001");
        waitUntil(() -> none.groups.size() == 1);
        none.keywordInput.setText("99999999");
        none.keywordInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> "无搜索结果".equals(ShadowToast.getTextOfLatestToast()));
        ListView list = (ListView) none.findViewById(R.id.listview);
        list.layout(0, 0, 480, 1000); // no measure first: measuring recounts the adapter
        assertEquals(0, list.getChildCount());

        search("abc");
        String notAGroupId = ShadowToast.getTextOfLatestToast();
        assertNotNull(notAGroupId);
        ShadowToast.reset();
        search("123456789012345678901");
        assertEquals(notAGroupId, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void groupProfileShowsDataAndOpensGroupChat() throws Exception {
        assertEquals(90, call(h -> LogicManager.getGroupLogic().addMemberToGroup(20001, Arrays.asList(me), "", h)).what);
        assertEquals(82, call(h -> LogicManager.getGroupLogic().getMyGroupInfo(h)).what);
        GroupDataActivity data = open(GroupDataActivity.class, new Intent().putExtra("single_chat_nickname", 20001L));
        waitUntil(() -> data.groupMasterView != null);
        assertEquals("永久群", data.groupTypeView.getText().toString());
        assertEquals("群号 20001", data.groupIdView.getText().toString());
        assertEquals("赵家长", data.groupMasterView.getText().toString());
        assertEquals("长沙县第一小学家长群", data.groupIntroduceView.getText().toString());
        data.sendMsgButton.performClick();
        Intent chat = shadowOf(data).getNextStartedActivity();
        assertEquals("com.solderia.smile.GroupChatActivity", chat.getComponent().getClassName());
        assertEquals(20001L, chat.getLongExtra("single_chat_nickname", 0));
    }

    @Test
    public void groupInfoMembersRenameRemarkSpeakerClearAndQuit() throws Exception {
        long gid = newTempGroup();
        GroupInfoActivity info = open(GroupInfoActivity.class, new Intent().putExtra("single_chat_nickname", gid));

        info.findViewById(R.id.group_members_layout).performClick();
        Intent members = shadowOf(info).getNextStartedActivity();
        GroupMemberListActivity memberList = open(GroupMemberListActivity.class, members);
        waitUntil(() -> memberList.adapter != null && memberList.members.size() == 3);
        click((ListView) memberList.findViewById(R.id.listview), 1);
        Intent single = shadowOf(memberList).getNextStartedActivity();
        assertEquals(SingleChatActivity.class.getName(), single.getComponent().getClassName());
        assertEquals(memberList.members.get(1).getFriendSystemId(), single.getLongExtra("single_chat_nickname", 0));

        info.findViewById(R.id.group_name_layout).performClick();
        confirmDialog("春游群");
        waitUntil(() -> "春游群".equals(LogicManager.getGroupLogic().loadGroupCombine(gid).getGroupName()));
        assertEquals("春游群", GroupService.groups(StubServer.state()).byId.get(gid).name);

        info.findViewById(R.id.group_remark_layout).performClick();
        confirmDialog("我的小组");
        assertEquals("我的小组", info.getSharedPreferences("speaker_sound", Context.MODE_PRIVATE)
                .getString("group" + gid + "_remark", ""));

        View speaker = info.findViewById(R.id.speaker_switch);
        speaker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        speaker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("切换为 听筒模式 播放语音消息", ShadowToast.getTextOfLatestToast());
        assertFalse(info.getSharedPreferences("speaker_sound", Context.MODE_PRIVATE).getBoolean("speaker_mode", true));

        DbManager.getCommonMsgDao().insertOrReplace(Message.CommonMsg.newBuilder().setUint64MsgId(4242).setUint64FromUid(friendA)
                .addUint64ToGid(gid).setUint32MsgType(Message.MessageType.MT_Group)
                .setUint32ContentType(Message.ContentType.CT_Text).setStrTextMsg("hi").setUint64Time(1).build());
        info.findViewById(R.id.clear_btn).performClick();
        confirmDialog(null);
        assertTrue(LogicManager.getMessageLogic().loadGroupCommonMsgs(gid).isEmpty());

        info.findViewById(R.id.quit_btn).performClick();
        confirmDialog(null);
        waitUntil(info::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        assertNull(LogicManager.getGroupLogic().loadGroupCombine(gid));
        assertFalse(GroupService.members(StubServer.state(), gid).contains(me));
    }

    @Test
    public void businessCardToGroupFromFriendsOrGroupMembers() throws Exception {
        long gid = newTempGroup();
        GroupChatActivity chat = open(GroupChatActivity.class, new Intent().putExtra("single_chat_nickname", gid));
        chat.findViewById(R.id.business_titile_textView).performClick();
        Intent cardPicker = shadowOf(chat).getNextStartedActivity();
        assertEquals(gid, cardPicker.getLongExtra("card_to_id", 0));
        SelectUserListActivity select = open(SelectUserListActivity.class, cardPicker);
        waitUntil(() -> select.friends.size() == 2 && select.groupCombines.size() == 1);
        click(select.friendListView, 0);
        Intent confirm = shadowOf(select).getNextStartedActivity();
        assertEquals(GroupSendBusinessCardConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(gid, confirm.getLongExtra("card_to_groupid", 0));
        GroupSendBusinessCardConfirmActivity send = open(GroupSendBusinessCardConfirmActivity.class, confirm);
        send.onOptionsItemSelected((com.actionbarsherlock.view.MenuItem) null);
        assertEquals(3, shadowOf(send).getResultCode());
        Intent card = shadowOf(send).getResultIntent();
        assertEquals(String.valueOf(select.friends.get(0).getFriendSystemId()), card.getStringExtra("card_userid"));
        shadowOf(select).receiveResult(confirm, 3, card);
        assertEquals(3, shadowOf(select).getResultCode());
        assertTrue(select.isFinishing());
        shadowOf(chat).receiveResult(cardPicker, 3, card);
        MessageService.Inboxes boxes = MessageService.inboxes(StubServer.state());
        waitUntil(() -> {
            synchronized (boxes) {
                for (Message.CommonMsg m : boxes.byUser.getOrDefault(friendB, new java.util.ArrayList<>())) {
                    if (m.getUint32ContentType() == Message.ContentType.CT_IDCard
                            && m.getStrTextMsg().contains("!@!" + card.getStringExtra("card_userid") + "!@!")) {
                        return true;
                    }
                }
                return false;
            }
        });

        SelectUserListActivity byGroup = open(SelectUserListActivity.class, cardPicker);
        waitUntil(() -> byGroup.groupCombines.size() == 1);
        byGroup.findViewById(R.id.radio_group).performClick();
        click(byGroup.groupListView, 0);
        Intent members = shadowOf(byGroup).getNextStartedActivity();
        assertEquals(GroupMemberSelectChatActivity.class.getName(), members.getComponent().getClassName());
        GroupMemberSelectChatActivity pick = open(GroupMemberSelectChatActivity.class, members);
        ListView list = (ListView) pick.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        int other = 0;
        while (((com.solderia.logic.module.Data.VerboseFriendCombine) list.getAdapter().getItem(other)).getFriendSystemId() == me) {
            other++;
        }
        click(list, other);
        Intent groupCard = shadowOf(pick).getNextStartedActivity();
        assertEquals(GroupSendBusinessCardConfirmActivity.class.getName(), groupCard.getComponent().getClassName());
        assertEquals(gid, groupCard.getLongExtra("card_to_groupid", 0));
    }
}
