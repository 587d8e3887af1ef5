package com.midavel.appdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.solderia.smile.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TeacherDemoScreensTest {

  private static View row(ListView list, int position) {
    return list.getAdapter().getView(position, null, list);
  }

  /** Starts a demo screen as a home screen does: from the launcher's entry with that label. */
  private static <T extends Activity> T launch(Class<T> screen, String label) {
    PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
      if (info.activityInfo.name.equals(screen.getName())) {
        assertEquals(label, info.loadLabel(pm).toString());
        return Robolectric.buildActivity(screen,
            new Intent(main).setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();
      }
    }
    throw new AssertionError(screen.getName() + " has no launcher entry");
  }

  @Test
  public void createScreenListsTopicsAndItsPreviewSavesDraftOrSends() {
    TeacherCreateHomeworkActivity activity = launch(TeacherCreateHomeworkActivity.class, "布置作业(演示)");
    ListView list = (ListView) activity.findViewById(R.id.listview);
    assertEquals(4, list.getAdapter().getCount());
    View first = row(list, 0);
    assertEquals("5以内的加法", ((TextView) first.findViewById(R.id.question)).getText().toString());
    CheckBox box = (CheckBox) first.findViewById(R.id.mycheckbox);
    box.performClick();
    assertTrue(box.isChecked());

    activity.findViewById(R.id.view_btn).performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(TeacherHomeworkPreviewActivity.class.getName(), next.getComponent().getClassName());

    TeacherHomeworkPreviewActivity draft =
        Robolectric.buildActivity(TeacherHomeworkPreviewActivity.class, next).setup().get();
    list = (ListView) draft.findViewById(R.id.listview);
    assertEquals(15, list.getAdapter().getCount());
    assertEquals("6-7=?", ((TextView) row(list, 5).findViewById(R.id.question)).getText().toString());
    draft.findViewById(R.id.caogai_btn).performClick();
    assertEquals("保存草稿成功", ShadowToast.getTextOfLatestToast());
    assertTrue(draft.isFinishing());

    TeacherHomeworkPreviewActivity send =
        Robolectric.buildActivity(TeacherHomeworkPreviewActivity.class, next).setup().get();
    send.findViewById(R.id.send_btn).performClick();
    assertTrue(send.statusPopup.isShowing());
    send.statusView.findViewById(R.id.offline).performClick();
    assertFalse(send.statusPopup.isShowing());
    Dialog progress = ShadowDialog.getLatestDialog();
    assertTrue(progress.isShowing());
    assertFalse(send.isFinishing());

    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    assertFalse(progress.isShowing());
    assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
    assertTrue(send.isFinishing());
  }

  @Test
  public void rankingShowsRowsAndClassSpinner() {
    TeacherShowRankingActivity activity = launch(TeacherShowRankingActivity.class, "成绩排名(演示)");
    ListView list = (ListView) activity.findViewById(R.id.listview);
    assertEquals(5, list.getAdapter().getCount());
    View last = row(list, 4);
    assertEquals("IORI_4", ((TextView) last.findViewById(R.id.my_name)).getText().toString());
    assertEquals("80分", ((TextView) last.findViewById(R.id.my_correct_percent)).getText().toString());
    assertEquals("38秒", ((TextView) last.findViewById(R.id.my_time)).getText().toString());
    Spinner classes = (Spinner) activity.findViewById(R.id.select_classinfo);
    assertEquals(1, classes.getCount());
    assertEquals("108班", classes.getSelectedItem());
  }
}
