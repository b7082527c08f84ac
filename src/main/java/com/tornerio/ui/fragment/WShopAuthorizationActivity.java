/*
 * Shows a binding screen and waits for a pushed message. When a type-500 message with content 授权
 * or 关注 arrives, it opens WshopActivity with isManager set to true and closes itself. The title
 * bar's left icon gets an AuthorizationCloseListener.
 */
package com.tornerio.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.tornerio.ui.WshopActivity;
import com.example.ui.R;
import com.galvanix.cim.nio.mutual.Message;
import com.galvanix.ichat.app.CIMMonitorFragmentActivity;

public class WShopAuthorizationActivity extends CIMMonitorFragmentActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wshop_authorization);
		initTitleBar();
	}
	
	private void initTitleBar(){
		findViewById(R.id.title_left_iv).setOnClickListener(new AuthorizationCloseListener(WShopAuthorizationActivity.this));
		((TextView)findViewById(R.id.title_mid_tv)).setText("绑定微信公众号");
	}
	
	/**
	 * The superclass handles every message first. Any other message leaves this screen open.
	 * Calling finish after startActivity takes this screen off the back stack.
	 */
	@Override
	public void onMessageReceived(Message message){
		super.onMessageReceived(message);
		if("500".equals(message.getType()) && ("授权".equals(message.getContent()) || "关注".equals(message.getContent()))){
			Intent intent = new Intent();
			intent.setClass(WShopAuthorizationActivity.this, WshopActivity.class);
			intent.putExtra("isManager", true);
			startActivity(intent);
			finish();
		}
	}
}
