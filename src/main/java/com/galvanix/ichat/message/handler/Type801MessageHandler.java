/*
 * Binds the JSON content to a Comment bean and passes it to the article manager's addComent. JSON
 * keys must match Comment's property names.
 */
package com.galvanix.ichat.message.handler;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.galvanix.ichat.bean.Comment;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.db.ArticleDBManager;

public class Type801MessageHandler implements CustomMessageHandler{

    @Override
    public void handle(Context context, Message message) {
        Comment comment = JSON.parseObject(message.content, Comment.class);
        ArticleDBManager.getManager().addComent(comment);
    }
}
