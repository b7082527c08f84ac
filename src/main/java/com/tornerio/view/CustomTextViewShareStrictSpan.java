/*
 * Works like the plain share span: it draws in the black colour resource and posts the view's
 * fullText to its handler on click. It also requires the view's names map to be non-null before
 * sending anything.
 */
package com.tornerio.view;

import android.os.Message;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.example.ui.R;

class CustomTextViewShareStrictSpan extends ClickableSpan {

	final CustomTextView_Share shareView;
	final String text;

	CustomTextViewShareStrictSpan(CustomTextView_Share shareView, String text) {
		this.shareView = shareView;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		Message msg;
		if (shareView.handler != null && shareView.names != null) {
			// The suffix ziyuan selects code 600020, dongtai selects 60004, and every other text
			// selects 6000010.
			if(text.endsWith("ziyuan")){
				msg = shareView.handler.obtainMessage(600020);
				msg.obj = shareView.fullText;
				msg.sendToTarget();
			}else if(text.endsWith("dongtai")){
				msg = shareView.handler.obtainMessage(60004);
				msg.obj = shareView.fullText;
				msg.sendToTarget(); 
			}else{
				msg = shareView.handler.obtainMessage(6000010);
				msg.obj = shareView.fullText;
				msg.sendToTarget(); 
			}
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		ds.setColor(shareView.getResources().getColor(R.color.black)); // 这里设置文本的颜色
		ds.setUnderlineText(false); // 这里设置文本是否带下划线(true带)
		ds.clearShadowLayer();
	}

}
