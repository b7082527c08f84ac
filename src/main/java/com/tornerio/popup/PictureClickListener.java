/*
 * A tap on any picture sends empty message 0 to the popup's handler, which closes the popup.
 * Exceptions from sending are printed and swallowed.
 */
package com.tornerio.popup;

import android.view.View;
import android.widget.AdapterView;

class PictureClickListener implements AdapterView.OnItemClickListener {
    final CommentSender popup;

    PictureClickListener(CommentSender popup) {
        this.popup = popup;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            popup.handler.sendEmptyMessage(0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
