/*
 * Runs single URL fetches on a shared pool of three worker threads and reports each server reply
 * to a caller's Handler. Each public method stores its URL in a field and queues a task that
 * fetches the URL's text through HttpHelper. The task parses a non-empty reply as an integer into
 * the Message's what and copies the caller's position into arg1. A null or empty reply sends
 * nothing, and a non-numeric reply makes parseInt throw, so no message is sent either.
 */
package com.galvanix.ichat.network;

import android.os.Handler;
import android.os.Message;

import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.Logger;
import com.galvanix.ichat.util.StringUtils;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImHttpThread {

    String setAppIMGroupNewMemberForUrl;
    String addFriendUrl;
    private String getFriendListUrl;
    private String delFriendUrl;
    private InputStream mInputStream;
    private static ImHttpThread instance = null;
    public boolean firstTime = false;// 是否第一次执行

    // 单例
    public static ImHttpThread getInstance() {
        if (instance == null) {
            // Checks again under the class lock, so a thread that waited on the lock reuses the
            // instance another thread has just created.
            synchronized (ImHttpThread.class) {
                if (instance == null) {
                    instance = new ImHttpThread();
                }
            }
        }
        return instance;
    }

    /**
     * At most three fetches run at once; further tasks wait in the pool's queue.
     */
    private ExecutorService myThreadPool = Executors.newFixedThreadPool(3);

    /*
     * 设置,不允许新用户发言
     */
    public void setAppIMGroupNewMemberForbid(final String url, final int position,
            final Handler handler) {
        setAppIMGroupNewMemberForUrl = url;
        // The Thread object is only used as a Runnable: the pool calls its run() on a pool thread
        // and never starts the Thread itself.
        myThreadPool.execute(new Thread() {
            @Override
            public void run() {
                super.run();
                String setNewIsForbidResult = HttpHelper.getInstance().fetchText(url);
                if (!StringUtils.isEmpty(setNewIsForbidResult)) {
                    Message message = handler.obtainMessage();
                    // A reply of "1" for position 4 arrives as what=1, arg1=4.
                    message.what = Integer.parseInt(setNewIsForbidResult);
                    message.arg1 = position;
                    message.sendToTarget();
                }
            }
        });
    }

    public void startAddFriendThread(final String url, final int position,
            final Handler handler) {
        addFriendUrl = url;
        myThreadPool.execute(new Thread() {
            @Override
            public void run() {
                super.run();
                Logger.error("yyc", "addFriendUrl==========" + url);
                String addFriendResult = HttpHelper.getInstance().fetchText(url);
                Logger.error("yyc", "addFriendResult========" + addFriendResult);
                if (addFriendResult != null && !"".equals(addFriendResult)) {
                    Message message = handler.obtainMessage();
                    message.what = Integer.parseInt(addFriendResult);
                    message.arg1 = position;
                    message.sendToTarget();
                }
            }
        });
    }
}
