/*
 * Walks the forgotten-password screens as a user would, against a RunningStandIn, with the stored
 * user cleared and isLogin false before each test so it starts with no one signed in. The helper
 * next waits until a screen has started another, checks the target class and builds that activity
 * from the very Intent, so each step begins where the previous one led. Results are read from the
 * store's smscode rows, the "settings" preferences, toasts and SignedIn.logIn, which tries the
 * credentials against the server.
 */
package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.app.AlertDialog;
import android.widget.EditText;

import com.example.ui.R;
import com.tornerio.dialog.CommonToastDialog;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.db.UserDetailDBManager;
import com.tornerio.utils.Md5Util;
import com.tornerio.utils.RunningStandIn;
import com.tornerio.utils.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A forgotten password is reset with the code that the stand-in sends to the account's
 * phone; then the new password logs in and the old one does not.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {

    private RunningStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
        // Clears the signed-in user's stored details so no earlier account is remembered.
        UserDetailDBManager.getManager().clear();
        MChatApplication.getInstance().isLogin = false;
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /**
     * peekNextStartedActivity leaves the Intent in place for the wait; getNextStartedActivity then
     * takes it, so a later call sees the following start.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        SignedIn.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Comparing class names first makes a wrong screen fail here, before it is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void aForgottenPasswordIsResetByTheSmsCodeAndTheNewOneLogsIn() throws Exception {
        // The account exists on the server with the old password before any screen opens.
        SignedIn.register(standIn.server, "13900000041", "oldpass123");
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.telephone)).setText("13900000041");
        // The phone number is typed first so the reset screens receive it.
        login.findViewById(R.id.login_forget_pwd_tv).performClick();
        ForgetPwdSelectActivity select = next(login, ForgetPwdSelectActivity.class);
        select.findViewById(R.id.forget_enter_phone).performClick();
        ForgetPwdActivity reset = next(select, ForgetPwdActivity.class);

        reset.findViewById(R.id.forget_pwd_get_verify_code_tv).performClick();
        // The code sent is kept in the store's smscode table under the Mobile number; it is read
        // back as the user would read the SMS.
        SignedIn.await(() -> standIn.server.store.first("smscode", "Mobile", "13900000041") != null);
        String code = standIn.server.store.first("smscode", "Mobile", "13900000041").getString("Code");
        ((EditText) SignedIn.showing(reset.getWindow().getDecorView(), "请输入验证码")).setText(code);
        ((EditText) SignedIn.showing(reset.getWindow().getDecorView(), "请输入密码")).setText("newpass456");
        // The code and new password are typed into the fields found by their hints before
        // confirming.
        reset.findViewById(R.id.forget_pwd_confirm_tv).performClick();
        // the answer's dialog, over the one that told of the code
        SignedIn.await(() -> !(ShadowDialog.getLatestDialog() instanceof CommonToastDialog));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Returning to LoginNewActivity is the proof that the answer's OK button leads back to
        // login.
        next(reset, LoginNewActivity.class);
        // the phone keeps the new password as the app sends it, not as typed
        assertEquals(Md5Util.md5Upper("newpass456"),
                reset.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("password", null));

        // logIn returns null when the server refuses, so the old password must now fail and the
        // new one succeed.
        assertNull(SignedIn.logIn("13900000041", "oldpass123"));
        assertNotNull(SignedIn.logIn("13900000041", "newpass456"));
    }

    @Test
    public void thePlatformAccountLeadsToItsPhoneAndAnUnknownOneIsTold() throws Exception {
        SignedIn.register(standIn.server, "13900000042", "oldpass123");
        // Opened directly, without the earlier screens.
        ForgetPwdSoleAcountActivity sole = Robolectric.buildActivity(ForgetPwdSoleAcountActivity.class).setup().get();
        // the account field, found by its hint, shows what is typed; the no-phone texts are hidden
        EditText account = (EditText) SignedIn.showing(sole.getWindow().getDecorView(), "请输入示例平台账号");
        // TYPE_TEXT_VARIATION_PASSWORD is 0x80; a masked text field has input type 0x81, whose AND
        // with 0x80 is 0x80, so 0 means the typed account is shown.
        assertEquals(0, account.getInputType() & android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // showing returns null when no view shows that text.
        assertNull(SignedIn.showing(sole.getWindow().getDecorView(), "该账号未绑定手机号，请联系专属客服"));
        // A number never registered, which the server answers as an unknown account.
        account.setText("13900000049");
        sole.findViewById(R.id.forget_pwd_next_btn).performClick();
        // The toast comes after the server's answer, so it is waited for.
        SignedIn.await(() -> "账户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账户不存在", ShadowToast.getTextOfLatestToast());

        // Now the registered number; the next screen must be the reset one with the username field
        // already holding it.
        account.setText("13900000042");
        sole.findViewById(R.id.forget_pwd_next_btn).performClick();
        ForgetPwdActivity reset = next(sole, ForgetPwdActivity.class);
        assertEquals("13900000042", ((EditText) reset.findViewById(R.id.forget_pwd_username_et)).getText().toString());
    }
}
