package com.solderia.smile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.solderia.logic.module.Update;
import com.solderia.stub.StubServer;
import com.solderia.stub.UpdateService;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Update check at start: StartActivity asks the stub server for the latest version. */
@RunWith(RobolectricTestRunner.class)
public class StartUpdateTest {
    private UpdateService.Releases releases;
    private UpdateService.Release old;

    @Before
    public void setUp() {
        StubServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        releases = UpdateService.releases(StubServer.state());
        old = releases.latest.get(Update.EClientType.PARENT);
    }

    @After
    public void tearDown() {
        releases.latest.put(Update.EClientType.PARENT, old);
    }

    private static StartActivity startAndAsk() throws InterruptedException {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        AboutUpdateTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                || shadowOf(start).peekNextStartedActivity() != null);
        return start;
    }

    @Test
    public void forcedUpdateDownloadsAndInstalls() throws Exception {
        byte[] apk = "forced apk 9".getBytes("UTF-8");
        UpdateService.publish(StubServer.state(), Update.EClientType.PARENT, 9, 9, "smile-9.apk", apk);
        StartActivity start = startAndAsk();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AboutUpdateTest.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        Intent install = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void cancelOfOptionalUpdateGoesOn() throws Exception {
        UpdateService.publish(StubServer.state(), Update.EClientType.PARENT, 8, 0, "smile-8.apk", new byte[]{1, 2, 3});
        StartActivity start = startAndAsk();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NewUserGuideActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreachableServerGoesOn() throws Exception {
        String port = System.getProperty("smile.server.pbport");
        System.setProperty("smile.server.pbport", "1");
        try {
            StartActivity start = startAndAsk();
            assertEquals(NewUserGuideActivity.class.getName(),
                    shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        } finally {
            System.setProperty("smile.server.pbport", port == null ? "8045" : port);
        }
    }
}
