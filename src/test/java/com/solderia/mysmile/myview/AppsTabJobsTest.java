package com.solderia.mysmile.myview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.iapppay.mpay.ifmgr.SDKApi;
import com.solderia.commonlogic.dao.DbManager;
import com.solderia.logic.LogicManager;
import com.solderia.logic.common.Configuration;
import com.solderia.logic.module.CommonApplications;
import com.solderia.mysmile.FragmentTabsPager;
import com.solderia.smile.LoginActivity;
import com.solderia.smile.R;
import com.solderia.stub.StubServer;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AppsTabJobsTest {

    private FragmentTabsPager main;

    @Before
    public void setUp() {
        StubServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        boolean done = condition.getAsBoolean();
        for (int i = 0; i < 500 && !done; i++) {
            idle();
            Thread.sleep(20);
            done = condition.getAsBoolean();
        }
        assertTrue(done);
    }

    /** Logs in through LoginActivity; the green-net count is set before the main screen opens. */
    private void loginAndOpenMain(String phone, int netUnread) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.login_account)).setText(phone);
        ((TextView) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        DbManager.getCommonApplicationDao().insertOrReplace(
                new CommonApplications(CommonApplications.CONTACTS_ID_NET, 8, 0L, "", 0L, netUnread));
        main = Robolectric.buildActivity(FragmentTabsPager.class, next[0]).setup().get();
        idle();
    }

    private static void layout(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    private static List<String> titles(ListView list) {
        layout(list);
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.nickname)).getText().toString());
        }
        return out;
    }

    private Intent click(ListView list, int position) {
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertWebPage(Intent intent, String path, int msgType) {
        assertEquals(WoweWebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Configuration.getPostUrl() + path, intent.getStringExtra("url"));
        assertEquals(msgType, intent.getIntExtra("msgtype", 0));
    }

    private Intent parentAppsRow(int position) throws InterruptedException {
        loginAndOpenMain("13800000002", 0);
        ListView list = (ListView) main.findViewById(R.id.pluglistview);
        waitUntil(() -> list.getAdapter().getCount() == 4);
        layout(list);
        return click(list, position);
    }

    @Test
    public void parentAppsTabListsAppsAndOpensThem() throws Exception {
        loginAndOpenMain("13800000002", 3);
        ListView list = (ListView) main.findViewById(R.id.pluglistview);
        waitUntil(() -> list.getAdapter().getCount() == 4);
        assertEquals(Arrays.asList("教育资讯", "英语", "绿色上网", "我的学校"), titles(list));
        TextView unread = (TextView) list.getChildAt(2).findViewById(R.id.msg_num);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("3", unread.getText().toString());

        assertEquals(WoweEducationWelcomePageActivity.class.getName(), click(list, 0).getComponent().getClassName());
        assertWebPage(click(list, 1), "/order/shopAndroidAct.do?", 10);
        assertWebPage(click(list, 3), "/login/mobileDoors.do?", 12);
        assertEquals("com.solderia.smile.NetHelperActivity", click(list, 2).getComponent().getClassName());
        assertEquals(0, DbManager.getCommonApplicationDao().load(CommonApplications.CONTACTS_ID_NET).getUnreadNum().intValue());
        assertEquals(Arrays.asList("教育资讯", "英语", "绿色上网", "我的学校"), titles(list));
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.msg_num).getVisibility());
        List<Intent> sent = shadowOf(main.getApplication()).getBroadcastIntents();
        assertEquals("com.solderia.smile.updateunreadcount", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void educationNewsWelcomeChannelsPagingCacheAndDetail() throws Exception {
        Intent welcome = parentAppsRow(0);
        WoweEducationWelcomePageActivity cancelled = Robolectric.buildActivity(WoweEducationWelcomePageActivity.class, welcome).setup().get();
        cancelled.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(cancelled.isFinishing());
        assertNull(shadowOf(cancelled).getNextStartedActivity());

        WoweEducationWelcomePageActivity splash = Robolectric.buildActivity(WoweEducationWelcomePageActivity.class, welcome).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent list = shadowOf(splash).getNextStartedActivity();
        assertEquals(WoweEducationMsgActivity.class.getName(), list.getComponent().getClassName());

        WoweEducationMsgActivity edu = Robolectric.buildActivity(WoweEducationMsgActivity.class, list).setup().get();
        waitUntil(() -> edu.itemList.size() == 5
                && LogicManager.getEducationLogic().loadEducationChannelPageChannelId(5).size() == 1);
        assertEquals("科学用眼小知识", edu.itemList.get(0).get("title"));

        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        @SuppressWarnings("unchecked")
        PullToRefreshBase.OnRefreshListener2<ListView> pull = (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(edu.refreshListView);
        pull.onPullUpToRefresh(edu.refreshListView);
        waitUntil(() -> edu.itemList.size() == 7);
        assertEquals("寒假作息安排建议", edu.itemList.get(6).get("title"));

        edu.listView.performItemClick(null, 7, 7);
        Intent detail = shadowOf(edu).getNextStartedActivity();
        assertEquals("教育周刊", detail.getStringExtra("source"));
        WoweEducationMsgDetailActivity page = Robolectric.buildActivity(WoweEducationMsgDetailActivity.class, detail).setup().get();
        TextView text = (TextView) page.findViewById(R.id.detail);
        assertTrue(text.getText().toString().contains("寒假作息安排建议"));
        assertTrue(text.getText().toString().contains("每天阅读半小时"));
        ImageSpan[] images = ((Spanned) text.getText()).getSpans(0, text.length(), ImageSpan.class);
        assertEquals(1, images.length);
        waitUntil(() -> images[0].getDrawable().getLevel() == 1);

        pull.onPullDownToRefresh(edu.refreshListView);
        waitUntil(() -> edu.itemList.size() == 5);

        // A page asked for before a channel switch stays out of the new channel's list and cache.
        pull.onPullUpToRefresh(edu.refreshListView);
        for (int i = 0; i < 1000 && !edu.uiHandler.hasMessages(4); i++) {
            Thread.sleep(10);
        }
        ((RadioButton) edu.findViewById(R.id.radio_hotpoint)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, edu.itemList.size());
        assertEquals(1, LogicManager.getEducationLogic().loadEducationChannelPageChannelId(2).size());
        ((RadioButton) edu.findViewById(R.id.radio_recommend)).setChecked(true);

        // A channel switch reads the cache only; with the server unreachable it still shows.
        edu.queryPageUrl = "http://127.0.0.1:1/eduinfo/json/queryPage.do";
        ((RadioButton) edu.findViewById(R.id.radio_hotpoint)).setChecked(true);
        assertEquals(1, edu.itemList.size());
        assertEquals("热点：课后服务试点", edu.itemList.get(0).get("title"));
        ((RadioButton) edu.findViewById(R.id.radio_primaryschool)).setChecked(true);
        assertEquals("小学生习惯养成", edu.itemList.get(0).get("title"));

        pull.onPullDownToRefresh(edu.refreshListView);
        waitUntil(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, edu.itemList.size());
    }

    private static String pageTitle(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            String html = s.next();
            return html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        }
    }

    private static WoweWebviewActivity openPage(Intent intent) throws Exception {
        WoweWebviewActivity page = Robolectric.buildActivity(WoweWebviewActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(page.webView);
        assertEquals(intent.getStringExtra("url"), web.getLastLoadedUrl());
        // Robolectric's WebView renders nothing: the page's title is handed over as a WebView would.
        web.getWebChromeClient().onReceivedTitle(page.webView, pageTitle(web.getLastLoadedUrl()));
        return page;
    }

    @Test
    public void webPagesShowTitleAndReachCoursewarePayShareAndClose() throws Exception {
        Intent english = parentAppsRow(1);
        WoweWebviewActivity school = openPage(click((ListView) main.findViewById(R.id.pluglistview), 3));
        assertEquals("我的学校", school.titleView.getText().toString());

        WoweWebviewActivity page = openPage(english);
        assertEquals("英语商城", page.titleView.getText().toString());
        WoweWebviewActivity.EntrancesJavaScriptInterface js =
                (WoweWebviewActivity.EntrancesJavaScriptInterface) shadowOf(page.webView).getJavascriptInterface("entrances");

        js.openCourse();
        idle();
        assertEquals("com.FenbeNix.client.IndexActivity", shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        js.pay("EN20140101,20,1");
        idle();
        assertEquals("EN20140101", page.orderNo);
        assertTrue(SDKApi.lastParams().contains("price=20"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.webview_more).performClick();
        page.sharePopup.getContentView().findViewById(R.id.webview_share).performClick();
        idle();
        assertEquals("您暂时无法分享到微信朋友圈，请下载微信客户端", ShadowToast.getTextOfLatestToast());

        js.close();
        idle();
        assertTrue(page.isFinishing());
    }
}
