/*
 * Contract for code that acts on one received message, given an Android Context.
 */
package com.galvanix.ichat.message.handler;

import android.content.Context;

import com.galvanix.ichat.bean.Message;

public interface CustomMessageHandler {
    void handle(Context context, Message message);
}
