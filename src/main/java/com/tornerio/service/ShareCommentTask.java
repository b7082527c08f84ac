/*
 * Posts form params to a URL and reads the whole reply as UTF-8. A reply of exactly "0" becomes
 * message 3007. Anything else is parsed as a JSON array, and its first object is copied into a
 * string map posted as 3006. The PingLunImg fields are stored under HuaTiImg keys, so receivers
 * read the images as HuaTiImg1 to HuaTiImg3. Errors are printed and no message is sent.
 * ShareTaskManager.uploadShareData queues it on its executor.
 */
package com.tornerio.service;

import android.os.Message;

import com.tornerio.utils.HttpHelper;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class ShareCommentTask extends Thread {
    final ShareTaskManager manager;
    Map<String, String> params;
    String url;

    public ShareCommentTask(ShareTaskManager manager, Map params, String url) {
        this.manager = manager;
        this.params = params;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            InputStream in = HttpHelper.getInstance().postForStream(url, params, "UTF-8");
            // The inner try catches read and parse failures; the outer one only sees failures from
            // postForStream itself.
            try {
                byte[] buff = ShareTaskManager.readBytes(in);
                String result = new String(buff, "UTF-8");
                // The match is exact, so "0\n" or " 0" falls through to the JSON branch, fails to
                // parse, and sends nothing.
                if (result.equals("0")) {
                    manager.handler.obtainMessage(3007).sendToTarget();
                } else {
                    JSONArray array = new JSONArray(result);
                    // Only the first element is used. An empty array makes get(0) throw, and a
                    // non-object element fails the cast; either way nothing is sent.
                    JSONObject jsonObject = (JSONObject) array.get(0);
                    Map<String, String> map = new HashMap<String, String>();
                    // getString throws on a missing key, so the reply must carry all twelve fields
                    // or no 3006 is sent.
                    map.put("AccountID", jsonObject.getString("AccountID"));
                    map.put("HuaTiImg1", jsonObject.getString("PingLunImg1"));
                    map.put("HuaTiImg2", jsonObject.getString("PingLunImg2"));
                    map.put("HuaTiImg3", jsonObject.getString("PingLunImg3"));
                    map.put("UserCustomerId", jsonObject.getString("UserCustomerId"));
                    map.put("UpdateTime", jsonObject.getString("UpdateTime"));
                    map.put("HeadImg", jsonObject.getString("HeadImg"));
                    map.put("niName", jsonObject.getString("niName"));
                    map.put("CompanyName", jsonObject.getString("CompanyName"));
                    map.put("UserCustomerName", jsonObject.getString("UserCustomerName"));
                    map.put("AreaName", jsonObject.getString("AreaName"));
                    map.put("PingLunContent", jsonObject.getString("PingLunContent"));
                    Message msg = manager.handler.obtainMessage(3006);
                    msg.obj = map;
                    msg.sendToTarget();
                }
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
