/*
 * Fixes the target type once, at construction, and parse applies it to each reply before onSuccess
 * receives the result; onError carries no details.
 */
package com.tornerio.utils;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Receives the answer of one request that HttpExecutor runs, on the main thread. The reply is
 * handed to onSuccess as the text itself when the type is String, and otherwise parsed by fastjson
 * into the type: the one given to the constructor, else the type argument of a subclass such as
 * HttpCallback&lt;OrderListResphone&gt;. A raw subclass gets the text.
 */
public abstract class HttpCallback<T> {

    private final Type type;

    public HttpCallback() {
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            // Only the direct parent is read, so an anonymous new HttpCallback<Foo>() {} gives
            // Foo, while a subclass of AbstractStringCallback sees a plain parent and gets String.
            type = ((ParameterizedType) superType).getActualTypeArguments()[0];
        } else {
            type = String.class;
        }
    }

    public HttpCallback(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    /**
     * Turns the reply text into what onSuccess receives; a reply that does not parse throws.
     */
    Object parse(String result) {
        // Object.class counts as text too, so a callback typed HttpCallback<Object> gets the
        // unparsed reply.
        if (type == String.class || type == Object.class) {
            return result;
        }
        return JSON.parseObject(result, type);
    }

    public abstract void onSuccess(T t);

    public abstract void onError();
}
