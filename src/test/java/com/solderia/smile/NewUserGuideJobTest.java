package com.solderia.smile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.solderia.smile.util.CrashHandler;
import com.solderia.smile.util.DatabaseProvider;
import com.solderia.smile.util.ShortMsg;
import com.solderia.stub.StubServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewUserGuideJobTest {

    @Before
    public void setUp() {
        StubServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Starts StartActivity and, if the stub offers an update, answers "cancel"; returns the next screen. */
    private static Intent startAndGoOn() throws InterruptedException {
        AlertDialog earlier = ShadowAlertDialog.getLatestAlertDialog();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        for (int i = 0; i < 500 && ShadowAlertDialog.getLatestAlertDialog() == earlier
                && shadowOf(start).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        if (offer != earlier) {
            offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(start.isFinishing());
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsGuideThenLoginAndNextStartSkipsIt() throws Exception {
        Intent next = startAndGoOn();
        assertEquals(NewUserGuideActivity.class.getName(), next.getComponent().getClassName());

        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class, next).setup().get();
        Robolectric.buildActivity(NewUserGuideActivity.class).setup();
        List<String> names = new ArrayList<String>();
        DatabaseProvider provider = new DatabaseProvider(guide);
        for (ShortMsg m : provider.queryShortMsgs()) {
            names.add(m.shortName);
        }
        provider.close();
        assertEquals(4, names.size());
        assertTrue(names.contains("奖励") && names.contains("早退"));

        LinearLayout dots = (LinearLayout) guide.findViewById(R.id.llayout);
        View startButton = guide.findViewById(R.id.startBtn);
        assertFalse(dots.getChildAt(0).isEnabled());
        assertEquals(View.GONE, startButton.getVisibility());
        View pages = guide.findViewById(R.id.ScrollLayout);
        long t = SystemClock.uptimeMillis();
        float w = pages.getWidth();
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.8f, 100, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, w * 0.5f, 100, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, w * 0.2f, 100, 0));
        assertTrue(dots.getChildAt(0).isEnabled());
        assertFalse(dots.getChildAt(1).isEnabled());
        int last = dots.getChildCount() - 1;
        dots.getChildAt(last).performClick();
        assertTrue(dots.getChildAt(1).isEnabled());
        assertFalse(dots.getChildAt(last).isEnabled());
        assertEquals(View.VISIBLE, startButton.getVisibility());

        startButton.performClick();
        SharedPreferences prefs = guide.getSharedPreferences(guide.getString(R.string.shardpreference_newuserguide), 0);
        assertTrue(prefs.getBoolean("guided", false));
        assertFalse(prefs.getBoolean("welcomemsg", true));
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        assertEquals(LoginActivity.class.getName(), startAndGoOn().getComponent().getClassName());
    }

    @Test
    public void noStorageOpensQuitScreen() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(QuitDialogActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void crashHandlerInstalledWhenAppStarts() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SmileApplication);
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        Thread failing = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        failing.start();
        failing.join();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("boom"));
    }
}
