/*
 * Fetches a pay-order response, expecting JSON whose "xml" member is itself a JSON string. When
 * that inner result_code ends in "SUCCESS", it fills a PayReq from the imported SDK and posts it
 * as message 2000. Any other result_code, or a JSON or IO error, posts 2001; a null stream posts
 * 11001. requestPayOrder creates one for each call.
 */
package com.tornerio.service;

import android.os.Handler;
import android.os.Message;

import com.tornerio.utils.HttpHelper;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

class PayOrderThread extends Thread {
    final String url;
    final Handler handler;
    final NetworkTaskManager manager;

    PayOrderThread(NetworkTaskManager manager, String url, Handler handler) {
        this.manager = manager;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        final InputStream in = HttpHelper.getInstance().openStream(url);
        if (in == null) {
            handler.obtainMessage(11001).sendToTarget();
        } else {
            String strResult = manager.readStream(in);
            try {
                JSONObject object = new JSONObject(strResult);
                // optString returns "" when "xml" is missing, and new JSONObject("") throws
                // JSONException, which leads to 2001.
                JSONObject xmlObject = new JSONObject(object.optString("xml"));
                // The test is endsWith, not equals, so any value ending in SUCCESS passes.
                if (xmlObject.optString("result_code").endsWith("SUCCESS")) {
                    //解析微信返回结果
                    PayReq req = new PayReq();
                    req.appId = xmlObject.optString("appid");
                    req.partnerId = xmlObject.optString("mch_id");
                    // Unlike optString above, getString throws JSONException on a missing key. A
                    // success reply lacking prepay_id, myRound, timestamp or mySign therefore
                    // yields 2001 instead of 2000.
                    req.prepayId = xmlObject.getString("prepay_id");
                    req.nonceStr = xmlObject.getString("myRound");
                    req.timeStamp = xmlObject.getString("timestamp");
                    req.packageValue = "Sign=WXPay";
                    req.sign = xmlObject.getString("mySign");
                    Message message = handler.obtainMessage(2000);
                    message.obj = req;
                    message.sendToTarget();
                    in.close();
                } else {
                    handler.obtainMessage(2001).sendToTarget();
                }
            } catch (JSONException e) {
                handler.obtainMessage(2001).sendToTarget();
                e.printStackTrace();
            } catch (IOException e) {
                handler.obtainMessage(2001).sendToTarget();
                e.printStackTrace();
            }
        }
    }
}
