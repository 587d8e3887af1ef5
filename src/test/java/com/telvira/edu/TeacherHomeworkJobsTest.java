package com.telvira.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuItemWrapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solderia.logic.common.Configuration;
import com.solderia.mysmile.FragmentTabsPager;
import com.solderia.mysmile.myview.WoweEducationWelcomePageActivity;
import com.solderia.mysmile.myview.WoweWebviewActivity;
import com.solderia.smile.LoginActivity;
import com.solderia.smile.NewUserGuideActivity;
import com.solderia.smile.R;
import com.solderia.smile.StartActivity;
import com.solderia.stub.HomeworkService;
import com.solderia.stub.StubServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The teacher build's apps tab and homework jobs, from StartActivity and the seeded teacher's login. */
@RunWith(RobolectricTestRunner.class)
public class TeacherHomeworkJobsTest {

    private static final String TEACHER = "10001";
    private HomeworkService.Homeworks server;

    @Before
    public void setUp() {
        server = HomeworkService.homeworks(StubServer.state());
        synchronized (server) {
            server.records.clear();
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Robolectric.setupContentProvider(ScanningMediaProvider.class, MediaStore.AUTHORITY);
        new android.app.Instrumentation().setInTouchMode(true);
    }

    @After
    public void tearDown() {
        ImageLoader.getInstance().destroy();
    }

    /** Stands in for the system media scanner the camera intent's file Uri goes through. */
    public static class ScanningMediaProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static byte[] picture() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static File pictureFile(String path) throws Exception {
        File file = new File(path);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(picture());
        out.close();
        return file;
    }

    private HomeworkService.Record seed(String title, String status, boolean media) {
        List<Object[]> files = new ArrayList<Object[]>();
        if (media) {
            files.add(new Object[]{"voice.amr", "audio/amr", new byte[]{1, 2, 3}});
            files.add(new Object[]{"pic.jpg", "image/*", picture()});
        }
        return server.save(TEACHER, title, "内容" + title, status, "2001", null, files);
    }

    private static void menu(Activity activity, int id) {
        MenuItemWrapper item = new MenuItemWrapper(new RoboMenuItem(id));
        if (activity instanceof MakeHomeworkActivity) {
            ((MakeHomeworkActivity) activity).onOptionsItemSelected(item);
        } else if (activity instanceof NewHomeworkActivity) {
            ((NewHomeworkActivity) activity).onOptionsItemSelected(item);
        } else {
            ((EditHomeworkActivity) activity).onOptionsItemSelected(item);
        }
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    @SuppressWarnings("unchecked")
    private static void pull(MakeHomeworkActivity activity, PullToRefreshBase.Mode mode) throws Exception {
        Field current = PullToRefreshBase.class.getDeclaredField("mCurrentMode");
        current.setAccessible(true);
        current.set(activity.pullToRefreshView, mode);
        activity.pullToRefreshView.setRefreshing(false);
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener<ListView>) listener.get(activity.pullToRefreshView)).onRefresh(activity.pullToRefreshView);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private FragmentTabsPager main;

    /** As a new user: StartActivity, the guide, then login with this phone; returns the main screen it opens. */
    public static FragmentTabsPager startAndLogin(String phone) throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        NewUserGuideActivity guide = next(start, NewUserGuideActivity.class);
        ViewGroup dots = (ViewGroup) guide.findViewById(R.id.llayout);
        dots.getChildAt(dots.getChildCount() - 1).performClick();
        guide.findViewById(R.id.startBtn).performClick();
        LoginActivity login = next(guide, LoginActivity.class);
        ((TextView) login.findViewById(R.id.login_account)).setText(phone);
        ((TextView) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        return next(login, FragmentTabsPager.class);
    }

    /** As a new teacher: the seeded teacher's login, then the apps tab of the main screen. */
    private ListView appsTab() throws Exception {
        main = startAndLogin("13800000001");
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.indicator)).getChildAt(0);
        ((ViewGroup) tabs.getChildAt(1)).getChildAt(0).performClick(); // the apps tab, inside its badge's frame
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) main.findViewById(R.id.pluglistview);
    }

    private Intent click(ListView tab, int position) {
        tab.performItemClick(null, position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertWebPage(Intent intent, String path, int msgType) {
        assertEquals(WoweWebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Configuration.getPostUrl() + path, intent.getStringExtra("url"));
        assertEquals(msgType, intent.getIntExtra("msgtype", 0));
    }

    @Test
    public void appsTabOpensHomeworkGradesEducationSchoolAndEnglish() throws Exception {
        ListView tab = appsTab();
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < tab.getCount(); i++) {
            titles.add(((TextView) tab.getAdapter().getView(i, null, tab).findViewById(R.id.nickname)).getText().toString());
        }
        assertEquals(Arrays.asList("作业", "成绩录入", "教育资讯", "我的学校", "英语"), titles);
        assertEquals(MakeHomeworkActivity.class.getName(), click(tab, 0).getComponent().getClassName());
        assertWebPage(click(tab, 1), "/scores/teacherscorem.do?", 14);
        assertEquals(WoweEducationWelcomePageActivity.class.getName(), click(tab, 2).getComponent().getClassName());
        assertWebPage(click(tab, 3), "/login/mobileDoors.do?", 12);
        assertWebPage(click(tab, 4), "/order/englishtea.do?", 10);
    }

    private MakeHomeworkActivity openList(int rows) throws Exception {
        MakeHomeworkActivity activity = Robolectric.buildActivity(MakeHomeworkActivity.class, click(appsTab(), 0)).setup().get();
        if (rows == 0) {
            waitUntil(() -> activity.emptyView.getVisibility() == View.VISIBLE);
        } else {
            waitUntil(() -> activity.adapter.getCount() == rows);
        }
        return activity;
    }

    private static View row(MakeHomeworkActivity activity, int position) {
        return activity.adapter.getView(position, null, activity.pullToRefreshView.getRefreshableView());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listPagesReloadsAndShowsEmptyView() throws Exception {
        for (int i = 1; i <= 12; i++) {
            seed("作业" + i, i % 2 == 0 ? "1" : "0", false);
        }
        MakeHomeworkActivity activity = openList(10);
        assertEquals("作业12", ((TextView) row(activity, 0).findViewById(R.id.homework_name)).getText().toString());
        assertEquals("草稿", ((TextView) row(activity, 1).findViewById(R.id.homework_status)).getText().toString());

        pull(activity, PullToRefreshBase.Mode.PULL_FROM_END);
        waitUntil(() -> activity.adapter.getCount() == 12);
        assertEquals("作业1", activity.homeworks.get(11).name);
        pull(activity, PullToRefreshBase.Mode.PULL_FROM_END);
        waitUntil(() -> "已经是最后一页".equals(ShadowToast.getTextOfLatestToast()));

        synchronized (server) {
            server.records.clear();
        }
        pull(activity, PullToRefreshBase.Mode.PULL_FROM_START);
        waitUntil(() -> activity.adapter.getCount() == 0);
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }

    private Intent started;

    private NewHomeworkActivity newHomework(MakeHomeworkActivity list) {
        menu(list, MakeHomeworkActivity.MENU_NEW);
        started = shadowOf(list).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(NewHomeworkActivity.class, started).setup().get();
    }

    @Test
    public void newHomeworkWithVoiceAndPicturesIsSentAndListed() throws Exception {
        MakeHomeworkActivity list = openList(0);
        NewHomeworkActivity activity = newHomework(list);
        waitUntil(() -> activity.classList.getAdapter() != null && activity.classList.getAdapter().getCount() == 2);
        activity.classList.getAdapter().getView(0, null, activity.classList).findViewById(R.id.class_check).performClick();
        assertEquals("2001", activity.homework.classes);
        activity.titleEdit.setText("背诵古诗");
        activity.contentEdit.setText("背诵第三课");

        activity.findViewById(R.id.tool_voice).performClick();
        touch(activity.holdSpeakButton, MotionEvent.ACTION_DOWN);
        activity.holdSpeakButton.performLongClick();
        assertTrue(activity.isRecordingActive);
        FileOutputStream voice = new FileOutputStream(activity.audioPath);
        voice.write(new byte[]{5, 6, 7});
        voice.close();
        // At the 60-second limit the recording stops, and it is shown with its whole length.
        waitUntil(() -> NewHomeworkActivity.unusedLevel > 0);
        NewHomeworkActivity.unusedLevel = 60;
        waitUntil(() -> !activity.isRecordingActive);
        touch(activity.holdSpeakButton, MotionEvent.ACTION_UP);
        assertEquals(View.VISIBLE, activity.audioParent.getVisibility());
        assertEquals("60''", activity.audioTimeView.getText().toString());
        activity.audioStateIcon.performClick();
        assertTrue(activity.isPlaying);
        activity.audioStateIcon.performClick();
        assertFalse(activity.isPlaying);

        activity.findViewById(R.id.tool_image).performClick();
        touch(activity.importNativeView, MotionEvent.ACTION_DOWN);
        touch(activity.importNativeView, MotionEvent.ACTION_UP);
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        File picked = pictureFile(activity.getCacheDir() + "/picked.png");
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        touch(activity.importCameraView, MotionEvent.ACTION_DOWN);
        touch(activity.importCameraView, MotionEvent.ACTION_UP);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        pictureFile(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(2, activity.imageCount);
        String kept = activity.homework.images.get(1).path;
        activity.imageLayout.getChildAt(0).findViewById(R.id.image_delete).performClick();
        assertEquals(1, activity.homework.images.size());
        assertEquals(kept, activity.homework.images.get(0).path);
        activity.imageLayout.getChildAt(1).findViewById(R.id.image_thumb).performClick();
        assertEquals("file://" + kept, shadowOf(activity).getNextStartedActivity().getStringExtra(SmartImageViewActivity.IMAGE_URL));

        assertTrue(new File(kept).delete()); // the picture's file went from storage: the send fails and the screen stays
        menu(activity, NewHomeworkActivity.MENU_SEND);
        waitUntil(() -> "发送失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertTrue(server.records.isEmpty());
        pictureFile(kept); // the picture is back: sending again goes through

        menu(activity, NewHomeworkActivity.MENU_SEND);
        waitUntil(activity::isFinishing);
        assertEquals(1, shadowOf(activity).getResultCode());
        HomeworkService.Record sent = server.records.get(0);
        assertEquals("1", sent.status);
        assertEquals("三年级一班", sent.className);
        assertTrue(sent.mediaUrl.endsWith(".amr"));
        assertEquals(1, sent.imageUrl.split(",").length);
        assertTrue(sent.imageUrl.endsWith(".jpg"));

        shadowOf(list).receiveResult(started, 1, null);
        waitUntil(() -> list.adapter.getCount() == 1);
        assertEquals("背诵古诗", list.homeworks.get(0).name);
        assertEquals(View.GONE, list.emptyView.getVisibility());
    }

    @Test
    public void leavingNewHomeworkAsksToSaveDraftOrDiscard() throws Exception {
        MakeHomeworkActivity list = openList(0);
        NewHomeworkActivity discard = newHomework(list);
        discard.titleEdit.setText("未完成");
        discard.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(discard::isFinishing);

        NewHomeworkActivity save = newHomework(list);
        save.contentEdit.setText("草稿内容");
        save.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(save::isFinishing);
        assertEquals(1, server.records.size());
        assertEquals("0", server.records.get(0).status);
        assertEquals("草稿内容", server.records.get(0).content);
        assertTrue(server.records.get(0).name.length() > 0);
    }

    private Intent editIntent;

    private EditHomeworkActivity editFromMenu(MakeHomeworkActivity list) throws Exception {
        row(list, 0).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent intent = editIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        EditHomeworkActivity activity = Robolectric.buildActivity(EditHomeworkActivity.class, intent).setup().get();
        waitUntil(() -> activity.classList.getAdapter() != null && activity.imageCount == 1
                && activity.audioParent.getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void draftIsEditedAndSentAndSentHomeworkIsForwarded() throws Exception {
        HomeworkService.Record draft = seed("草稿作业", "0", true);
        MakeHomeworkActivity list = openList(1);
        EditHomeworkActivity again = editFromMenu(list);
        assertEquals("草稿作业", again.titleEdit.getText().toString());
        assertEquals("2001", again.homework.classes);
        again.contentInput.setText("改过的内容");
        again.classList.getAdapter().getView(0, null, again.classList).findViewById(R.id.class_check).performClick();
        again.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(again::isFinishing);
        assertEquals(draft.id, server.records.get(0).id);
        assertEquals("0", server.records.get(0).status);
        assertEquals("改过的内容", server.records.get(0).content);
        shadowOf(list).receiveResult(editIntent, 1, null);
        waitUntil(() -> "改过的内容".equals(list.homeworks.get(0).content));

        EditHomeworkActivity edit = editFromMenu(list);
        assertEquals("改过的内容", edit.contentInput.getText().toString());
        edit.titleEdit.setText("草稿作业（改）");
        menu(edit, EditHomeworkActivity.MENU_SEND); // the draft was saved without classes: the server's "" is no selection
        assertEquals("请选择班级", ShadowToast.getTextOfLatestToast());
        edit.classList.getAdapter().getView(0, null, edit.classList).findViewById(R.id.class_check).performClick();
        menu(edit, EditHomeworkActivity.MENU_SEND);
        waitUntil(edit::isFinishing);
        assertEquals(1, server.records.size());
        HomeworkService.Record sent = server.records.get(0);
        assertEquals(draft.id, sent.id);
        assertEquals("1", sent.status);
        assertEquals("草稿作业（改）", sent.name);
        assertEquals("2001", sent.classCode);
        assertTrue(sent.mediaUrl.endsWith(".amr"));
        assertEquals(1, sent.imageUrl.split(",").length);

        shadowOf(list).receiveResult(editIntent, 1, null);
        waitUntil(() -> "1".equals(list.homeworks.get(0).status));
        EditHomeworkActivity forward = editFromMenu(list);
        forward.classList.getAdapter().getView(1, null, forward.classList).findViewById(R.id.class_check).performClick();
        menu(forward, EditHomeworkActivity.MENU_SEND);
        waitUntil(forward::isFinishing);
        assertEquals(2, server.records.size());
        assertEquals("三年级一班,三年级二班", server.records.get(1).className);
    }

    @Test
    public void longPressDeletesHomework() throws Exception {
        seed("旧作业", "1", false);
        HomeworkService.Record gone = seed("要删的作业", "1", false);
        MakeHomeworkActivity list = openList(2);
        row(list, 0).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitUntil(() -> list.adapter.getCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.find(gone.id));
    }

    @Test
    public void detailShowsFieldsPicturesAndPlaysVoiceNote() throws Exception {
        HomeworkService.Record record = seed("详情作业", "1", true);
        MakeHomeworkActivity list = openList(1);
        row(list, 0).performClick();
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        DetailHomeworkActivity detail = Robolectric.buildActivity(DetailHomeworkActivity.class, intent).setup().get();
        assertEquals("详情作业", text(detail, R.id.detail_title));
        assertEquals("王老师", text(detail, R.id.detail_teacher));
        assertEquals("签收 0/2  反馈 0", text(detail, R.id.detail_counts));
        waitUntil(() -> detail.audioParent.getVisibility() == View.VISIBLE);
        detail.audioStateIcon.performClick();
        assertTrue(detail.isPlaying);
        detail.audioStateIcon.performClick();
        assertFalse(detail.isPlaying);

        ((ViewGroup) detail.findViewById(R.id.detail_images)).getChildAt(0).performClick();
        Intent viewerIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(record.imageUrl, viewerIntent.getStringExtra(SmartImageViewActivity.IMAGE_URL));
        SmartImageViewActivity viewer = Robolectric.buildActivity(SmartImageViewActivity.class, viewerIntent).setup().get();
        waitUntil(() -> ((android.widget.ImageView) viewer.findViewById(R.id.homework_image)).getDrawable() != null);
    }
}
