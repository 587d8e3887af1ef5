package com.solderia.smile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import com.solderia.commonlogic.dao.DbManager;
import com.solderia.logic.LogicManager;
import com.solderia.mysmile.FragmentTabsPager;
import com.solderia.mysmile.myview.WoweLogoutActivity;
import com.solderia.stub.AccountService;
import com.solderia.stub.StubServer;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() {
        StubServer.start();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    private static Intent waitForStart(Activity activity) throws InterruptedException {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String smsCode(String phone) throws InterruptedException {
        Map<String, String> codes = AccountService.accounts(StubServer.state()).smsCodes;
        waitUntil(() -> codes.containsKey(phone));
        return codes.get(phone);
    }

    /** Logs in through LoginActivity; returns the screen after the reply has been handled. */
    private static LoginActivity login(String phone, String password) throws InterruptedException {
        LoginActivity a = open(LoginActivity.class, null);
        a.accountEdit.setText(phone);
        a.passwordEdit.setText(password);
        ShadowToast.reset();
        a.findViewById(R.id.login_btn).performClick();
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null || a.loginButton.isEnabled());
        return a;
    }

    private static void assertMainScreen(LoginActivity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("main screen not started", next);
        assertEquals(FragmentTabsPager.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void loginWithSeededAccountOpensMainScreenWithUserStored() throws Exception {
        LoginActivity a = login("13800000002", "123456");
        assertMainScreen(a);
        assertEquals("李家长", LogicManager.getAccountLogic().getCurrentUserInfo().getRealName());
        assertEquals(10002L, (long) LogicManager.getAccountLogic().getCurrentAccoutSystemId());
        assertEquals(2, DbManager.getFriendSystemIdDao().count());
        assertEquals("13800000002", a.getSharedPreferences("usrdata", 0).getString("usrname", ""));
    }

    @Test
    public void wrongPasswordShowsServerErrorAndStays() throws Exception {
        LoginActivity a = login("13800000002", "999999");
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(a.loginButton.isEnabled());
    }

    @Test
    public void unregisteredPhoneOpensParentRegistration() throws Exception {
        LoginActivity a = login("13900000051", "123456");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AdultRegActivity.class.getName(), next.getComponent().getClassName());
        AdultRegActivity reg = open(AdultRegActivity.class, next);
        assertEquals("13900000051", reg.phoneNo);
        assertNotNull(smsCode("13900000051"));
    }

    @Test
    public void emptyPasswordIsRefusedWithoutRequest() throws Exception {
        LoginActivity a = open(LoginActivity.class, null);
        a.accountEdit.setText("13800000002");
        a.findViewById(R.id.login_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertTrue(a.loginButton.isEnabled());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void logoutReturnsToLogin() throws Exception {
        assertMainScreen(login("13800000001", "123456"));
        WoweLogoutActivity out = open(WoweLogoutActivity.class, null);
        out.findViewById(R.id.logout_area).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0L, (long) LogicManager.getAccountLogic().getCurrentAccoutSystemId());
    }

    @Test
    public void registerParentFillsChildNameLogsInAndCanLogInAgain() throws Exception {
        String phone = "13900000031";
        AdultRegPhoneCheckActivity check = open(AdultRegPhoneCheckActivity.class, null);
        check.phoneEdit.setText(phone);
        check.findViewById(R.id.reg_phone_next).performClick();
        AdultRegActivity reg = open(AdultRegActivity.class, waitForStart(check));
        reg.verifyCodeEdit.setText(smsCode(phone));
        reg.realNameEdit.setText("张家长");
        reg.passwordEdit.setText("abc123");
        reg.nameEdit1.setText("S20140002");
        reg.nameEdit1.getOnFocusChangeListener().onFocusChange(reg.nameEdit1, false);
        waitUntil(() -> "张小红".equals(reg.nameEdit1.getText().toString()));
        reg.findViewById(R.id.reg_submit).performClick();
        Intent main = waitForStart(reg);
        assertEquals(FragmentTabsPager.class.getName(), main.getComponent().getClassName());
        assertEquals("张家长", LogicManager.getAccountLogic().getCurrentUserInfo().getRealName());
        assertTrue(DbManager.getFriendSystemIdDao().count() == 1);

        LogicManager.getLoginLogic().logout(null);
        assertMainScreen(login(phone, "abc123"));
    }

    @Test
    public void unknownStudentIdShowsServerError() throws Exception {
        Intent intent = new Intent().putExtra("phonenum", "13900000032");
        AdultRegActivity reg = open(AdultRegActivity.class, intent);
        reg.nameEdit2.setText("S99999999");
        reg.nameEdit2.getOnFocusChangeListener().onFocusChange(reg.nameEdit2, false);
        waitUntil(() -> "学号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("S99999999", reg.nameEdit2.getText().toString());
    }

    @Test
    public void registerStudentWithSchoolAndClassFromServerLists() throws Exception {
        StudentRegActivity reg = open(StudentRegActivity.class, null);
        waitUntil(() -> reg.schoolSpinner.getAdapter() != null);
        Spinner school = reg.schoolSpinner;
        assertEquals("长沙县第一小学", ((com.solderia.smile.util.CityRegionItem) school.getAdapter().getItem(0)).getRegionName());
        school.getOnItemSelectedListener().onItemSelected(school, null, 0, 0);
        waitUntil(() -> reg.classSpinner.getAdapter() != null);
        Spinner clazz = reg.classSpinner;
        clazz.getOnItemSelectedListener().onItemSelected(clazz, null, 0, 0);
        reg.phoneEdit.setText("13900000041");
        reg.realNameEdit.setText("王小刚");
        reg.studentIdEdit.setText("S20140041");
        reg.passwordEdit.setText("xyz789");
        reg.findViewById(R.id.stu_submit).performClick();
        waitUntil(reg::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        assertMainScreen(login("13900000041", "xyz789"));
        assertEquals("三年级一班", LogicManager.getAccountLogic().getCurrentUserInfo().getClassName());
    }

    @Test
    public void recoverBySmsThenChangePassword() throws Exception {
        String phone = "13800000005";
        GetbackPassword getback = open(GetbackPassword.class, null);
        getback.phoneInput.setText(phone);
        getback.findViewById(R.id.getback_send).performClick();
        GetbackPassWordCheckCodeActivity check = open(GetbackPassWordCheckCodeActivity.class, waitForStart(getback));
        check.codeInput.setText(smsCode(phone));
        check.findViewById(R.id.checkcode_verify).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("123456"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertTrue(check.isFinishing());

        assertMainScreen(login(phone, "123456"));
        UpdatePwdActivity update = open(UpdatePwdActivity.class, null);
        update.oldPwdEdit.setText("123456");
        update.newPwdEdit.setText("654321");
        update.confirmPwdEdit.setText("654321");
        update.findViewById(R.id.update_pwd_submit).performClick();
        waitUntil(update::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());

        LogicManager.getLoginLogic().logout(null);
        LoginActivity old = login(phone, "123456");
        assertNull(shadowOf(old).getNextStartedActivity());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertMainScreen(login(phone, "654321"));
    }
}
