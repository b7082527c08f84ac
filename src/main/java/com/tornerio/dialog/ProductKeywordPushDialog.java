/*
 * Dialog that asks for a promotion keyword and reports the answer to the caller's handler. Confirm
 * sends message 1601 carrying the trimmed keyword, or shows a hint dialog if the keyword is empty.
 * The decline text sends 1602, and the close icon dismisses the dialog and also sends 1602.
 * Touching outside does not cancel it.
 */
package com.tornerio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.ui.R;

public class ProductKeywordPushDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private View contentView;
	private LayoutInflater inflater;
	private RelativeLayout parentLayout;
	private WindowManager.LayoutParams mywmParams;
	private DialogInterface.OnKeyListener backKeyListener = new ProductKeywordKeyListener(this);
	private ImageView closeImage;
	private TextView confirmText;
	private TextView notPromoteText;
	private EditText keywordEdit;
	
	private Handler handler;
	
	private CommentHintDialog keywordEmptyDialog;
	

	public ProductKeywordPushDialog(Context context, Handler handler) {
		super(context, R.style.dialog);
		this.context = context;
		this.handler = handler;

		// Built once here and reused for every empty submit.
		keywordEmptyDialog = new CommentHintDialog(this.context, "请输入关键字!");
		
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(
				R.layout.product_keyword_push_dialog, null);
		setContentView(contentView);
		DisplayMetrics dm = new DisplayMetrics();
		parentLayout = (RelativeLayout) contentView.findViewById(R.id.layout_parent);
		bindViews();

		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// getAttributes returns the window's live parameters, and the dialog adds its window with
		// them at show time, so the centred offsets of 10 and 16 take effect then.
		mywmParams = getWindow().getAttributes();
		mywmParams.gravity = Gravity.CENTER;
		mywmParams.x = 10;
		mywmParams.y = 16;
		parentLayout.setLayoutParams(parentLayout.getLayoutParams());
		getWindow().setWindowAnimations(R.style.path_dialog_anim);
		setCanceledOnTouchOutside(false);
	}

	private void bindViews() {
		closeImage = (ImageView) contentView.findViewById(R.id.cannalIamgeview);
		closeImage.setOnClickListener(this);
		keywordEdit = (EditText) this.findViewById(R.id.product_keyword);
		confirmText = (TextView) this.findViewById(R.id.to_promote);
		notPromoteText = (TextView) this.findViewById(R.id.not_promote);
		
		confirmText.setOnClickListener(this);
		notPromoteText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cannalIamgeview:
			dismiss();
			handler.sendEmptyMessage(1602);	
			break;
		case R.id.to_promote:
			// Trimming turns whitespace-only input into empty text: "  ab " becomes "ab", while "
			// " becomes "" and shows the hint.
			String keyword = keywordEdit.getText().toString().trim();
			if(keyword.length()==0)
			{
				keywordEmptyDialog.show();
				return;				
			}
				
			// sendToTarget queues the message on this handler; the dialog itself stays open.
			Message m = handler.obtainMessage(1601);
			m.obj = keyword;
			m.sendToTarget();			
			break;
		case R.id.not_promote:
			// Unlike the close icon, this branch doesn't dismiss the dialog.
			handler.sendEmptyMessage(1602);
			break;
		}
	}	

}
