package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.db.UserDetailDBManager;
import com.tornerio.bean.response.CheckSoleAccountResponse;
import com.tornerio.service.HttpPostFormService;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.Md5Util;
import com.tornerio.utils.RunningStandIn;
import com.tornerio.utils.SerializableMap;
import com.tornerio.utils.SignedIn;
import com.tornerio.utils.UserSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A new user registers from the login screen with the code that the stand-in sends by SMS,
 * picks an industry, is logged in on the main screen, and later logs in with the new account; and
 * a QQ user's account is registered so, and QQ logs it in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private RunningStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
        SignedIn.out();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    private static Intent started(Activity from, Class<? extends Activity> type) throws InterruptedException {
        SignedIn.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The register form, opened by the login screen's button of that id, filled in and sent, with
     * the code typed as given (no password: the form keeps the one it holds).
     */
    private static RegisterActivity fillIn(RunningStandIn standIn, int way, String phone, String password, String code) throws InterruptedException {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        login.findViewById(way).performClick();
        RegisterActivity register = next(login, RegisterActivity.class);
        View form = register.getWindow().getDecorView();
        ((EditText) SignedIn.showing(form, "请输入手机号")).setText(phone);
        register.findViewById(R.id.register_get_verify_code_tv).performClick();
        SignedIn.await(() -> !register.pendingCode.isEmpty());
        if (password != null) {
            ((EditText) SignedIn.showing(form, "请输入密码")).setText(password);
        }
        ((EditText) SignedIn.showing(form, "请输入验证码")).setText(
                code != null ? code : standIn.server.store.first("smscode", "Mobile", phone).getString("Code"));
        ((CheckBox) register.findViewById(R.id.register_privicy_checkbox)).setChecked(true);
        register.findViewById(R.id.register_submit_tv).performClick();
        return register;
    }

    /**
     * A new account registered through the register screens, opened by the login screen's button
     * of that id (the register link, or a platform's sign-in), through to the main screen.
     */
    static void register(RunningStandIn standIn, int way, String phone, String password) throws InterruptedException {
        RegisterIndustryActivity industry = next(fillIn(standIn, way, phone, password, null), RegisterIndustryActivity.class);
        GridView grid = (GridView) industry.findViewById(R.id.register_industry_gridview);
        SignedIn.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        grid.performItemClick(null, 1, 1);
        industry.findViewById(R.id.register_industry_submit_tv).performClick();
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(HttpPostFormService.class, send).create().startCommand(0, 1);
        started(industry, MainActivity.class);
        // the register form's settings, which the main screen clears on its resume (syncUserInfo)
        AppConfig.getInstance().settings.clear();
    }

    @Test
    public void aNewUserRegistersWithTheSmsCodeAndLogsInLater() throws Exception {
        register(standIn, R.id.login_regiest_new_tv, "13900000031", "secret123");

        JSONObject account = standIn.server.store.first("account", "UserCustomerName", "13900000031");
        assertNotNull(account);
        assertEquals("纺织服装", account.getString("BigIndustryName"));
        assertTrue(MChatApplication.getInstance().isLogin);
        assertEquals(account.getString("UserCustomerId"), UserSession.getInstance().userCustomerId);
        // the phone keeps the password as the app sends it, not as typed
        assertEquals(Md5Util.md5Upper("secret123"), UserDBManager.getManager().getCurrentUser().password);

        UserDetailDBManager.getManager().clear();
        Intent main = SignedIn.logIn("13900000031", "secret123");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    /** QQ signs in, its user registers a phone and is logged in; QQ then logs that account straight in. */
    @Test
    public void aQQUserRegistersWithAPhoneAndQQLogsItIn() throws Exception {
        register(standIn, R.id.login_qq_ll, "13900000033", null);
        JSONObject account = standIn.server.store.first("account", "MobilePhone", "13900000033");
        assertEquals(account.getString("UserCustomerId"), UserSession.getInstance().userCustomerId);
        assertEquals(account.getString("UserCustomerName"), UserSession.getInstance().userCustomerName);
        assertNotEquals("13900000033", account.getString("UserCustomerName"));

        SignedIn.out();
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        login.findViewById(R.id.login_qq_ll).performClick();
        started(login, MainActivity.class);
        assertEquals(account.getString("UserCustomerId"), UserSession.getInstance().userCustomerId);
    }

    /**
     * A phone that already has an account binds it with the account's password, and the server's
     * login answer logs it in: the phone keeps that password as the app sends it, not as typed.
     */
    @Test
    public void aBoundAccountsPasswordIsNotKeptAsTyped() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("UserCustomerName", "13900000034");
        SerializableMap map = new SerializableMap();
        map.setMap(params);
        CheckSoleAccountResponse.TypesBean.UsersBean user = new CheckSoleAccountResponse.TypesBean.UsersBean();
        user.setUserCustomerName("lilei");
        CheckSoleAccountResponse.TypesBean types = new CheckSoleAccountResponse.TypesBean();
        types.setUsers(new ArrayList<>(Collections.singletonList(user)));
        CheckSoleAccountResponse check = new CheckSoleAccountResponse();
        check.setTypes(types);
        BindSoleAccountActivity bind = Robolectric.buildActivity(BindSoleAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindSoleAccountActivity.class)
                        .putExtra("register_params", map).putExtra("checkSoleAccountResponse", check)).setup().get();
        View row = ((ListView) bind.findViewById(R.id.uclv_sole_account)).getChildAt(0);
        row.performClick();
        ((EditText) row.findViewById(R.id.et_sole_account_psd)).setText("secret123");
        bind.findViewById(R.id.tv_bind_and_login).performClick();
        new BindSoleAccountCallback(bind).onSuccess("{\"ReturnCode\":\"0\",\"Message\":\"k\",\"Types\":{\"Login\":[{\"UserCustomerName\":\"lilei\"}]}}");

        assertEquals(Md5Util.md5Upper("secret123"), UserDBManager.getManager().getCurrentUser().password);
        assertEquals(Md5Util.md5Upper("secret123"), bind.getSharedPreferences("settings", 0).getString("password", null));
    }

    @Test
    public void aWrongCodeIsToldAndNoAccountMade() throws Exception {
        RegisterActivity register = fillIn(standIn, R.id.login_regiest_new_tv, "13900000032", "secret123", "000000");
        assertEquals("验证码错误或尚未获取验证码", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(register).getNextStartedActivity());
        assertEquals(null, standIn.server.store.first("account", "UserCustomerName", "13900000032"));
    }
}
