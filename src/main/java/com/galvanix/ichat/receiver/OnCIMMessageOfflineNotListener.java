/*
 * Callback receiving type "999" offline-message notices forwarded by the CIM receiver.
 */
package com.galvanix.ichat.receiver;

import com.galvanix.cim.nio.mutual.Message;

/**
 * 收到离线消息通知时回调
 */
public interface OnCIMMessageOfflineNotListener {
	 
	void onMessageOfflineNotReceived(Message message) ;

}
