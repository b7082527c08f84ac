/*
 * Drives the bound-phone change from start to finish against a RunningStandIn. It registers an
 * account through the QQ login button, then goes from the profile's phone row to the bound-account
 * page and on to the password screen, where a wrong password must be refused. It then enters a new
 * phone with the code that the server store holds for it and confirms the dialog. Both the
 * server's account row and the local current user must then carry the new phone, and a fresh login
 * with it must succeed. Each screen is built from the intent the previous one started, so the
 * steps only work in this order.
 */
package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.example.ui.R;
import com.galvanix.ichat.db.UserDetailDBManager;
import com.tornerio.dialog.EditDialog;
import com.tornerio.ui.titlebar.MyInfomationActivity;
import com.tornerio.utils.RunningStandIn;
import com.tornerio.utils.SignedIn;
import com.tornerio.utils.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A user registered by a QQ sign-in (an account whose login name is no phone, to which the
 * profile's phone row offers the change) changes the bound phone - the login password first
 * (ChangeBindPhoneNumPwdActivity, from the bound phone's update button), then the new phone with
 * the code that the stand-in sends to it - and then logs in with the new phone.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeBindPhoneTest {

    /**
     * Polls through SignedIn.await until the screen has a started activity pending, then pops that
     * intent so the next call sees the one after it. It checks the intent names the expected class
     * and builds and sets up that activity from the same intent, so the extras reach the new
     * screen.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        SignedIn.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void theBoundPhoneIsChangedByItsCodeAndTheNewPhoneLogsIn() throws Exception {
        RunningStandIn standIn = new RunningStandIn();
        try {
            SignedIn.out();
            // The second argument is the QQ login button's id, so the account is made by that
            // sign-in path.
            RegisterActivityTest.register(standIn, R.id.login_qq_ll, "13900000051", null);
            // Kept so the account's server row can be found after the phone has changed.
            String id = UserSession.getInstance().userCustomerId;
            // its login name is the platform's user id, which is its password too
            String secret = UserSession.getInstance().userCustomerName;
            MyInfomationActivity profile = Robolectric.buildActivity(MyInfomationActivity.class).setup().get();
            // SignedIn.tap must report a tap on the row showing the phone label, or the test stops
            // here.
            assertTrue(SignedIn.tap(profile.getWindow().getDecorView(), "手机号"));
            BindAccountActivity binding = next(profile, BindAccountActivity.class);
            binding.findViewById(R.id.update_bing_phone_btn).performClick();
            ChangeBindPhoneNumPwdActivity password = next(binding, ChangeBindPhoneNumPwdActivity.class);

            EditText pwd = (EditText) SignedIn.showing(password.getWindow().getDecorView(), "请输入密码");
            // A wrong password first: the screen must stay open and show the wrong-login-password
            // toast.
            pwd.setText("secret999");
            password.findViewById(R.id.change_phone_num_pwd_confirm_layout).performClick();
            SignedIn.await(() -> "登录密码错误".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("登录密码错误", ShadowToast.getTextOfLatestToast());
            // The session's user name is the right password, and only this second confirm may lead
            // to the phone screen.
            pwd.setText(secret);
            password.findViewById(R.id.change_phone_num_pwd_confirm_layout).performClick();
            ChangeBindPhoneNumActivity change = next(password, ChangeBindPhoneNumActivity.class);

            ((EditText) change.findViewById(R.id.change_phone_num_new_num)).setText("13900000059");
            change.findViewById(R.id.change_phone_num_get_verify_code_tv).performClick();
            // expectedCode is set once the code request has been answered. The code typed in is
            // read from the server's smscode table for the new phone, not taken from the app.
            SignedIn.await(() -> change.expectedCode != null);
            ((EditText) change.findViewById(R.id.change_phone_num_verify_code_et)).setText(
                    standIn.server.store.first("smscode", "Mobile", "13900000059").getString("Code"));
            change.findViewById(R.id.change_phone_num_confirm_layout).performClick();
            ((EditDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialogLeftBtn).performClick();
            SignedIn.await(change::isFinishing);

            assertTrue(change.isFinishing());
            // The change must reach both the server's account row, found by the id kept above, and
            // the locally stored current user.
            assertEquals("13900000059", standIn.server.store.first("account", "UserCustomerId", id).getString("MobilePhone"));
            assertEquals("13900000059", UserDetailDBManager.getManager().getCurrentUser().MobilePhone);
            SignedIn.out();
            // Signs out, then logs in with the new phone and the unchanged password; this must
            // land on MainActivity.
            Intent main = SignedIn.logIn("13900000059", secret);
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        } finally {
            // Stopped in finally so the server also stops when a step fails.
            standIn.stop();
        }
    }
}
