package com.solderia.mysmile;

import static com.solderia.mysmile.ContactsJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.MenuItem;
import com.solderia.commonlogic.dao.DbManager;
import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Data;
import com.solderia.logic.module.GroupId;
import com.solderia.logic.module.Message;
import com.solderia.logic.module.RecentContacts;
import com.solderia.mysmile.myview.WoweSearchViewActivity;
import com.solderia.mysmile.widget.MoreActionProvider;
import com.solderia.mysmile.widget.PlusActionProvider;
import com.solderia.mysmile.widget.SearchProvider;
import com.solderia.smile.LoginActivity;
import com.solderia.smile.R;
import com.solderia.stub.AccountService;
import com.solderia.stub.MessageService;
import com.solderia.stub.StubServer;
import com.viewpagerindicator.TabPageIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

    private static final long PARENT = 10002L;
    private static final long TEACHER = 10001L;

    private ActivityController<FragmentTabsPager> controller;
    private FragmentTabsPager main;

    @Before
    public void setUp() {
        StubServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Logs in the seeded parent through LoginActivity and opens the screen it starts. */
    private void loginAndOpen() throws InterruptedException {
        open(ContactsJobsTest.login(AccountService.accounts(StubServer.state()).users.get(PARENT)));
    }

    private void open(Intent intent) {
        controller = Robolectric.buildActivity(FragmentTabsPager.class, intent).setup();
        main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    private ListView messagesList() {
        ListView list = (ListView) main.messagesFragment.getView().findViewById(R.id.recentmsglist);
        layout(list);
        return list;
    }

    private View messagesRow(String name) {
        ListView list = messagesList();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.nickname)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private void clickRow(String name) {
        View row = messagesRow(name);
        ListView list = messagesList();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean back() {
        return main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void mainScreenHasThreeTabsThatSwitchAndBackGoesHome() throws Exception {
        loginAndOpen();
        TabPageIndicator indicator = (TabPageIndicator) main.findViewById(R.id.indicator);
        ViewGroup tabs = (ViewGroup) indicator.getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals(3, main.viewPager.getAdapter().getCount());
        assertEquals("联系人", ((TextView) tabs.getChildAt(2)).getText().toString());

        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, main.viewPager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());

        main.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());

        back();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }

    @Test
    public void firstRunShowsTwoUnreadWelcomeMessagesOnce() throws Exception {
        loginAndOpen();
        View team = messagesRow(main.getString(R.string.name_woweteams));
        View english = messagesRow(main.getString(R.string.name_english));
        assertNotNull(team);
        assertNotNull(english);
        assertEquals("1", ((TextView) team.findViewById(R.id.msg_num)).getText().toString());
        assertEquals("1", ((TextView) english.findViewById(R.id.msg_num)).getText().toString());
        assertEquals(1, LogicManager.getMessageLogic().loadCommonMsgs(Message.MessageType.MT_WoweTeam.getNumber()).size());

        Intent again = main.getIntent();
        controller.pause().stop().destroy();
        open(again);
        assertEquals(1, (int) DbManager.getRecentContactsDao().load(RecentContacts.CONTACTS_ID_WOWETEAM).getUnreadNum());
        assertEquals(1, (int) DbManager.getRecentContactsDao().load(RecentContacts.CONTACTS_ID_ENGLISH).getUnreadNum());
        assertEquals(2, DbManager.getCommonMsgDao().count());
    }

    @Test
    public void newMessageRaisesBadgeAndNotificationUntilRead() throws Exception {
        Message.CommonMsg msg = Message.CommonMsg.newBuilder().setUint64MsgId(777).setUint64FromUid(TEACHER)
                .addUint64ToUid(PARENT).setUint32MsgType(Message.MessageType.MT_C2C)
                .setUint32ContentType(Message.ContentType.CT_Text).setStrTextMsg("明天开家长会")
                .setUint64Time(System.currentTimeMillis() / 1000).build();
        MessageService.inboxes(StubServer.state()).deliver(PARENT, msg);
        loginAndOpen();
        waitUntil(() -> main.messageBadge.getText().toString().equals("3"));

        assertEquals(View.VISIBLE, main.messageBadge.getVisibility());
        assertEquals("3", main.messageBadge.getText().toString());
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getNotification(999);
        assertEquals("明天开家长会", notification.tickerText.toString());

        waitUntil(() -> messagesRow("王老师") != null);
        View row = messagesRow("王老师");
        assertEquals("明天开家长会", ((TextView) row.findViewById(R.id.msg_content)).getText().toString());
        clickRow("王老师");
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("com.solderia.smile.SingleChatActivity", chat.getComponent().getClassName());
        assertEquals(TEACHER, chat.getLongExtra("single_chat_nickname", 0));
        assertEquals("2", main.messageBadge.getText().toString());

        clickRow(main.getString(R.string.name_woweteams));
        clickRow(main.getString(R.string.name_english));
        assertEquals(View.GONE, main.messageBadge.getVisibility());
    }

    @Test
    public void quickSearchListsHighlightedMatchesAndOpensDetails() throws Exception {
        loginAndOpen();
        DbManager.getGroupCombineDao().insertOrReplace(Data.GroupCombine.newBuilder().setGroupId(50001)
                .setGroupType(1).setGroupName("三年级家长群").setHostSystemId(TEACHER).build());
        DbManager.getGroupIdDao().insertOrReplace(new GroupId(50001L));
        main.viewPager.setCurrentItem(2);
        waitUntil(() -> searchRows() >= 3);

        MenuBuilder menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        main.onOptionsItemSelected(menu.findItem(R.id.action_search));
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTabsPager.CursorLoaderListFragment search = FragmentTabsPager.searchFragment;
        assertTrue(search.isVisible());
        search.onCreateOptionsMenu(menu, main.getSupportMenuInflater());
        SearchView view = (SearchView) menu.findItem(R.id.action_search).getActionView();
        view.setQuery("小明", false);
        waitUntil(() -> FragmentTabsPager.searchAdapter.getCount() == 1);

        ListView list = search.getListView();
        layout(list);
        CharSequence name = ((TextView) list.getChildAt(0).findViewById(R.id.content)).getText();
        assertEquals("李小明", name.toString());
        ForegroundColorSpan[] spans = ((Spanned) name).getSpans(0, name.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(1, ((Spanned) name).getSpanStart(spans[0]));
        view.setQuery("家长", false); // until its cursor comes, the rows shown are 小明's
        list.getAdapter().getView(0, null, list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals("com.solderia.smile.UserDetailsActivity", details.getComponent().getClassName());
        assertEquals(10003L, details.getLongExtra(FragmentTabsPager.SINGLE_CHAT_ID, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(search.isVisible());

        main.onOptionsItemSelected(menu.findItem(R.id.action_search));
        view.setQuery("家长", false);
        waitUntil(() -> FragmentTabsPager.searchAdapter.getCount() == 1);
        layout(list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent group = shadowOf(main).getNextStartedActivity();
        assertEquals("com.solderia.smile.GroupDataActivity", group.getComponent().getClassName());
        assertEquals(50001L, group.getLongExtra(FragmentTabsPager.SINGLE_CHAT_ID, 0));

        main.onOptionsItemSelected(menu.findItem(R.id.action_search));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.isVisible());
        shadowOf(main).setCurrentFocus(search.getView());
        assertTrue(back());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(search.isVisible());
    }

    private int searchRows() {
        Cursor c = main.getContentResolver().query(SearchProvider.MainTable.CONTENT_URI, null, null, null, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void plusAndMoreMenusOpenTheirScreens() throws Exception {
        loginAndOpen();
        MenuBuilder menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        MenuItem plusItem = menu.findItem(R.id.action_plus);
        assertTrue(plusItem.getActionProvider() instanceof PlusActionProvider);
        View plus = plusItem.getActionProvider().onCreateActionView();
        String[] plusTargets = { "com.solderia.mysmile.myview.WoweAddFriendActivity",
                "com.solderia.smile.SelectUserListActivity", "com.solderia.smile.SelectUserListActivity" };
        int[] plusAreas = { R.id.addfriend_area, R.id.joingroup_area, R.id.creategroup_area };
        for (int i = 0; i < plusAreas.length; i++) {
            plus.findViewById(R.id.menu_icon).performClick();
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            assertEquals(View.GONE, popup.findViewById(R.id.voicetest_area).getVisibility());
            popup.findViewById(plusAreas[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(plusTargets[i], intent.getComponent().getClassName());
            assertEquals(i == 1, intent.getBooleanExtra("is_temp_group", false));
        }

        View searchButton = menu.findItem(R.id.action_search_view).getActionProvider().onCreateActionView();
        searchButton.findViewById(R.id.menu_icon).performClick();
        assertEquals(WoweSearchViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        MenuItem moreItem = menu.findItem(R.id.action_more);
        assertTrue(moreItem.getActionProvider() instanceof MoreActionProvider);
        View more = moreItem.getActionProvider().onCreateActionView();
        String[] moreTargets = { "com.solderia.smile.SettingActivity", "com.solderia.smile.HelpActivity",
                "com.solderia.mysmile.myview.WoweLogoutActivity" };
        int[] moreAreas = { R.id.setting_area, R.id.feedback_area, R.id.logout_area };
        for (int i = 0; i < moreAreas.length; i++) {
            more.findViewById(R.id.menu_icon).performClick();
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            assertEquals("李家长", ((TextView) popup.findViewById(R.id.userid)).getText().toString());
            assertEquals(LogicManager.getInstance().getCurrentUserInfo().getSignature(),
                    ((TextView) popup.findViewById(R.id.sinagure)).getText().toString());
            assertEquals("在线", ((TextView) popup.findViewById(R.id.user_state)).getText().toString());
            popup.findViewById(moreAreas[i]).performClick();
            assertEquals(moreTargets[i], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void withoutSignedInUserTheScreenSendsToLogin() {
        LogicManager.getUserLogic().setCurrentUserInfo(null);
        main = Robolectric.buildActivity(FragmentTabsPager.class).create().get();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.hasCategory(Intent.CATEGORY_LAUNCHER));
    }
}
