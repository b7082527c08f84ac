/*
 * Builds the order string for a payment from settings and caller values, signs it with RSA over
 * SHA-1, and supplies the sign-type part. The signature covers exactly the string passed to sign,
 * so it has to be computed over the finished order string; any later edit to that string no longer
 * matches the signature. All three settings go through setting, so a missing key becomes an empty
 * string and never null.
 */
package com.payment.alipay;

import android.util.Base64;

import com.tornerio.utils.AppConfig;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Builds and signs the order string that the Alipay pay task is given. The merchant's partner id,
 * seller account and RSA private key (PKCS#8, Base64) are settings:
 * AppConfig.getInstance().settings under "alipay.partner", "alipay.seller" and "alipay.privateKey".
 */
public class AlipayUtils {

    /**
     * The order string, e.g. partner="..."&seller_id="..."&out_trade_no="..."&subject="..."...
     * notifyUrl is appended as it is given (the callers pass &notify_url="...").
     */
    public static String getOrderInfo(String subject, String body, String price, String outTradeNo, String notifyUrl) {
        StringBuilder sb = new StringBuilder();
        // Each value is wrapped in double quotes as given, with no escaping or URL encoding.
        sb.append("partner=\"").append(setting("alipay.partner")).append("\"");
        sb.append("&seller_id=\"").append(setting("alipay.seller")).append("\"");
        sb.append("&out_trade_no=\"").append(outTradeNo).append("\"");
        sb.append("&subject=\"").append(subject).append("\"");
        sb.append("&body=\"").append(body).append("\"");
        sb.append("&total_fee=\"").append(price).append("\"");
        // Appended between total_fee and service with no separator added, so notifyUrl has to
        // start with its own & or be empty.
        sb.append(notifyUrl);
        sb.append("&service=\"mobile.securitypay.pay\"");
        sb.append("&payment_type=\"1\"");
        sb.append("&_input_charset=\"utf-8\"");
        sb.append("&it_b_pay=\"30m\"");
        return sb.toString();
    }

    /** The SHA1withRSA signature of content, Base64; "" when no private key is set. */
    public static String sign(String content) {
        String privateKey = setting("alipay.privateKey");
        // Checked first, so an unset key returns "" without any attempt to decode or sign.
        if (privateKey.length() == 0) {
            return "";
        }
        try {
            // The Base64 setting is decoded to PKCS#8 bytes and turned into an RSA private key. A
            // malformed key throws here and ends in the catch below.
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(key);
            // Content is signed as UTF-8 bytes, which matches the _input_charset declared in the
            // order string.
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 signature on a single line, with no line breaks inside it.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, such as a bad key or an unknown algorithm, is printed and reported as
            // "". A caller cannot tell this from the case where no key is set.
            e.printStackTrace();
            return "";
        }
    }

    public static String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * Maps a missing setting to "", so the order string never contains the text null.
     */
    private static String setting(String key) {
        String value = AppConfig.getInstance().settings.get(key);
        return value == null ? "" : value;
    }
}
