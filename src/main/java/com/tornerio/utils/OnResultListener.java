/*
 * Routes the base class's onSuccess and onError to the three-method form; both are declared final,
 * so subclasses implement only those three.
 */
package com.tornerio.utils;

/**
 * A request callback in the success/failure/complete form: onSuccess gets the answer, parsed as
 * HttpCallback parses it, with the answer's text; onFailure gets -1 and a message when there is no
 * usable answer; onComplete follows either.
 */
public abstract class OnResultListener<T> extends HttpCallback<T> {

    private String rawResult;

    public abstract void onSuccess(T result, String rawResult);

    public abstract void onFailure(int code, String message);

    public abstract void onComplete();

    @Override
    Object parse(String result) {
        // The text is stored because onSuccess(T) receives only the parsed value; the field keeps
        // only the latest text, so each listener should serve one request.
        rawResult = result;
        return super.parse(result);
    }

    @Override
    public final void onSuccess(T t) {
        onSuccess(t, rawResult);
        onComplete();
    }

    @Override
    public final void onError() {
        onFailure(-1, "request failed");
        onComplete();
    }
}
