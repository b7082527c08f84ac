/*
 * Turns the SMS-code request's outcome into a toast on the login dialog. A string reply of "1",
 * "0", "-1" or "-2" selects one message, and any other reply shows nothing. An error shows the
 * connect-timeout text.
 */
package com.tornerio.dialog;

import android.widget.Toast;

import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class SmsCodeCallback extends HttpCallback{

		
		SmsCodeCallback(Login_Privacy_Dialog d){
			super();
			this.dialog = d;
		}
		
		 final Login_Privacy_Dialog dialog;
		 
		public void   showSendResult(String sendState){
			if("1".equals(sendState)){
				Toast.makeText(dialog.context, "验证码已发出", Toast.LENGTH_SHORT).show();
			}
			if("0".equals(sendState)){
				Toast.makeText(dialog.context, "验证码发送失败", Toast.LENGTH_SHORT).show();
			}
			if("-1".equals(sendState)){
				Toast.makeText(dialog.context, "手机号码已经注册", Toast.LENGTH_SHORT).show();
			}
			if("-2".equals(sendState)){
				Toast.makeText(dialog.context, "短信服务商发送短信失败", Toast.LENGTH_SHORT).show();
			}
		}
		
		@Override
		public void onError() {
			Toast.makeText(this.dialog, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
		}
		
		@Override
		public void onSuccess(Object t) {
			// Expects the response object to be a String; any other type fails the cast.
			showSendResult((String) t);
		}
		 
	 }
