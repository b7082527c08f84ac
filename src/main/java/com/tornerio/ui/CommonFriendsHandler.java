/*
 * Handler tied to PersonCommonfriendsActivity. Its switch has only a default branch, so every
 * message goes to the base class and nothing more.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;

class CommonFriendsHandler extends Handler {

  final PersonCommonfriendsActivity activity;

  CommonFriendsHandler(PersonCommonfriendsActivity personCommonfriendsActivity) {
    activity = personCommonfriendsActivity;
  }

  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {

      default:
        break;
    }
  }

}
