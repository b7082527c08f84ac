/*
 * Passes each reply's text to decode and ignores failures; a subclass's type resolves to String,
 * so the text arrives unparsed.
 */
package com.tornerio.utils;

/**
 * A request callback that only reads the answer's text; a failed request is ignored.
 */
public abstract class AbstractStringCallback extends HttpCallback<String> {

    protected abstract void decode(String raw);

    @Override
    public void onSuccess(String result) {
        decode(result);
    }

    @Override
    public void onError() {
    }
}
