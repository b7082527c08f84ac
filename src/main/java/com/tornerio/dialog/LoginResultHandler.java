/*
 * Reacts to result codes posted to the login dialog's handler. The success code closes the
 * progress dialog, opens MainActivity with the customer name and finishes both login screens. The
 * two failure codes close the progress dialog and show a toast. The remaining known codes only log
 * or toast, and any other code is ignored.
 */
package com.tornerio.dialog;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tornerio.ui.MainActivity;
import com.tornerio.utils.Logger;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;

class LoginResultHandler extends Handler{

		 
	 	LoginResultHandler(Login_Privacy_Dialog d){
	 		super();
	 		this.dialog = d;
	 	}
	 	
	 	final Login_Privacy_Dialog dialog;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 2000:
				Logger.info("lisa", "===jieshou=验证=2000");
				// progressDialog is null until bindPhone has run, so every branch checks it before
				// dismissing.
				if(dialog.progressDialog!=null&&dialog.progressDialog.isShowing()){
					dialog.progressDialog.dismiss();
				}
			
				// Forwards the name the dialog read from its own launch intent under the same
				// UserCustomerName key.
				Intent intent = new Intent(dialog.context,MainActivity.class);
				intent.putExtra("UserCustomerName", dialog.customerName);
				dialog.startActivity(intent);
				MChatApplication.getInstance().finishLoginActivity();
				dialog.finish();
				break;
			case 2001:
				Logger.info("lisa", "验证失败");
				if(dialog.progressDialog!=null&&dialog.progressDialog.isShowing()){
					dialog.progressDialog.dismiss();
				}
			
				Toast.makeText(dialog.context, "验证失败", Toast.LENGTH_SHORT).show();
				break;
			case 2002:
				Logger.info("lisa", "手机验证码错误");
				if(dialog.progressDialog!=null&&dialog.progressDialog.isShowing()){
					dialog.progressDialog.dismiss();
				}
				Toast.makeText(dialog.context, "手机验证码错误", Toast.LENGTH_SHORT).show();
				break;
				
			case 6800:
				Logger.info("lisa", "头像上传成功");
				break;	
			case 6801:
				Logger.info("lisa", "头像上传失败");
				break;
			case 11001:
				Toast.makeText(dialog,R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
				break;
			}
			
		}
	 	
	 }
