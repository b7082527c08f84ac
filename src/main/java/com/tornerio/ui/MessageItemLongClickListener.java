/*
 * Starts deletion of a conversation on long press. The row's sender and list position are stored
 * on MessageFragment, and a confirmation dialog is shown that is given the fragment's handler.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tornerio.dialog.DelMsgSelectDialog2;

import java.util.Map;

class MessageItemLongClickListener
    implements android.widget.AdapterView.OnItemLongClickListener
{

    final MessageFragment fragment;

    MessageItemLongClickListener(MessageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        Map map = (Map)parent.getItemAtPosition(position);
        if(map != null)
        {
            fragment.pendingText = (String)map.get("sendername");
            // The position is stored unchanged; MessageFragmentHandler later removes the item at
            // pendingCount - 1.
            fragment.pendingCount = position;
            fragment.dialog = new DelMsgSelectDialog2(fragment.getActivity(), "\u662F\u5426\u5220\u9664\u6D88\u606F", fragment.handler);
            fragment.dialog.show();
        }
        // Returning true consumes the long press, even when the row is null.
        return true;
    }
}
