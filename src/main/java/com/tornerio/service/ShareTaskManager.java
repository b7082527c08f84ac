/*
 * A singleton that runs share uploads on a fixed pool of five threads and owns the handler their
 * results go to. Each upload method stores the caller's handler in the shared field, then queues a
 * new task. Tasks read manager.handler only when they finish, so a later call with another handler
 * redirects replies from earlier tasks still running. readBytes is the shared helper the tasks use
 * to drain a response.
 */
package com.tornerio.service;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.tornerio.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressLint("NewApi")
public class ShareTaskManager {
    private static ShareTaskManager instance = null;
    //线程池
    private ExecutorService executor = Executors.newFixedThreadPool(5);

    /**
     * The outer check avoids locking once the instance exists; the inner one stops two threads
     * that both saw null from creating two instances.
     */
    public static ShareTaskManager getInstance() {
        if (instance == null) {
            synchronized (ShareTaskManager.class) {
                if (instance == null) {
                    instance = new ShareTaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads until read returns -1 and returns every byte read. Each read fills at most 4096 bytes,
     * so a 10000-byte body takes at least three reads, for example 4096, 4096 and 1808. The input
     * stream is not closed, and an IOException from read propagates to the caller.
     */
    public static byte[] readBytes(InputStream inputStream) throws IOException {
        byte[] buffer = new byte[4096];
        int len = 0;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while ((len = inputStream.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        byte[] data = bos.toByteArray();
        bos.close();

        return data;
    }

    //异步更新UI
    Handler handler;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }


    /**
     * 上传话题
     */
    public void uploadShareData(Map<String, String> params, String path,
                                Handler handler) {
        Logger.info("yyc", "分享...进入上传方法 = " + path);
        this.handler = handler;
        ShareCommentTask shareTask = new ShareCommentTask(this, params, path);
        executor.execute(shareTask);
    }
    public void sendShareRequest(Map<String, String> params, String path,
                                Handler handler) {
        this.handler = handler;
        ShareRequestTask shareTask = new ShareRequestTask(this, params, path);
        executor.execute(shareTask);
    }
    /**
     * 提交上传成功结果通知
     */
    public void uploadShareFile(Map<String, String> params, String path,
                                Handler handler) {
        Logger.info("yyc", "分享...进入上传方法 = " + path);
        this.handler = handler;
        ShareResultTask shareResultTask = new ShareResultTask(this, params, path);
        executor.execute(shareResultTask);
    }

}
