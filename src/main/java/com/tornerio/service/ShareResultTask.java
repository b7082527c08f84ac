/*
 * Posts form params and maps the exact reply text to a message carrying that text: "1" goes to
 * 9901, "true" to 8999 and "0" to 9002. Any other reply sends nothing. The stream is closed in
 * finally whether or not the read succeeded. uploadShareFile creates and queues this task.
 */
package com.tornerio.service;

import android.os.Message;

import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

class ShareResultTask implements Runnable {
    final ShareTaskManager manager;
    String url;
    Map<String, String> params;

    public ShareResultTask(ShareTaskManager manager, Map params, String url) {
        this.manager = manager;
        this.url = url;
        this.params = params;
    }

    @Override
    public void run() {
        InputStream in = null;

        try {//上传成功，通知服务器
            Logger.info("yyc", "分享...进入线程" + params);

            in = HttpHelper.getInstance().postForStream(url, params, "UTF-8");
            byte[] buff = ShareTaskManager.readBytes(in);
            String result = new String(buff, "UTF-8");
            Logger.info("yyc", "分享...result" + result);

            // The comparisons are exact, so a reply such as "1\n" matches none and the handler
            // hears nothing.
            if (result.equals("1")) {
                Message msg = manager.handler.obtainMessage(9901);
                msg.obj = result;
                msg.sendToTarget();
            }else if(result.equals("true")){

                Message msg = manager.handler.obtainMessage(8999);
                msg.obj = result;
                msg.sendToTarget();
            }else if(result.equals("0")){
                Message msg = manager.handler.obtainMessage(9002);
                msg.obj = result;
                msg.sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //包括 null 检查
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
