/*
 * Binds the JSON content directly to an Article bean and saves it. The content's keys must match
 * Article's property names to be filled.
 */
package com.galvanix.ichat.message.handler;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.galvanix.ichat.bean.Article;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.db.ArticleDBManager;

public class Type800MessageHandler implements CustomMessageHandler {


    @Override
    public void handle(Context context, Message message) {
        Article article= JSON.parseObject(message.content,Article.class);
        ArticleDBManager.getManager().save(article);
    }

}
