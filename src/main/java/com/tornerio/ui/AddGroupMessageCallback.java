/*
 * Send-message callback tied to an AddChengYuanToGroup instance; its onMessageSend receives the
 * sent Message and does nothing with it.
 */
package com.tornerio.ui;

import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.network.SendMessageRequester;

class AddGroupMessageCallback
  implements SendMessageRequester.OnMessageSendCallBack
{

  final AddChengYuanToGroup group;

  AddGroupMessageCallback(AddChengYuanToGroup addChengYuanToGroup)
  {
    group = addChengYuanToGroup;
  }

  public void onMessageSend(Message message)
  {
  }
}
