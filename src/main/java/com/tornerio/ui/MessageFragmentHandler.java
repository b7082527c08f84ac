/*
 * Applies UI updates to MessageFragment from handler messages. A what of 3002 deletes the
 * conversation chosen by the long-press listener, which stores pendingText and pendingCount before
 * showing a dialog given this handler. A what of 4000 recounts the unread dot, and 20000 shows or
 * hides the badge based on newMessageCount.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.galvanix.ichat.db.MessageDBManager;

class MessageFragmentHandler extends Handler
{

    final MessageFragment fragment;

    MessageFragmentHandler(MessageFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch(msg.what)
        {
        default:
            break;

        case 3002:
            MessageDBManager.getManager().deleteBySender(fragment.pendingText);
            // pendingCount - 1 must be a valid index into messageItems; for example, pendingCount
            // 3 removes index 2 when at least three items exist, and otherwise only the database
            // rows are deleted.
            if(fragment.messageItems.size() > fragment.pendingCount - 1 && fragment.pendingCount - 1 >= 0)
                fragment.messageItems.remove(fragment.pendingCount - 1);
            fragment.messageAdapter.notifyDataSetChanged();
            if(fragment.dialog != null && fragment.dialog.isShowing())
                fragment.dialog.dismiss();
            fragment.updateDotCount();
            break;

        case 4000:
            fragment.updateDotCount();
            break;

        case 20000:
            if(fragment.newMessageCount > 0)
            {
                // Counts above 99 are capped at the text "99"; for example, 150 shows 99.
                fragment.dotText.setText(fragment.newMessageCount <= 99 ? String.valueOf(fragment.newMessageCount) : "99");
                fragment.dotText.setVisibility(View.VISIBLE);
                fragment.topDotView.setVisibility(View.VISIBLE);
            } else
            {
                fragment.dotText.setVisibility(View.GONE);
                fragment.topDotView.setVisibility(View.GONE);
            }
            fragment.messageAdapter.notifyDataSetChanged();
            break;
        }
    }
}
