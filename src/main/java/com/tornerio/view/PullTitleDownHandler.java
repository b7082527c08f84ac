package com.tornerio.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PullTitleDownHandler extends Handler
{
    final PullTitleDownView titleDownView;
    
    PullTitleDownHandler(PullTitleDownView view)
    {
        this.titleDownView = view;
    }
    
    public void handleMessage(Message message)
    {
        // Message 3 only closes the refresh header. Messages 5 and 6 fall through to end loading.
        // Every other code is ignored.
        switch (message.what)
        {
        default:
            return;
        case 3:
            titleDownView.listView.showLoading();
            return;
        case 5:
        case 6:
        }
        titleDownView.isLoading = false;
        titleDownView.loadingView.setVisibility(View.GONE);
    }
}
