package com.solderia.mysmile.myview;

import static com.solderia.mysmile.ContactsJobsTest.login;
import static com.solderia.mysmile.ContactsJobsTest.newUser;
import static com.solderia.mysmile.ContactsJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.solderia.logic.LogicManager;
import com.solderia.mysmile.myview.widget.WheelView;
import com.solderia.smile.R;
import com.solderia.smile.SettingActivity;
import com.solderia.smile.SettingAddFriendRightActivity;
import com.solderia.stub.AccountService;
import com.solderia.stub.StubServer;
import com.solderia.stub.UploadService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Own profile and privacy settings against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @Before
    public void setUp() {
        StubServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Opens Settings and taps the row; returns the intent of the screen it starts. */
    private static Intent fromSettings(int row) {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(row).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void editNameSexBirthdayAndAvatarAreSavedAndShown() throws Exception {
        AccountService.Account me = newUser("许一", 0);
        login(me);
        Intent open = fromSettings(R.id.userinfo);
        assertEquals(WowePersonalInfoActivity.class.getName(), open.getComponent().getClassName());
        WowePersonalInfoActivity info = Robolectric.buildActivity(WowePersonalInfoActivity.class, open).setup().get();
        assertEquals("许一", text(info, R.id.name));

        info.findViewById(R.id.username_click).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(WowePersonalInfoActivity.PER_NAME, edit.requestCode);
        WoweEditTextActivity editor = Robolectric.buildActivity(WoweEditTextActivity.class, edit.intent).setup().get();
        assertEquals("许一", ((EditText) editor.findViewById(R.id.content)).getText().toString());
        ((EditText) editor.findViewById(R.id.content)).setText("");
        editor.onOptionsItemSelected((com.actionbarsherlock.view.MenuItem) null);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        ((EditText) editor.findViewById(R.id.content)).setText("许新名");
        editor.onOptionsItemSelected((com.actionbarsherlock.view.MenuItem) null);
        assertTrue(editor.isFinishing());
        shadowOf(info).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        waitUntil(() -> "许新名".equals(LogicManager.getAccountLogic().getCurrentUserInfo().getRealName()));
        assertEquals("许新名", me.realName);
        assertEquals("许新名", text(info, R.id.name));

        info.findViewById(R.id.rbtnmale).performClick();
        waitUntil(() -> LogicManager.getAccountLogic().getCurrentUserInfo().getGender() == 1);
        assertEquals(1, me.gender);

        info.findViewById(R.id.birthday).performClick();
        WheelView years = info.yearWheel;
        years.setSelection(1990 - 1912);
        for (int i = 0; i < 2; i++) {
            years.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(450, View.MeasureSpec.EXACTLY));
            years.layout(0, 0, 200, 450);
        }
        years.onScrollStateChanged(years, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        info.dayWheel.getRootView().findViewById(R.id.confirm).performClick();
        assertTrue(years.getSelectedItemPosition() >= 1990 - 1912 && years.getSelectedItemPosition() < 2000 - 1912);
        String birthday = (1912 + years.getSelectedItemPosition()) + new SimpleDateFormat("-MM-dd").format(new Date());
        waitUntil(() -> birthday.equals(LogicManager.getAccountLogic().getCurrentUserInfo().getBirthday()));
        assertEquals(birthday, me.birthday);
        assertEquals(birthday, text(info, R.id.birthday));

        info.findViewById(R.id.headpicture_click).performClick();
        info.avatarPopup.getContentView().findViewById(R.id.selectlocal).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picked = new File(Environment.getExternalStorageDirectory(), "picked.jpg");
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(128, crop.intent.getIntExtra("outputX", 0));
        Bitmap cropped = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        waitUntil(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(me.iconName.startsWith("http://127.0.0.1:28080/files/"));
        assertEquals(String.valueOf(me.systemId), UploadService.uploads(StubServer.state()).entries
                .get(UploadService.uploads(StubServer.state()).entries.size() - 1)[1]);
        waitUntil(() -> me.iconName.equals(LogicManager.getAccountLogic().getCurrentUserInfo().getIconName()));
    }

    @Test
    public void aRefusedProfileChangeShowsTheServersText() throws Exception {
        AccountService.Account me = newUser("严一", 0);
        login(me);
        WowePersonalInfoActivity info = Robolectric.buildActivity(WowePersonalInfoActivity.class).setup().get();
        AccountService.accounts(StubServer.state()).sessions.values().removeIf(uid -> uid == me.systemId);
        info.findViewById(R.id.rbtnmale).performClick();
        waitUntil(() -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, me.gender);
    }

    @Test
    public void privacyRuleAndFlagsAreSavedAndReadBack() throws Exception {
        AccountService.Account me = newUser("华一", 0);
        login(me);
        Intent open = fromSettings(R.id.privacy_setting);
        assertEquals(SettingAddFriendRightActivity.class.getName(), open.getComponent().getClassName());
        SettingAddFriendRightActivity privacy = Robolectric.buildActivity(SettingAddFriendRightActivity.class, open).setup().get();
        assertFalse(((CheckBox) privacy.findViewById(R.id.ckverifytype)).isChecked());
        privacy.findViewById(R.id.verifyrl).performClick();
        privacy.findViewById(R.id.searchtyperl).performClick();
        privacy.customActionBar.getCustomView().findViewById(R.id.title_area).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(privacy::isFinishing);
        assertEquals("更新权限成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, me.verifyType);
        assertEquals(1, me.searchType);
        assertEquals(0, me.autoAddFriend);
        assertEquals(0, me.recommendType);

        waitUntil(() -> LogicManager.getAccountLogic().getCurrentUserInfo().getVerifyType() == 1);
        SettingAddFriendRightActivity again = Robolectric.buildActivity(SettingAddFriendRightActivity.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.ckverifytype)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.cksearchtype)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.ckreplyaddstranger)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.ckrecommendtype)).isChecked());
    }
}
