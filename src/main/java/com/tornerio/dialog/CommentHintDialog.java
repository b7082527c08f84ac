/*
 * Alert dialog that shows one hint line, either the built-in Chinese default or a string given to
 * the constructor.
 */
package com.tornerio.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.example.ui.R;

public class CommentHintDialog extends AlertDialog{
	private String hint = "标题或者相片为空，请重新填写，再发布!";
	private TextView hintView;
	public CommentHintDialog(Context context) {
		super(context);
	}
	public CommentHintDialog(Context context,String hintStr){
		super(context);
		this.hint = hintStr;
	}
	/**
	 * The hint view exists only once the layout is set here, so the stored hint is copied into it
	 * at creation.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.empty_content_comment);
		 hintView = (TextView) findViewById(R.id.comment_hint_text);
		 hintView.setText(hint);
	}
}
