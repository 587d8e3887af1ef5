package com.FenbeNix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.FenbeNix.AnimationCore.AnimationCore;
import com.FenbeNix.AnimationCore.config.PlayerConfig;
import com.FenbeNix.AnimationCore.scene.AppState;
import com.FenbeNix.AnimationCore.ui.AnimationActivity;
import com.FenbeNix.client.IndexActivity;
import com.FenbeNix.client.LauncherActivity;
import com.solderia.smile.R;
import com.solderia.stub.CourseService;
import com.solderia.stub.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class CoursewareTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (Class<?> c : new Class<?>[] {AppState.class, PlayerConfig.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        new File(LauncherActivity.SD_PATH).mkdirs();
    }

    // The player threads replace these players while the test reads them, so each is read once.
    private static boolean started(android.media.MediaPlayer player) {
        return player != null && shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED;
    }

    private static void waitFor(String what, Callable<Boolean> cond) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    private AnimationActivity play(String course) throws Exception {
        File pkg = CoursePackage.write(course, new File(app.getCacheDir(), course + ".dat"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new AnimationCore(host).playCourse(course, pkg.getAbsolutePath(), false, false);
        Intent i = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(AnimationActivity.class, i).setup().get();
    }

    private static String text(Activity a, int id) {
        TextView t = (TextView) a.findViewById(id);
        return t == null ? null : t.getText().toString().replace('\u00a0', ' ').trim();
    }

    @Test
    public void indexShowsArrowsAndUpwardFlingOpensLauncher() {
        IndexActivity a = Robolectric.buildActivity(IndexActivity.class).setup().get();
        AnimationDrawable arrow = (AnimationDrawable) ((ImageView) a.findViewById(R.id.es_up_arrow)).getDrawable();
        AnimationDrawable text = (AnimationDrawable) ((ImageView) a.findViewById(R.id.es_up_text)).getDrawable();
        assertTrue(arrow.isRunning() && text.isRunning());
        assertEquals(3, arrow.getNumberOfFrames());
        assertTrue(!arrow.isOneShot());

        ImageView gesture = (ImageView) a.findViewById(R.id.img_gesture);
        long t = SystemClock.uptimeMillis();
        gesture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 700, 0));
        gesture.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 450, 0));
        gesture.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 200, 200, 0));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void launcherDownloadsNewerCourseThenPlaysCachedOne() throws Exception {
        byte[] pkg = CoursePackage.build("speak");
        CourseService.publish(StubServer.state(), 7, pkg);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("courseID", 3).commit();
        File cached = new File(LauncherActivity.SD_PATH + "wowo.dat");
        cached.delete();

        final LauncherActivity a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        waitFor("download", () -> PreferenceManager.getDefaultSharedPreferences(app).getInt("courseID", 0) == 7);
        waitFor("player start", a::isFinishing);
        assertEquals("100%", ((TextView) ShadowAlertDialog.getLatestDialog().findViewById(R.id.progressText)).getText().toString());
        assertTrue(java.util.Arrays.equals(pkg, Files.readAllBytes(cached.toPath())));
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(AnimationActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("wowo", play.getStringExtra("courseID"));
        assertEquals(cached.getPath(), AppState.getInstance().courseName);

        int checks = CourseService.course(StubServer.state()).checks;
        LauncherActivity same = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        waitFor("second check", () -> CourseService.course(StubServer.state()).checks == checks + 1);
        waitFor("cached play", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            return same.isFinishing();
        });
        assertEquals(AnimationActivity.class.getName(), shadowOf(same).getNextStartedActivity().getComponent().getClassName());
        assertTrue(java.util.Arrays.equals(pkg, Files.readAllBytes(cached.toPath())));
        assertTrue("dialog dismissed", !ShadowAlertDialog.getLatestDialog().isShowing());

        CourseService.Course newer = CourseService.course(StubServer.state());
        newer.id = 8;
        newer.url = newer.url + ".missing";
        LauncherActivity failed = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        waitFor("play after failed download", failed::isFinishing);
        assertEquals(AnimationActivity.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
        assertTrue(java.util.Arrays.equals(pkg, Files.readAllBytes(cached.toPath())));
        assertEquals(7, PreferenceManager.getDefaultSharedPreferences(app).getInt("courseID", 0));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        LauncherActivity offline = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        assertTrue(offline.isFinishing());
        assertEquals(AnimationActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        assertEquals(checks + 2, CourseService.course(StubServer.state()).checks);
    }

    @Test
    public void playerShowsScenesClipsAndSoundsAndLeavesOnBack() throws Exception {
        final AnimationActivity a = play("hello");
        waitFor("first scene", () -> "Hello".equals(text(a, 5)));
        ImageView picture = (ImageView) a.findViewById(1);
        ImageView animated = (ImageView) a.findViewById(2);
        assertNotNull(picture.getBackground());
        AnimationDrawable frames = (AnimationDrawable) animated.getBackground();
        assertEquals(2, frames.getNumberOfFrames());
        assertTrue(frames.isRunning());
        assertNotNull(animated.getAnimation());
        assertNotNull(a.findViewById(5).getAnimation());
        waitFor("music", () -> started(AppState.getInstance().bgmPlayer));
        // Course actions pause the music (39), resume it (38 with sound -1), then play track 2,
        // which is loaded rather than the resumed player started again.
        final android.media.MediaPlayer first = AppState.getInstance().bgmPlayer;
        android.os.Handler ui = AppState.getInstance().uiHandler;
        ui.sendMessage(ui.obtainMessage(39, 1, 0));
        ui.sendMessage(ui.obtainMessage(38, 1, -1));
        ui.sendMessage(ui.obtainMessage(38, 2, -1));
        waitFor("second track", () -> AppState.getInstance().bgmPlayer != first
                && started(AppState.getInstance().bgmPlayer));

        picture.performClick();
        waitFor("child clip", () -> "Well done".equals(text(a, 5)));
        waitFor("sound effect", () -> started(AppState.getInstance().sfxPlayer));

        ((ImageView) a.findViewById(1)).performClick();
        waitFor("parent clip", () -> "Hello".equals(text(a, 5)));

        a.findViewById(2).performClick();
        waitFor("second scene", () -> "Goodbye".equals(text(a, 7)));
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor("exit", a::isFinishing);
    }

    @Test
    public void playerShowsClipWhoseLastChildrenAreSegments() throws Exception {
        final AnimationActivity a = play("tail");
        waitFor("clip shown", () -> "Tail".equals(text(a, 5)));
    }

    @Test
    public void speakingExerciseRecordsAndShowsScore() throws Exception {
        final short[] take = new short[8000];
        for (int i = 0; i < take.length; i++) {
            take[i] = (short) (3000 * Math.sin(2 * Math.PI * 440 * i / 16000.0));
        }
        final int[] pos = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buf, int off, int size, boolean blocking) {
                int n = Math.min(size, take.length - pos[0]);
                System.arraycopy(take, pos[0], buf, off, n);
                pos[0] += n;
                return n;
            }
        });
        final AnimationActivity a = play("speak");
        waitFor("scene", () -> "good morning".equals(text(a, 5)));
        a.findViewById(1).performClick();
        waitFor("score", () -> "70".equals(text(a, 6)));
        assertEquals(take.length, pos[0]);
        assertEquals(70, AppState.getInstance().lastScore);
        assertEquals("good morning", text(a, 5));
    }

    @Test
    public void packageWithMissingSceneShowsLoadError() throws Exception {
        play("broken");
        waitFor("error dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(d).getMessage().toString().contains("1003"));
    }
}
