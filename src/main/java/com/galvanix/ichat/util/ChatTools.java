/*
 * Sends "favorite" (collect) requests to the server and reports the outcome to the user with a
 * toast. collectToServer builds a fixed-key form from a chat Message, the current UserSession and
 * the application's UserKey, then posts it to ApiUrls.COLLECT_URL and reads a bare status string
 * back. collectProductOrWshop posts caller-supplied params to a caller-supplied URL and reads a
 * JSON ReturnCode instead. Both hand the request to HttpExecutor with a callback, so the toast
 * appears only when that callback runs, and on error both show the connection-timeout string.
 */
package com.galvanix.ichat.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatTools {
    
    /**
     * The message is serialized whole with fastjson and URL-encoded into InfoContent. Its
     * createTime doubles as InfoID, and its usercustomerid is sent as the owner of the saved
     * content. The context must stay usable until the callback fires, because both callback
     * branches build toasts from it.
     */
    public static void collectToServer(String type,Message message,final Context context){

        Map<String, String> params = new HashMap<String, String>();
        params.put("InfoType",type);
        params.put("InfoID",message.createTime);
        params.put("InfoImgUrl","");
        String infoContent="";
        try {
            // If encoding fails, infoContent stays "" and the request is still sent with an empty
            // InfoContent.
            infoContent = URLEncoder.encode(JSON.toJSONString(message) ,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("InfoContent",infoContent);
        params.put("InfoPublisher","");
        // The image, publisher and website fields are always sent as "0" or as empty strings for a
        // chat message.
        params.put("IsImg","0");
        params.put("AccountID", UserSession.getInstance().accountId);
        params.put("UserCustomerId",UserSession.getInstance().userCustomerId);
        params.put("ShouCangedAccountID","0");
        params.put("ShouCangedUserCustomerId",message.usercustomerid);
        params.put("WebSiteID","0");
        params.put("WebSiteName","");
        params.put("WebSiteSmallLogoUrl","");
        params.put("WebSiteHomeUrl","");
        params.put("SourceUrl","");
        params.put("UserKey",MChatApplication.getInstance().UserKey);


        Logger.info("cccccccccc", "收藏 = " + params);
        // The server replies with a short status string, and onSuccess maps that string to a
        // toast.
        HttpExecutor.getInstance().requestWithParams(ApiUrls.COLLECT_URL,params, context, new HttpCallback<String>() {
            @Override
            public void onError(){
                Toast.makeText(context, R.string.connect_timeout_text,Toast.LENGTH_SHORT).show();

            }
            @Override
            public void onSuccess(String content){

                Toast toast;
                // "1" means saved and "2" means already saved. "0" and any other text both show
                // the failure message, so an unexpected body still gives feedback.
                if (content.equals("1")) {
                    toast=Toast.makeText(context, R.string.soucang_sucess, Toast.LENGTH_SHORT);//收藏成功
                }else if(content.equals("0")){
                    toast= Toast.makeText(context, R.string.soucang_fail, Toast.LENGTH_SHORT);//收藏失败
                }else if(content.equals("2")){
                    toast= Toast.makeText(context, R.string.soucang_repeat, Toast.LENGTH_SHORT);//已经收藏过了
                }else{
                    toast=Toast.makeText(context, R.string.soucang_fail, Toast.LENGTH_SHORT);//收藏失败
                }
                // This toast is centered on screen, unlike the default-gravity toasts in onError
                // and in collectProductOrWshop.
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

        });
    }

    /**
     * 收藏产品或微店
     */
    public static void collectProductOrWshop(String url, Map<String, String> params, final Context context){
        HttpExecutor.getInstance().requestWithParams(url,params, context, new HttpCallback<String>() {
            @Override
            public void onError(){
                Toast.makeText(context, R.string.connect_timeout_text,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String content) {
                // One toast is created with empty text and then given the text for its branch, so
                // each outcome shows exactly one message.
                Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
                try {
                    JSONObject obj = new JSONObject(content);
                    /**
                     * ReturnCode=1：成功；ReturnCode=0 或 -1001：已收藏过；其他：失败
                     */
                    String returnCode = obj.optString("ReturnCode");
                    // Example: a body of {"ReturnCode":"-1001"} shows the already-collected
                    // message. {"ReturnCode":"5"}, or a body with no ReturnCode (optString then
                    // yields ""), shows the failure message.
                    if ("1".equals(returnCode)) {
                        toast.setText(context.getString(R.string.toast_shoucang_success));
                        toast.show();
                    } else if ("0".equals(returnCode) || "-1001".equals(returnCode)) {
                        toast.setText(context.getString(R.string.collection_over));
                        toast.show();
                    } else {
                        toast.setText(context.getString(R.string.toast_shoucang_failed));
                        toast.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    toast.setText(context.getString(R.string.toast_shoucang_failed));
                    toast.show();
                }

            }
        });


    }

}
