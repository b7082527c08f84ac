/*
 * Sends one chat message to the server, uploading its attached files first when they are needed.
 * execute() either hands the message to FileUploadHanlder or posts straight to MESSAGE_SEND_URL.
 * Upload completions are counted against the number of comma-separated file names, and the post
 * goes out only after the last one. The result comes back to this object, which stamps gid,
 * createTime and status on the message on success. The callback receives the message on success
 * and null on any failure.
 */
package com.galvanix.ichat.network;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.galvanix.cim.nio.constant.CIMConstant;
import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.app.URLConstant;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.Page;
import com.galvanix.ichat.db.UserDetailDBManager;
import com.galvanix.ichat.util.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendMessageRequester extends HttpAPIRequester implements
        FileUploader.OnUploadCallBack, HttpAPIResponser {

    private Message message;
    public HashMap<String, Object> apiParams = new HashMap<String, Object>();

    int count = 0;
    int fileCount;
    private OnMessageSendCallBack onMessageSendCallBack;

    public SendMessageRequester(Message message,
            OnMessageSendCallBack onMessageSendCallBack) {
        this.message = message;
        // Makes this object the responser, so the send's result reaches onSuccess and onFailed
        // below.
        this.responser = this;
        this.onMessageSendCallBack = onMessageSendCallBack;
    }

    public void execute() {
        if (AppConfig.getInstance().serverUrl == null) {
            // Takes the server address from the current user's stored record when none is set yet.
            AppConfig.getInstance().serverUrl = UserDetailDBManager.getManager().getCurrentUser().ServerUrl;
        }
        Logger.error("yyc", "发送消息给好友");
        // 有附件文件时先上传
        if (message.file != null
                && ((message.title == null || (!message.title.equals("1"))) && (message.title == null || (!message.title
                        .equals("b"))))) {
            // A file with title null or anything other than "1" or "b" is uploaded first; with
            // title "1", even a message that has a file is posted directly.
            executeUpload();
            // 标题为"b"且有文件时也先上传
        } else if (message.title != null && message.title.equals("b")
                && !StringUtils.isEmpty(message.file)) {
            // The "b" branch also requires a non-empty file, whereas the first branch only needs a
            // non-null one.
            executeUpload();
        } else {
            // 直接调用http
            execute(new TypeReference<JSONObject>() {
            }.getType(), null, URLConstant.MESSAGE_SEND_URL);
        }

    }

    private void executeUpload() {
        boolean isFileExist = false;
        // 只要有一个文件存在，就走上传文件的接口
        String[] files = message.file.split(",");
        // For "a.jpg,b.jpg" this gives 2, so complete must run twice before the send.
        fileCount = files.length;// 获取要上传文件的个数

        // Each name is looked up in the cache folder first and then as a plain path; the first
        // file found ends the search.
        for (String file : files) {
              // 先在缓存文件夹中找
              String fileCacheFolder = Constant.CACHE_DIR;
              File f = new File(fileCacheFolder + "/" + file);
              if (f.exists()) {//如果存在就跳出循环
                  isFileExist = true;
                  break;
              }
                // 再按原路径找
                File f2 = new File(file);
                if (f2.exists()) {
                    isFileExist = true;
                    break;
                }
        }
        //  把消息体传入到上传文件的接口
        if (isFileExist) {
            FileUploadHanlder uploader = new FileUploadHanlder(message);
            uploader.execute(this);
        } else {//不存在就直接发送
            // When none of the files exists, the message is posted without uploading, and the file
            // names are still sent in the parameters.
            execute(new TypeReference<JSONObject>() {
            }.getType(), null, URLConstant.MESSAGE_SEND_URL);
        }
    }

    /**
     * 文件上传完成，全部上传完后发送消息
     */
    @Override
    public void complete(String uploadReturn, File uploadFile) {
        // The count is never reset, so each instance counts uploads for only one send. With
        // fileCount 2, the first call leaves count at 1 and sends nothing; the second call reaches
        // 2 and posts.
        count++;// 记录，上传了几个文件
        if (fileCount == count) {// 如果上传过的文件个数等于总个数，就发送
            super.execute(new TypeReference<JSONObject>() {
            }.getType(), null, URLConstant.MESSAGE_SEND_URL);
        }
    }

    @Override
    public Map<String, Object> getRequestParams() {
        // The same instance map is refilled on each call, so each put overwrites the previous
        // value for its key.
        apiParams.put("content", message.content);
        apiParams.put("title", message.title);
        apiParams.put("sender", message.sender);
        apiParams.put("receiver".trim(), message.receiver);
        apiParams.put("type", message.type);
        apiParams.put("fileType", message.fileType);
        apiParams.put("file", message.file);
        apiParams.put("niname", message.niname);// 昵称
        apiParams.put("headimg", message.headimg);// 头像
        // format is sent only when it is non-empty and does not end in "0": "12" is sent, "10" is
        // left out.
        if (!StringUtils.isEmpty(message.format)) {
            if (!message.format.endsWith("0"))
                apiParams.put("format", message.format);
        }
       apiParams.put("usercustomerid", UserSession.getInstance().userCustomerId);
        return apiParams;
    }

    @Override
    public void onRequest() {

    }

    @Override
    public void onSuccess(Object data, List<?> array, Page pageInfo,
            String code, String message) {

        if (CIMConstant.ReturnCode.CODE_200.equals(code)) {
            // The cast matches the JSONObject type passed to execute.
            JSONObject json = (JSONObject) data;

            this.message.gid = json.getString("id");
            this.message.createTime = json.getString("createTime");
            // Marks the message as sent before it is handed to the callback.
            this.message.status = "1";
            onMessageSendCallBack.onMessageSend(this.message);
        } else {
        	//发送失败
        	onMessageSendCallBack.onMessageSend(null);
        }

    }

    /**
     * 发送失败
     */
    @Override
    public void onFailed(Exception e) {
    	// A failed post and a failed upload (below) are both reported as a null message.
    	onMessageSendCallBack.onMessageSend(null);
    }

    @Override
    public void failed(Exception e, String uploadReturn) {
    	onMessageSendCallBack.onMessageSend(null);
    }

    public interface OnMessageSendCallBack {

    	/**
    	 * 发送消息结束后回调,message不为空消息发送成功，为空失败
    	 */
    	public void onMessageSend(Message message);

    }

}
