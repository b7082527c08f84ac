/*
 * Callback for the push record request sent by PublishCallback; it casts the reply to String and
 * otherwise ignores both the result and any error.
 */
package com.tornerio.ui;

import com.tornerio.utils.HttpCallback;

class PublishDetailCallback extends HttpCallback
{
    final PublishCallback owner;

    PublishDetailCallback(PublishCallback owner)
    {
        this.owner = owner;
    }

    public void onResult(String response)
    {
    }

    @Override
    public void onError()
    {

    }

    @Override
    public void onSuccess(Object response)
    {
        this.onResult((String)response);
    }
}
