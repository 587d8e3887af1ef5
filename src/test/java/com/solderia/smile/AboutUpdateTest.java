package com.solderia.smile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.solderia.logic.module.Update;
import com.solderia.stub.StubServer;
import com.solderia.stub.UpdateService;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** About screen: manual update check against the stub server, and the introduce / user rule texts. */
@RunWith(RobolectricTestRunner.class)
public class AboutUpdateTest {

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        StubServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        UpdateService.Releases releases = UpdateService.releases(StubServer.state());
        UpdateService.Release old = releases.latest.get(Update.EClientType.PARENT);
        byte[] apk = "apk of version 7".getBytes("UTF-8");
        UpdateService.publish(StubServer.state(), Update.EClientType.PARENT, 7, 0, "smile-7.apk", apk);
        try {
            AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
            about.findViewById(R.id.updateapp).performClick();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull(dialog);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> shadowOf(about).peekNextStartedActivity() != null);
            Intent install = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        } finally {
            releases.latest.put(Update.EClientType.PARENT, old);
        }
    }

    @Test
    public void sameVersionSaysLatest() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.updateapp).performClick();
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(1), UpdateService.releases(StubServer.state()).checkedVersions.get(0L));
    }

    @Test
    public void introduceAndUserRuleShowTheirTexts() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.introduce).performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        IntroduceActivity introduce = Robolectric.buildActivity(IntroduceActivity.class, intent).setup().get();
        assertTrue(((TextView) introduce.findViewById(R.id.rule_text)).getText().toString().startsWith("家长版功能介绍"));
        about.findViewById(R.id.userrule).performClick();
        intent = shadowOf(about).getNextStartedActivity();
        UserRuleActivity rule = Robolectric.buildActivity(UserRuleActivity.class, intent).setup().get();
        assertTrue(((TextView) rule.findViewById(R.id.rule_text)).getText().toString().startsWith("用户协议"));
    }
}
