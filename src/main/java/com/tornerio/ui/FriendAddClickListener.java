/*
 * Click handler for a common-friend row's add action. Only when activity.isFriend is 0 does it set
 * selectedInfo's isFriend to 6, send a friend request for the tapped position and refresh
 * activity.callback if one is set.
 */
package com.tornerio.ui;

import android.view.View;

import com.tornerio.utils.Logger;

class FriendAddClickListener implements View.OnClickListener {

  final PersonCommonfriendsActivity activity;

  FriendAddClickListener(PersonCommonfriendsActivity personCommonfriendsActivity) {
    activity = personCommonfriendsActivity;
  }

  public void onClick(View v) {
    // The view's tag must hold an Integer row position, otherwise the cast throws.
    int position = (Integer) v.getTag();

    if (activity.isFriend == 0) {
      Logger.info("msg", ">>>>>>>>>>>>position===" +
          position);
      activity.selectedInfo.setIsFriend(6);
      activity.sendFriendRequest(position);

      if (null != activity.callback) {
        activity.callback.notifyDataSetChanged();
      }
    }


  }
}
