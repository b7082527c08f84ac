/*
 * Handles main-thread message codes for the unread "about me" list, keeping all state in the
 * activity's fields. Code 3001 asks activity.chatService to fetch activity.listUrl and reply to
 * activity.handler. Code 2024 receives that list, appends it to unreadItems and switches between
 * the empty layout and the pull-down list. Code 11001 shows the connect-timeout toast, and codes
 * 1000 and 2000 open a user card or user info dialog built from activity.unusedText.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.tornerio.dialog.UserCardDialog;
import com.tornerio.dialog.UserInfoDialog;
import com.tornerio.utils.Logger;
import com.example.ui.R;

import java.util.ArrayList;

/**
 *
 * describe:我的消息 与我相关未读列表Handler
 */

   class AboutmeNoReadHandler extends Handler{
        /**
         * Owning activity; every case reads or overwrites its fields directly.
         */
        final  AboutmeTopicsNoReadActivity activity;

        AboutmeNoReadHandler(AboutmeTopicsNoReadActivity param){
            this.activity = param;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 11001:
                    Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
                    break;
                case 3001://此处为获取网络列表
                    Logger.info("DebugLog", "获取与我相关未读======" + activity.listUrl);
                    activity.chatService.requestOrders(activity.listUrl, activity.handler);
                    break;
                case 2024:
                    activity.progressBar.setVisibility(View.GONE);
                    // items is replaced on each reply but appended to unreadItems, so unreadItems
                    // grows across replies; a null or empty reply adds nothing.
                    activity.items = (ArrayList)msg.obj;
                    if (activity.items!=null && activity.items.size()>0){
                        activity.unreadItems.addAll(activity.items);
                    }
                    // The choice uses the accumulated total, not this reply, so an empty reply
                    // after earlier non-empty ones still shows the list.
                    if (activity.unreadItems.size() == 0){
                        activity.emptyLayout.setVisibility(View.VISIBLE);
                        activity.pullDownView.setVisibility(View.GONE);
                    }else{
                        activity.emptyLayout.setVisibility(View.GONE);
                        activity.pullDownView.setVisibility(View.VISIBLE);
                        activity.adapter.notifyDataSetChanged();
                        activity.pullDownView.refreshComplete();// 调用刷新完毕后的状态
                        activity.initPullDown();// 监听刷新状态
                    }
                    break;
                case 1000:
                    new UserCardDialog(activity.context, activity.unusedText).show();
                    break;
                case 2000:
                    new UserInfoDialog(activity.context,activity.unusedText).show();
                    break;

                default:
                    break;
            }
        }
    }
