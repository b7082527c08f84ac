/*
 * Helpers shared by the login tests. register() talks to the server over plain HttpURLConnection
 * and then reads its results back from the server's store rather than from the replies. logIn()
 * and tap() work on the view tree through showing(), which finds views by the words a user would
 * see. await() idles the main looper while the app's requests run. out() clears the stored user
 * and the login flag, so the next test starts signed out.
 */
package com.tornerio.utils;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.db.UserDetailDBManager;
import com.tornerio.ui.LoginNewActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import server.StandIn;

/**
 * A signed-in user for tests: register() makes an account on the running stand-in through its
 * register addresses (the SMS code it sends, then the register form), and logIn() logs the app in
 * through its own login screen, LoginNewActivity, as a user does.
 */
public final class SignedIn {

    private SignedIn() {
    }

    /** Signs the app out, as on a phone where nobody has logged in: no stored user, no session. */
    public static void out() {
        UserDetailDBManager.getManager().clear();
        MChatApplication.getInstance().isLogin = false;
        UserSession.refresh();
    }

    /** Registers an account with this phone and password; answers its UserCustomerId. */
    public static String register(StandIn standIn, String phone, String password) throws Exception {
        get("VERIFY_CODE_URL", "Mobile=" + phone);
        // The code is read from the server's smscode table rather than from a message; the
        // register form needs it as LastCode.
        String code = standIn.store.first("smscode", "Mobile", phone).getString("Code");
        get("REGISTER_SUBMIT_URL", "UserCustomerName=" + phone + "&Pwd=" + URLEncoder.encode(password, "UTF-8")
                + "&LastCode=" + code + "&BigIndustryId=2&BigIndustryName=" + URLEncoder.encode("办公", "UTF-8"));
        // The new account's id is read back by phone from the account table, since the register
        // answer is not parsed.
        return standIn.store.first("account", "UserCustomerName", phone).getString("UserCustomerId");
    }

    /**
     * Logs in on LoginNewActivity with this phone and password and answers the screen that it
     * opens (MainActivity once logged in), or null when it tells a fault (a toast) or opens none
     * within 30 s.
     */
    public static Intent logIn(String phone, String password) throws InterruptedException {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        // the fields as the user finds them, by their hints
        ((EditText) showing(login.getWindow().getDecorView(), "请输入账号")).setText(phone);
        ((EditText) showing(login.getWindow().getDecorView(), "请输入密码")).setText(password);
        // Taking the count before the click lets the loop spot a new toast, which logIn treats as
        // a fault.
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.summitUpdate).performClick();
        // Runs up to 3000 rounds of 10 ms, about 30 s. The loop stops on a started screen or a new
        // toast; after a toast or a timeout with no screen, the result is null.
        for (int i = 0; i < 3000 && shadowOf(login).peekNextStartedActivity() == null
                && ShadowToast.shownToastCount() == toasts; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // getNextStartedActivity removes the intent it returns, so a caller that needs it again
        // must keep this value.
        return shadowOf(login).getNextStartedActivity();
    }

    /** The view under root that shows these words (its text, or a field's hint, or a text's while it has none, or a picture's description), as the user sees them; null if none. */
    public static View showing(View root, String words) {
        // && binds before ||: an EditText always reports its hint, an empty TextView reports its
        // hint too, a TextView with text reports that text, and any other view its content
        // description.
        CharSequence said = root instanceof EditText || root instanceof TextView && ((TextView) root).length() == 0 ? ((TextView) root).getHint()
                : root instanceof TextView ? ((TextView) root).getText() : root.getContentDescription();
        // A view that is not visible is skipped together with all its children, since a user can't
        // see them.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        } else if (said != null && words.equals(said.toString().trim())) {
            return root;
        }
        // Children are searched depth first in order, so the first match in layout order wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = showing(((ViewGroup) root).getChildAt(i), words);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps these words as a finger does: the view that shows them, or the nearest of its parents that takes taps. */
    public static boolean tap(View root, String words) {
        // Walks up from the matching view. It returns false when no view shows the words or no
        // ancestor up to the root is clickable.
        for (View v = showing(root, words); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                return v.performClick();
            }
        }
        return false;
    }

    /** Runs the main looper until done, for up to 30 s (the app's requests on a loaded machine). */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The address is built from the current ApiUrls.SERVER, so it reaches whichever server the
     * test set. An error status makes getInputStream throw, which fails the caller.
     */
    private static String get(String field, String query) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ApiUrls.SERVER + "/" + field + "?" + query).openConnection();
        InputStream in = c.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
