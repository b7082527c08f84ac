/*
 * Click handler for the add button in a ContactSearchAdapter row. It posts a message to the
 * adapter's handler with the row position in arg1, so the work runs wherever that handler runs.
 */
package com.tornerio.adapter;

import android.os.Message;
import android.view.View;

class ContactAddClickListener implements View.OnClickListener {
    final ContactSearchAdapter adapter;
    private int position = 0;

    public ContactAddClickListener(ContactSearchAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // obtainMessage ties the message to the handler, which is why sendToTarget needs no
        // handler argument.
        Message msg = adapter.handler.obtainMessage(0x2711);
        msg.arg1 = position;
        msg.sendToTarget();
    }
}
