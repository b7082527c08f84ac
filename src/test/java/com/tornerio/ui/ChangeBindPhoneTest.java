package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.db.UserDetailDBManager;
import com.tornerio.dialog.EditDialog;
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
 * Job 6: a signed-in user changes the bound phone - the login password first
 * (ChangeBindPhoneNumPwdActivity, from the bound phone's update button), then the new phone with
 * the code that the stand-in sends to it - and then logs in with the new phone.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeBindPhoneTest {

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
            UserDetailDBManager.getManager().clear();
            String id = SignedIn.register(standIn.server, "13900000051", "secret123");
            SignedIn.logIn("13900000051", "secret123");
            UserSession.refresh();
            // the profile's phone row opens the binding screen so for a bound phone
            Intent bound = new Intent().putExtra("types", "1").putExtra("mobilePhone", UserSession.getInstance().mobilePhone);
            BindAccountActivity binding = Robolectric.buildActivity(BindAccountActivity.class, bound).setup().get();
            binding.findViewById(R.id.update_bing_phone_btn).performClick();
            ChangeBindPhoneNumPwdActivity password = next(binding, ChangeBindPhoneNumPwdActivity.class);

            EditText pwd = (EditText) password.findViewById(R.id.change_phone_num_login_pwd_et);
            pwd.setText("secret999");
            password.findViewById(R.id.change_phone_num_pwd_confirm_layout).performClick();
            SignedIn.await(() -> "登录密码错误".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("登录密码错误", ShadowToast.getTextOfLatestToast());
            pwd.setText("secret123");
            password.findViewById(R.id.change_phone_num_pwd_confirm_layout).performClick();
            ChangeBindPhoneNumActivity change = next(password, ChangeBindPhoneNumActivity.class);

            ((EditText) change.findViewById(R.id.change_phone_num_new_num)).setText("13900000059");
            change.findViewById(R.id.change_phone_num_get_verify_code_tv).performClick();
            SignedIn.await(() -> change.expectedCode != null);
            ((EditText) change.findViewById(R.id.change_phone_num_verify_code_et)).setText(
                    standIn.server.store.first("smscode", "Mobile", "13900000059").getString("Code"));
            change.findViewById(R.id.change_phone_num_confirm_layout).performClick();
            ((EditDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialogLeftBtn).performClick();
            SignedIn.await(change::isFinishing);

            assertTrue(change.isFinishing());
            assertEquals("13900000059", standIn.server.store.first("account", "UserCustomerId", id).getString("MobilePhone"));
            assertEquals("13900000059", UserDetailDBManager.getManager().getCurrentUser().MobilePhone);
            MChatApplication.getInstance().isLogin = false;
            UserDetailDBManager.getManager().clear();
            Intent main = SignedIn.logIn("13900000059", "secret123");
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        } finally {
            standIn.stop();
        }
    }
}
