package com.midavel.appdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TeacherDemoScreensTest {

  private static View row(ListView list, int position) {
    return list.getAdapter().getView(position, null, list);
  }

  @Test
  public void createScreenListsTopicsAndOpensPreview() {
    TeacherCreateHomeworkActivity activity =
        Robolectric.buildActivity(TeacherCreateHomeworkActivity.class).setup().get();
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
  }

  @Test
  public void previewSavesDraftOrSendsAfterStatusChoice() {
    TeacherHomeworkPreviewActivity draft =
        Robolectric.buildActivity(TeacherHomeworkPreviewActivity.class).setup().get();
    ListView list = (ListView) draft.findViewById(R.id.listview);
    assertEquals(15, list.getAdapter().getCount());
    assertEquals("6-7=?", ((TextView) row(list, 5).findViewById(R.id.question)).getText().toString());
    draft.findViewById(R.id.caogai_btn).performClick();
    assertEquals("保存草稿成功", ShadowToast.getTextOfLatestToast());
    assertTrue(draft.isFinishing());

    TeacherHomeworkPreviewActivity send =
        Robolectric.buildActivity(TeacherHomeworkPreviewActivity.class).setup().get();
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
    TeacherShowRankingActivity activity =
        Robolectric.buildActivity(TeacherShowRankingActivity.class).setup().get();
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
