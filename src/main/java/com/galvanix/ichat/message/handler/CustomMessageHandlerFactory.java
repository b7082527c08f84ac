/*
 * Maps a message's type string to a handler class named in the handler.properties resource, then
 * creates and caches one instance per type. Each incoming network message is converted to the
 * app's own Message bean and passed to that handler. The properties are loaded when getFactory is
 * first called, and later lookups reuse the cached handlers.
 */
package com.galvanix.ichat.message.handler;

import android.content.Context;

import com.galvanix.cim.nio.mutual.Message;
import com.galvanix.ichat.util.MessageUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

public class CustomMessageHandlerFactory {

    private HashMap<String, CustomMessageHandler> parsers = new HashMap<>();

    private static CustomMessageHandlerFactory factory;

    private Properties properties = new Properties();

    private CustomMessageHandlerFactory() {
        InputStream stream = CustomMessageHandlerFactory.class.getResourceAsStream("/assets/handler.properties");

        try {
            properties.load(stream);
        } catch (IOException e) {

            e.printStackTrace();
        }
    }


    public static CustomMessageHandlerFactory getFactory() {
        // The instance is created lazily on the first call, and that is when the properties are
        // read.
        if (factory == null) {
            factory = new CustomMessageHandlerFactory();
        }
        return factory;
    }

    public CustomMessageHandler getMessageHandler(String type) {
        // Only types not yet cached are instantiated. If the property key is absent or the class
        // cannot be loaded, the exception is printed and the map keeps null, so the next call
        // tries again.
        if (parsers != null && parsers.get(type) == null) {
            try {
                parsers.put(type, (CustomMessageHandler) Class.forName(properties.getProperty(type)).newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return parsers.get(type);
    }

    public void handle(Context context,com.galvanix.cim.nio.mutual.Message msg) {
        CustomMessageHandler handler = getMessageHandler(msg.getType());
        // Messages whose type has no usable handler are dropped without any action.
        if (handler != null) {
            handler.handle(context,MessageUtil.transform(msg));
        }
    }

}
