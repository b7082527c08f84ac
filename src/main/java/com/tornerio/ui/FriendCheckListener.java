/*
 * Toggles one friend's selection from its checkbox. The new checked state picks the icon and sets
 * the friend's motto field to "0" when selected or "1" when not. It then adds the friend to
 * selectedFriends or removes it, and sends message 1 or 2 to the group screen's handler.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.CheckBox;

import com.example.ui.R;

class FriendCheckListener implements View.OnClickListener {
    final GroupContactAdapter adapter;
    /**
     * The position is fixed when the listener is built, so the friends list must not be reordered
     * while this listener stays attached.
     */
    final int position;

    FriendCheckListener(GroupContactAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CheckBox ckBox = (CheckBox) v;
        // The checkbox has already toggled when onClick runs, so isChecked gives the new state.
        if (ckBox.isChecked()) {
            ckBox.setButtonDrawable(adapter.group
                    .getResources().getDrawable(
                            R.drawable.icon_020));

            adapter.group.friends.get(position).motto = "0";

            adapter.group.selectedFriends
                    .add(adapter.group.friends
                            .get(position));
            adapter.group.handler.sendEmptyMessage(1);
        } else {
            ckBox.setButtonDrawable(adapter.group
                    .getResources().getDrawable(
                            R.drawable.icon_021));
            adapter.group.friends.get(position).motto = "1";

            adapter.group.selectedFriends
                    .remove(adapter.group.friends
                            .get(position));
            adapter.group.handler.sendEmptyMessage(2);
        }

    }
}
