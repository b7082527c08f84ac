/*
 * Marks the tapped button as chosen and posts message code 110, carrying the row position, to the
 * adapter's handler. Only the tapped view is restyled; other rows keep their look until they are
 * bound again.
 */
package com.tornerio.adapter;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.tornerio.utils.Logger;
import com.example.ui.R;

class TemplateSelectClickListener implements View.OnClickListener {
    final ShopTemplateAdapter adapter;
    final int position;

    TemplateSelectClickListener(ShopTemplateAdapter owner, int pos) {
        adapter = owner;
        position = pos;
    }

    public void onClick(View view) {
            ((TextView) view).setBackgroundResource(R.drawable.corners_btn_orange);
            ((TextView) view).setText("已选用");
            Logger.info("msg", ">>>>>>>>>>posttion====" + position);
            // obtainMessage sets the adapter's handler as the target, so sendToTarget delivers it
            // there; the position goes into obj as a boxed Integer.
            Message msg = adapter.handler.obtainMessage(110);
            msg.obj = position;
            msg.sendToTarget();
    }
}
