package com.solderia.mysmile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.solderia.commonlogic.dao.DbManager;
import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Data;
import com.solderia.logic.module.Message;
import com.solderia.mysmile.myview.GroupMemberAddFriendActivity;
import com.solderia.mysmile.myview.WoweAddFriendActivity;
import com.solderia.smile.LoginActivity;
import com.solderia.smile.R;
import com.solderia.smile.UserDetailsActivity;
import com.solderia.stub.AccountService;
import com.solderia.stub.MessageService;
import com.solderia.stub.RelationService;
import com.solderia.stub.StubServer;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Contacts tab, adding and deleting friends, with users made fresh on the stub. */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {

    private FragmentTabsPager main;

    @Before
    public void setUp() {
        StubServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    public static AccountService.Account newUser(String name, int friendRight) {
        AccountService.Account a = AccountService.accounts(StubServer.state()).create(AccountService.ROLE_PARENT);
        a.phone = "139" + String.format("%08d", a.systemId);
        a.password = AccountService.passwordAsSent("123456");
        a.realName = name;
        a.verifyType = friendRight;
        return a;
    }

    public static void befriend(AccountService.Account a, AccountService.Account b) {
        AccountService.accounts(StubServer.state()).befriend(a.systemId, b.systemId);
    }

    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        boolean done = condition.getAsBoolean();
        for (int i = 0; i < 500 && !done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            done = condition.getAsBoolean();
        }
        assertTrue(done);
    }

    /** Logs in through LoginActivity and returns the intent of the main screen it starts. */
    public static Intent login(AccountService.Account user) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.login_account)).setText(user.phone);
        ((TextView) login.findViewById(R.id.login_password)).setText("123456");
        shadowOf(login).clearNextStartedActivities();
        login.findViewById(R.id.login_btn).performClick();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(FragmentTabsPager.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private ListView openContacts(AccountService.Account user) throws InterruptedException {
        return openContacts(user, () -> { });
    }

    private ListView openContacts(AccountService.Account user, Runnable afterLogin) throws InterruptedException {
        Intent intent = login(user);
        afterLogin.run();
        main = Robolectric.buildActivity(FragmentTabsPager.class, intent).setup().get();
        main.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) main.contractFragment.getView().findViewById(R.id.lvContact);
        layout(list, 2000);
        return list;
    }

    /** Touches the 24x2700 side bar at height y and returns the list's first visible row. */
    private static int touchSideBar(View sideBar, ListView list, int y) {
        sideBar.measure(View.MeasureSpec.makeMeasureSpec(24, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2700, View.MeasureSpec.EXACTLY));
        sideBar.layout(0, 0, 24, 2700);
        layout(list, 60);
        sideBar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, y, 0));
        layout(list, 60);
        return list.getFirstVisiblePosition();
    }

    private static void layout(ListView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
    }

    private static UserDetailsActivity details(long id) throws InterruptedException {
        UserDetailsActivity d = Robolectric.buildActivity(UserDetailsActivity.class,
                new Intent().putExtra("single_chat_nickname", id)).setup().get();
        waitUntil(() -> d.findViewById(R.id.send_msg_btn) != null);
        return d;
    }

    private static ListView search(WoweAddFriendActivity add, String keyword) {
        ((TextView) add.findViewById(R.id.keyword)).setText(keyword);
        add.findViewById(R.id.search).performClick();
        return (ListView) add.findViewById(R.id.listview);
    }

    private static String nick(ListView list, int i) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.contactitem_nick)).getText().toString();
    }

    @Test
    public void contactsAreSortedByPinyinWithHeadersAndSideBarAndOpenTheChat() throws Exception {
        AccountService.Account me = newUser("赵一", 0);
        AccountService.Account wang = newUser("王五", 0);
        AccountService.Account li = newUser("李四", 0);
        AccountService.Account zhang = newUser("张三", 0);
        befriend(me, wang);
        befriend(me, li);
        befriend(me, zhang);
        long gid = 770000L + me.systemId;
        ListView list = openContacts(me, () -> {
            DbManager.getGroupIdDao().insertOrReplace(new com.solderia.logic.module.GroupId(gid));
            DbManager.getGroupCombineDao().insertOrReplace(Data.GroupCombine.newBuilder().setGroupId(gid)
                    .setGroupType(1).setGroupName("三年级一班").setHostSystemId(wang.systemId).build());
        });
        waitUntil(() -> list.getAdapter().getCount() == 3 && nick(list, 0).length() > 0);

        assertEquals("李四", nick(list, 0));
        assertEquals("王五", nick(list, 1));
        assertEquals("张三", nick(list, 2));
        TextView header = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.contactitem_catalog);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("W", header.getText().toString());
        assertEquals(1, ((SectionIndexer) list.getAdapter()).getPositionForSection('W'));
        View sideBar = main.contractFragment.getView().findViewById(R.id.sideBar);
        assertEquals(View.VISIBLE, sideBar.getVisibility());
        assertEquals(1, touchSideBar(sideBar, list, 2350));
        layout(list, 2000);

        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("com.solderia.smile.SingleChatActivity", chat.getComponent().getClassName());
        assertEquals(zhang.systemId, chat.getLongExtra("single_chat_nickname", 0));

        ((android.widget.RadioButton) main.contractFragment.getView().findViewById(R.id.radio_group)).setChecked(true);
        ListView groups = (ListView) main.contractFragment.getView().findViewById(R.id.listview);
        assertEquals(View.VISIBLE, main.contractFragment.getView().findViewById(R.id.group_page).getVisibility());
        assertEquals(1, groups.getAdapter().getCount());
        assertEquals("三年级一班", ((TextView) groups.getAdapter().getView(0, null, groups)
                .findViewById(R.id.contactitem_nick)).getText().toString());
        android.widget.ImageView avatar = (android.widget.ImageView) groups.getAdapter().getView(0, null, groups)
                .findViewById(R.id.contactitem_avatar_iv);
        waitUntil(() -> avatar.getDrawable() != null);
        groups.performItemClick(groups.getAdapter().getView(0, null, groups), 0, 0);
        Intent groupChat = shadowOf(main).getNextStartedActivity();
        assertEquals("com.solderia.smile.GroupChatActivity", groupChat.getComponent().getClassName());
        assertEquals(gid, groupChat.getLongExtra("single_chat_nickname", 0));

        // A name with a non-Chinese char above 128 and an empty name, as a parent can register.
        AccountService.Account other = newUser("钱二", 0);
        befriend(other, newUser("古丽·买买提", 0));
        befriend(other, newUser("", 0));
        befriend(other, li);
        ListView odd = openContacts(other);
        waitUntil(() -> odd.getAdapter().getCount() == 3 && nick(odd, 2).length() > 0);
        layout(odd, 2000);
        assertEquals("古丽·买买提", nick(odd, 1));
        assertEquals(2, touchSideBar(main.contractFragment.getView().findViewById(R.id.sideBar), odd, 1250));
    }

    @Test
    public void addFriendByPhoneAddsBothWaysAndByNameSendsAVerifyRequest() throws Exception {
        AccountService.Account me = newUser("孙一", 0);
        AccountService.Account open = newUser("周二", 0);
        AccountService.Account guarded = newUser("吴验证", RelationService.RIGHT_VERIFY);
        openContacts(me);
        View empty = main.contractFragment.getView().findViewById(R.id.layout_nofriend);
        assertEquals(View.VISIBLE, empty.getVisibility());
        empty.performClick();
        Intent addIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(WoweAddFriendActivity.class.getName(), addIntent.getComponent().getClassName());

        WoweAddFriendActivity add = Robolectric.buildActivity(WoweAddFriendActivity.class, addIntent).setup().get();
        ListView results = search(add, open.phone);
        waitUntil(() -> results.getAdapter().getCount() == 1);
        search(add, "13000000000");
        waitUntil(() -> "无搜索结果".equals(ShadowToast.getTextOfLatestToast()));
        results.layout(0, 0, 480, 1000); // no measure first: measuring recounts the adapter
        search(add, open.phone);
        waitUntil(() -> results.getAdapter().getCount() == 1);
        results.getAdapter().getView(0, null, results).findViewById(R.id.add_user).performClick();
        waitUntil(add::isFinishing);
        assertTrue(open.friends.contains(me.systemId));
        assertTrue(me.friends.contains(open.systemId));
        waitUntil(() -> LogicManager.getFriendLogic().loadMyVerboseFriendCombines().size() == 1);
        assertEquals("周二", LogicManager.getFriendLogic().loadMyVerboseFriendCombines().get(0).getRealName());

        WoweAddFriendActivity second = Robolectric.buildActivity(WoweAddFriendActivity.class).setup().get();
        ListView found = search(second, "吴验证");
        waitUntil(() -> found.getAdapter().getCount() == 1);
        found.getAdapter().getView(0, null, found).findViewById(R.id.add_user).performClick();
        waitUntil(second::isFinishing);
        assertEquals("验证请求发送成功，请等待对方处理你的请求信息", ShadowToast.getTextOfLatestToast());
        assertFalse(guarded.friends.contains(me.systemId));
        boolean asked = false;
        for (Message.CommonMsg m : MessageService.inboxes(StubServer.state()).byUser.get(guarded.systemId)) {
            asked |= m.getUint64FromUid() == me.systemId && m.hasMsgVerifyReq();
        }
        assertTrue(asked);

        me.verifyType = RelationService.RIGHT_VERIFY;
        login(guarded);
        UserDetailsActivity requester = details(me.systemId);
        Button accept = (Button) requester.findViewById(R.id.send_msg_btn);
        accept.performClick();
        waitUntil(() -> "发消息".equals(accept.getText().toString()));
        assertTrue(me.friends.contains(guarded.systemId));

        ListView peerContacts = openContacts(open);
        waitUntil(() -> peerContacts.getAdapter().getCount() == 1 && nick(peerContacts, 0).length() > 0);
        assertEquals("孙一", nick(peerContacts, 0));
    }

    @Test
    public void addFriendErrorsAreShown() throws Exception {
        AccountService.Account me = newUser("郑一", 0);
        AccountService.Account closed = newUser("冯关闭", RelationService.RIGHT_NOBODY);
        login(me);
        WoweAddFriendActivity add = Robolectric.buildActivity(WoweAddFriendActivity.class).setup().get();
        ListView results = search(add, "没有这个人");
        waitUntil(() -> "无搜索结果".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, results.getAdapter().getCount());

        search(add, closed.phone);
        waitUntil(() -> results.getAdapter().getCount() == 1);
        results.getAdapter().getView(0, null, results).findViewById(R.id.add_user).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("添加好友失败"));
        assertEquals("添加好友失败:对方不允许任何人加为好友", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void addFriendFromAGroupsMemberList() throws Exception {
        AccountService.Account me = newUser("钱一", 0);
        AccountService.Account member = newUser("陈成员", 0);
        login(me);
        long gid = 880000L + me.systemId;
        DbManager.getGroupCombineDao().insertOrReplace(Data.GroupCombine.newBuilder().setGroupId(gid).setGroupType(1)
                .setGroupName("家长群").setHostSystemId(member.systemId)
                .addMemberSystemId(member.systemId).addMemberSystemId(me.systemId).build());

        GroupMemberAddFriendActivity group = Robolectric.buildActivity(GroupMemberAddFriendActivity.class,
                new Intent().putExtra("group_id", gid)).setup().get();
        waitUntil(() -> group.findViewById(R.id.listview) != null
                && ((ListView) group.findViewById(R.id.listview)).getAdapter().getCount() == 2);
        ListView members = (ListView) group.findViewById(R.id.listview);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        for (int i = 0; i < 2; i++) {
            View row = members.getAdapter().getView(i, null, members);
            if ("陈成员".equals(((TextView) row.findViewById(R.id.contactitem_nick)).getText().toString())) {
                row.findViewById(R.id.add_user).performClick();
            }
        }
        waitUntil(group::isFinishing);
        assertEquals(1, shadowOf(group).getResultCode());
        assertTrue(member.friends.contains(me.systemId));
        assertTrue(me.friends.contains(member.systemId));
    }

    private static RoboMenuItem contextItem(View row, int position) {
        return new RoboMenuItem() {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(row, position, position);
            }
        };
    }

    @Test
    public void deleteFriendByLongPressGoesBothWaysAndAFailureIsShown() throws Exception {
        AccountService.Account me = newUser("褚一", 0);
        AccountService.Account gone = newUser("卫删除", 0);
        AccountService.Account other = newUser("蒋留下", 0);
        befriend(me, gone);
        befriend(me, other);
        ListView list = openContacts(me);
        waitUntil(() -> list.getAdapter().getCount() == 2 && nick(list, 1).length() > 0);
        assertEquals("蒋留下", nick(list, 0));

        main.contractFragment.onContextItemSelected(contextItem(null, 1));
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("蒋留下", nick(list, 0));
        assertEquals("删除好友成功", ShadowToast.getTextOfLatestToast());
        assertFalse(me.friends.contains(gone.systemId));
        assertFalse(gone.friends.contains(me.systemId));
        assertFalse(LogicManager.getFriendLogic().getFriendIds().contains(gone.systemId));

        AccountService.accounts(StubServer.state()).users.get(other.systemId).friends.remove(me.systemId);
        me.friends.remove(other.systemId);
        main.contractFragment.onContextItemSelected(contextItem(null, 0));
        waitUntil(() -> "删除好友失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void userDetailsSendsMessageToAFriendAndAddsAnotherUser() throws Exception {
        AccountService.Account me = newUser("何一", 0);
        AccountService.Account friend = newUser("吕朋友", 0);
        AccountService.Account stranger = newUser("施路人", 0);
        friend.signature = "天天向上";
        befriend(me, friend);
        login(me);

        UserDetailsActivity details = details(friend.systemId);
        assertEquals("吕朋友", ((TextView) details.findViewById(R.id.nickname)).getText().toString());
        assertEquals("天天向上", ((TextView) details.findViewById(R.id.sinaguture)).getText().toString());
        Button send = (Button) details.findViewById(R.id.send_msg_btn);
        assertEquals("发消息", send.getText().toString());
        send.performClick();
        Intent chat = shadowOf(details).getNextStartedActivity();
        assertEquals("com.solderia.smile.SingleChatActivity", chat.getComponent().getClassName());
        assertEquals(friend.systemId, chat.getLongExtra("single_chat_nickname", 0));

        UserDetailsActivity other = details(stranger.systemId);
        Button add = (Button) other.findViewById(R.id.send_msg_btn);
        assertEquals("加为好友", add.getText().toString());
        add.performClick();
        waitUntil(() -> "发消息".equals(add.getText().toString()));
        assertTrue(stranger.friends.contains(me.systemId));
        assertTrue(me.friends.contains(stranger.systemId));

        AccountService.Account guarded = newUser("孔验证", RelationService.RIGHT_VERIFY);
        UserDetailsActivity refused = details(guarded.systemId);
        refused.findViewById(R.id.send_msg_btn).performClick();
        waitUntil(() -> "添加好友失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("加为好友", ((Button) refused.findViewById(R.id.send_msg_btn)).getText().toString());
        assertFalse(guarded.friends.contains(me.systemId));
    }
}
