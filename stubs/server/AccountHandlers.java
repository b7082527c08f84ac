/*
 * Part of the servers' stand-in (StandIn), written from the app's callers: the addresses of
 * the start and the account (session, login, register, passwords, phone, logout, forced offline).
 *
 * An account is a record of kind "account" (store.first("account", "UserCustomerId", id)), with
 * the fields that the login answers (LoginNewActivity.handleLoginResult reads them):
 *   Id = UserCustomerId   the account's id, as the app sends it (UserCustomerId, userCustomerID)
 *   UserCustomerName      the login name (the phone number for an account registered by phone)
 *   MobilePhone           the bound phone number
 *   miPass                the password as the app sends it, MD5 in upper-case hex (Md5Util)
 *   AccountID             the account's company account id (AccountID, AccountId)
 *   UserKey               the key of its current session; each login makes a new one, so a
 *                         login elsewhere makes an earlier session's CHECK_SESSION_URL false
 *   niName, Sex, HeadImg, BigIndustryId, BigIndustryName, TempValue1 ("1": phone bound),
 *   JgRegisterID (the push id), UpdateVersion
 * Other handler files read the signed-in user by the params that the app sends, e.g.
 *   store.first("account", "UserCustomerId", r.any("UserCustomerId", "userCustomerID")).
 * The SMS codes are records of kind "smscode" (Mobile, Code), one a phone, printed by log().
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.net.URI;
import java.security.MessageDigest;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

final class AccountHandlers {

    private AccountHandlers() {
    }

    static void register(StandIn s) {
        // The chat server that the login connects to (ServerHostCallback, LoginActivity's
        // ServerInfoCallback: Host, Port; the chat's HTTP side is port 80 of that host): the host
        // the app reached this server by. (The login's friend list is CompanyHandlers'.)
        StandIn.Handler chatHost = r -> {
            JSONObject host = new JSONObject(true);
            host.put("Host", URI.create(r.base).getHost());
            host.put("Port", String.valueOf(s.socketPort()));
            JSONArray hosts = new JSONArray();
            hosts.add(host);
            return hosts;
        };
        s.on("SERVER_HOST_URL", chatHost);
        s.on("serverInfoUrl", chatHost);

        // Login (LoginNewActivity, LoginActivity, RegisterActivity, RegisterIndustryActivity):
        // "-1" an unknown account, "-2" a wrong password, else an array of the account.
        s.on("LOGIN", r -> {
            JSONObject account = byName(s, r.param("UserCustomerName"));
            if (account == null) {
                return "-1";
            }
            if (!account.getString("miPass").equalsIgnoreCase(r.param("miPass"))) {
                return "-2";
            }
            account.put("UserKey", UUID.randomUUID().toString().replace("-", ""));
            // The count of purchase requests the account published (CaiGouCount, which the
            // purchase check screen counts on as a number; BulkHandlers keeps the requests).
            account.put("CaiGouCount", String.valueOf(s.store.find("purchases",
                    p -> String.valueOf(account.get("UserCustomerId")).equals(p.getString("UserCustomerId"))).size()));
            // The count of its company certificates (ZiZhiCount, which the certificate screens
            // count on as a number; MeHandlers keeps the certificates).
            account.put("ZiZhiCount", String.valueOf(s.store.find("certificates",
                    c -> String.valueOf(account.get("UserCustomerId")).equals(c.getString("UserCustomerId"))).size()));
            JSONArray answer = new JSONArray();
            answer.add(visible(account));
            return answer;
        });

        // The register screen's code: the code itself ("-1": the phone is registered).
        s.on("VERIFY_CODE_URL", r -> {
            String phone = r.param("Mobile");
            if (byPhone(s, phone) != null) {
                return "-1";
            }
            return sendCode(s, phone);
        });

        // USER_SERVICE_URL: CheckUser (register: ReturnCode "-1" registered, "-2" wrong code;
        // Types.Users the accounts already on that phone) and SearchUser (BindIphoneActivity).
        s.on("USER_SERVICE_URL", r -> {
            String method = r.param("Method");
            String phone = r.param("MobilePhone");
            if ("CheckUser".equals(method)) {
                JSONObject answer = new JSONObject(true);
                answer.put("IsSuccess", true);
                if (byName(s, phone) != null) {
                    answer.put("ReturnCode", "-1");
                } else if (!codeMatches(s, phone, r.param("SmsCode"))) {
                    answer.put("ReturnCode", "-2");
                } else {
                    answer.put("ReturnCode", "0");
                    JSONArray users = new JSONArray();
                    for (JSONObject a : s.store.find("account", a -> phone.equals(a.getString("MobilePhone")))) {
                        JSONObject u = new JSONObject(true);
                        u.put("UserCustomerId", a.getIntValue("UserCustomerId"));
                        u.put("UserCustomerName", a.getString("UserCustomerName"));
                        users.add(u);
                    }
                    JSONObject types = new JSONObject(true);
                    types.put("Users", users);
                    answer.put("Types", types);
                }
                return answer;
            }
            return null;
        });

        // Register (RegisterIndustryActivity through HttpPostFormService, multipart): Content
        // "1" stored, "0" a wrong code, "-1" the name is taken (CommonPublicResponse). A third-party
        // register (RegisterCheckCallback) sends the phone, "∫" and a name: the phone is the
        // account's, and the platform's user id, sent as Pwd, its login name.
        s.on("REGISTER_SUBMIT_URL", r -> {
            String name = r.param("UserCustomerName");
            String phone = name.split("∫")[0];
            JSONObject answer = new JSONObject(true);
            answer.put("IsSuccess", true);
            if (byName(s, name) != null || byPhone(s, name) != null) {
                answer.put("Content", "-1");
                answer.put("Message", "该手机号已注册");
            } else if (!codeMatches(s, phone, r.param("LastCode"))) {
                answer.put("Content", "0");
                answer.put("Message", "验证码错误");
            } else {
                JSONObject account = newAccount(s, phone, md5(r.param("Pwd")));
                if (!phone.equals(name)) {
                    account.put("UserCustomerName", r.param("Pwd"));
                }
                account.put("BigIndustryId", r.param("BigIndustryId"));
                account.put("BigIndustryName", r.param("BigIndustryName"));
                account.put("HeadImg", r.param("HeadImg"));
                s.store.delete("smscode", "Mobile", phone);
                answer.put("Content", "1");
                answer.put("Message", "注册成功");
            }
            return answer;
        });

        // A forgotten password (ForgetPwdActivity): the code ("-1": no account on that phone), then
        // RESET_PASSWORD_URL (mobilePhone, SmsCode, Pwd): "1" set, "-1" a wrong code, "0" none.
        s.on("SEND_VERIFY_CODE_URL", r -> byPhone(s, r.param("Mobile")) == null ? "-1" : sendCode(s, r.param("Mobile")));
        s.on("RESET_PASSWORD_URL", r -> {
            String phone = r.param("mobilePhone");
            JSONObject account = byPhone(s, phone);
            if (account == null) {
                return "0";
            }
            if (!codeMatches(s, phone, r.param("SmsCode"))) {
                return "-1";
            }
            account.put("miPass", md5(r.param("Pwd")));
            s.store.delete("smscode", "Mobile", phone);
            return "1";
        });

        // The password by the platform account (ForgetPwdSoleAcountActivity, ForgetBean): the
        // account of that name with its ways back - its security questions (Security, as
        // EDIT_PASSWORD_URL checks them), its phone, no customer service.
        s.on("forgotPwdUrl", r -> {
            JSONObject account = byName(s, r.param("AccountName"));
            JSONObject answer = new JSONObject(true);
            answer.put("IsSuccess", account != null);
            JSONObject types = new JSONObject(true);
            JSONArray accounts = new JSONArray();
            JSONArray phones = new JSONArray();
            if (account != null) {
                JSONObject a = new JSONObject(true);
                a.put("AccountID", account.getIntValue("AccountID"));
                a.put("AccountName", account.getString("UserCustomerName"));
                accounts.add(a);
                if (!account.getString("MobilePhone").isEmpty()) {
                    JSONObject p = new JSONObject(true);
                    p.put("MobilePhone", account.getString("MobilePhone"));
                    phones.add(p);
                }
            }
            types.put("Account", accounts);
            types.put("Security", account != null && account.containsKey("Security") ? account.getJSONArray("Security") : new JSONArray());
            types.put("Phone", phones);
            types.put("Kefu", new JSONArray());
            answer.put("Types", types);
            return answer;
        });
        s.on("EDIT_PASSWORD_URL", r -> {
            JSONObject account = byName(s, r.param("AccountName"));
            boolean answered = false;
            if (account != null && account.containsKey("Security")) {
                for (Object q : account.getJSONArray("Security")) {
                    answered |= r.param("Question").equals(((JSONObject) q).getString("problem").trim())
                            && r.param("Answer").equals(((JSONObject) q).getString("answer"));
                }
            }
            if (answered) {
                account.put("miPass", md5(r.param("UserPwd")));
            }
            JSONObject answer = new JSONObject(true);
            answer.put("IsSuccess", answered);
            return answer;
        });

        // The signed-in user's own phone (GetVlCodeActivity): the code, its check ("True"), then
        // the new password (ModifyPasswordActivity, MODIFY_PASSWORD_URL: "True", or "False" for a
        // wrong old password).
        s.on("sendCodeUrl", r -> byPhone(s, r.param("Mobile")) == null ? "-1" : sendCode(s, r.param("Mobile")));
        s.on("verifyCodeUrl", r -> signedIn(s, r) != null && codeMatches(s, r.param("MobilePhone"), r.param("code")) ? "True" : "False");
        s.on("MODIFY_PASSWORD_URL", r -> {
            JSONObject account = signedIn(s, r);
            if (account == null || r.params.containsKey("OldPass") && !account.getString("miPass").equals(md5(r.param("OldPass")))) {
                return "False";
            }
            account.put("miPass", md5(r.param("Pass")));
            return "True";
        });

        // The bound phone (ChangeBindPhoneNumActivity): a code to the new phone ("-1": another
        // account has it), or to an account's own phone for the purchase's check ("-1": no account
        // has it); CHANGE_BIND_INFO (CommonResponse, Content "1" done): type 1 checks the login
        // password (ChangeBindPhoneNumPwdActivity), type 2 binds MobilePhone with its LastCode.
        s.on("CHANGE_PHONE_VERIFY_CODE", r -> byPhone(s, r.param("Mobile")) != null ? "-1" : sendCode(s, r.param("Mobile")));
        s.on("BIND_ACCOUNT_VERIFY_CODE", r -> byPhone(s, r.param("Mobile")) == null ? "-1" : sendCode(s, r.param("Mobile")));
        s.on("CHANGE_BIND_INFO", r -> {
            JSONObject account = signedIn(s, r);
            String phone = r.param("MobilePhone");
            JSONObject answer = new JSONObject(true);
            answer.put("IsSuccess", true);
            if (account == null) {
                answer.put("Content", "0");
                answer.put("Message", "登录已失效，请重新登录");
            } else if ("1".equals(r.param("type"))) {
                boolean right = account.getString("miPass").equals(r.param("pwd"));
                answer.put("Content", right ? "1" : "0");
                answer.put("Message", right ? "密码正确" : "登录密码错误");
            } else if (byPhone(s, phone) != null) {
                answer.put("Content", "0");
                answer.put("Message", "该手机号已注册");
            } else if (!codeMatches(s, phone, r.param("LastCode"))) {
                answer.put("Content", "0");
                answer.put("Message", "验证码错误");
            } else {
                account.put("MobilePhone", phone);
                account.put("TempValue1", "1");
                s.store.delete("smscode", "Mobile", phone);
                answer.put("Content", "1");
                answer.put("Message", "手机号更换成功");
            }
            return answer;
        });

        // The register screen's industries (JsonDataParser.parseBigIndustries), data.json's.
        s.on("bigIndustryListUrl", r -> {
            JSONArray list = new JSONArray();
            for (Object o : s.store.reference("industries")) {
                JSONObject industry = new JSONObject(true);
                industry.put("BigIndustryId", ((JSONObject) o).getString("Id"));
                industry.put("BigIndustryName", ((JSONObject) o).getString("Name"));
                list.add(industry);
            }
            return list;
        });

        // The session check (MainActivity, SessionCheckCallback): Content false once the
        // account's session has another key, as after a login elsewhere.
        s.on("CHECK_SESSION_URL", r -> {
            JSONObject account = s.store.first("account", "UserCustomerId", r.param("UserCustomerId"));
            JSONObject answer = new JSONObject(true);
            answer.put("Content", account != null && r.param("UserKey").equals(account.getString("UserKey")));
            return answer;
        });

        // The installed version that MainActivity reports once a version: "1" kept.
        s.on("UPDATE_VERSION_URL", r -> {
            JSONObject account = s.store.first("account", "UserCustomerId", r.param("UserCustomerId"));
            if (account == null) {
                return "0";
            }
            account.put("UpdateVersion", r.param("UpdateVersion"));
            return "1";
        });

        // The messages kept for an account while it had no chat connection (MainActivity.doLogin2
        // on a later start, JsonDataParser.saveReceivedMessages): "data", each handed over once. A
        // message with no head picture goes with none (null) written out, which the parser keeps
        // as "null" for the conversations row's Picasso (an absent one is read as "", which threw).
        s.on("LOGIN_ACCOUNT_URL", r -> {
            java.util.List<JSONObject> kept = s.waiting.remove(r.param("Account"));
            JSONObject answer = new JSONObject(true);
            answer.put("data", kept == null ? new JSONArray() : new JSONArray(new java.util.ArrayList<Object>(kept)));
            for (Object m : answer.getJSONArray("data")) {
                ((JSONObject) m).putIfAbsent("headimg", null);
            }
            return JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue);
        });

        // A first install's report (StartupHandler, checkVersionUrl): kept, "0" (the app then
        // reports no more).
        s.on("checkVersionUrl", r -> {
            s.store.insert("installs", new JSONObject(new java.util.HashMap<String, Object>(r.params)));
            return "0";
        });

        // The push registration id (MainActivity: USER_METHOD_URL; LoginNewActivity:
        // USER_INTERFACE_URL; ExitActivity: pushRegisterUrl), Method=UpdateRegisterID: "1" kept.
        StandIn.Handler registerId = r -> {
            JSONObject account = s.store.first("account", "UserCustomerId", r.param("UserCustomerId"));
            if (!"UpdateRegisterID".equals(r.param("Method")) || account == null) {
                return "0";
            }
            account.put("JgRegisterID", r.param("JgRegisterID"));
            account.put("OSType", r.param("OSType"));
            return "1";
        };
        s.on("USER_METHOD_URL", registerId);
        s.on("USER_INTERFACE_URL", registerId);
        // ExitActivity's logout clears it (JgRegisterID empty).
        s.on("pushRegisterUrl", registerId);
    }

    /** A new account, stored; its name is its phone number. */
    static JSONObject newAccount(StandIn s, String phone, String miPass) {
        JSONObject account = new JSONObject(true);
        String id = s.store.newId();
        account.put("Id", id);
        account.put("UserCustomerId", id);
        account.put("UserCustomerName", phone);
        account.put("MobilePhone", phone);
        account.put("miPass", miPass);
        account.put("AccountID", s.store.newId());
        account.put("niName", phone);
        account.put("Sex", "1");
        account.put("HeadImg", "");
        account.put("TempValue1", "1");
        account.put("UserKey", "");
        return s.store.insert("account", account);
    }

    /** The account of a login name (or of a phone bound to it, also as "<phone>∫<name>"). */
    static JSONObject byName(StandIn s, String name) {
        JSONObject account = s.store.first("account", "UserCustomerName", name);
        return account != null ? account : byPhone(s, name.split("∫")[0]);
    }

    static JSONObject byPhone(StandIn s, String phone) {
        return s.store.first("account", "MobilePhone", phone);
    }

    /** The account whose id and current session key the request carries, or null. */
    static JSONObject signedIn(StandIn s, Request r) {
        JSONObject account = s.store.first("account", "UserCustomerId", r.any("UserCustomerId", "userCustomerID"));
        return account != null && r.param("UserKey").equals(account.getString("UserKey")) ? account : null;
    }

    /** The account as the app reads it: all but its password. */
    static JSONObject visible(JSONObject account) {
        JSONObject copy = new JSONObject(true);
        copy.putAll(account);
        copy.remove("miPass");
        return copy;
    }

    /** Makes a code for the phone, keeps it, and sends it as the SMS service would (the log). */
    static String sendCode(StandIn s, String phone) {
        String code = String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000));
        s.store.delete("smscode", "Mobile", phone);
        JSONObject record = new JSONObject(true);
        record.put("Mobile", phone);
        record.put("Code", code);
        s.store.insert("smscode", record);
        StandIn.log("SMS to " + phone + ": verification code " + code);
        return code;
    }

    static boolean codeMatches(StandIn s, String phone, String code) {
        JSONObject record = s.store.first("smscode", "Mobile", phone);
        return record != null && record.getString("Code").equals(code);
    }

    /** The password as the app sends it (Md5Util.md5Upper). */
    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
