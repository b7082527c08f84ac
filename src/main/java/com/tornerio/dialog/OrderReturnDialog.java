/*
 * Dialog with two forms that share one submit and cancel handler. One constructor builds a
 * return-review form with the reason text and a note box. The other builds a logistics form with a
 * company spinner and a tracking-number box. Submitting posts a Message to the caller's Handler,
 * whose what code tells which case sent it, and then dismisses; cancel only dismisses.
 * LogisticsSelectListener keeps companyCode and companyNameZh current from the spinner.
 */
package com.tornerio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.adapter.LogisticsCompanyAdapter;
import com.tornerio.bean.LogisticsCompany;
import com.tornerio.service.NetworkTaskManager;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderReturnDialog extends Dialog implements View.OnClickListener {
	private TextView submitButton;
	public Handler handler;
	List<LogisticsCompany.TypesEntity.KuaiDiCompEntity> companies;
	String companyNameZh;
	String companyCode;
	private View contentView;
	private LayoutInflater inflater;
	private Context context;
	private TextView cancelButton;
	private LogisticsCompanyAdapter companyAdapter;
	private EditText codeEdit;
	private Spinner companySpinner;
	private EditText returnEdit;
	private TextView titleView;
	private String actionType;
	private String reason;
	private NetworkTaskManager contactService;

	/**
	 * Return-review form: actionType sets the title and picks which message submit sends, and
	 * reason fills the message view, with a fixed no-reason text when StringUtils reports it
	 * empty.
	 */
	public OrderReturnDialog(Context context, Handler handler, String actionType, String reason) {
		super(context, R.style.dialog);
		this.context = context;
		this.handler = handler;
		this.actionType = actionType;
		this.reason = reason;
		this.inflater = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		this.contentView = this.inflater.inflate(R.layout.orderdetail_dialog, null);
		this.returnEdit = ((EditText) this.contentView.findViewById(R.id.order_return_edit));
		TextView msgView = (TextView) this.contentView.findViewById(R.id.order_return_msg);
		if (StringUtils.isNotEmpty(reason))
			msgView.setText(reason);
		else {
			msgView.setText("无退货理由");
		}

		// actionType is assigned above this call because initViews reads it to set the title.
		initViews(this.contentView);

		setContentView(this.contentView);
		getWindow().setWindowAnimations(R.style.path_dialog_anim);
	}

	/**
	 * Logistics form: actionType stays null here, so submit always takes the tracking-number
	 * branch.
	 */
	public OrderReturnDialog(Context context, Handler handler,
			List<LogisticsCompany.TypesEntity.KuaiDiCompEntity> companies) {
		super(context, R.style.dialog);
		this.companies = new ArrayList<>();
		this.context = context;
		this.handler = handler;
		this.companies = companies;

		this.inflater = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		this.contentView = this.inflater.inflate(R.layout.orderdetatil_dialog_layout, null);
		this.companySpinner = ((Spinner) this.contentView.findViewById(R.id.order_logistics_company_list));
		this.codeEdit = ((EditText) this.contentView.findViewById(R.id.order_logistics_code_edit));
		initViews(this.contentView);
		// With a null or empty list no adapter is set and the spinner stays empty, but the
		// selection listener is still attached below.
		if ((this.companies != null) && (this.companies.size() > 0)) {
			this.companyAdapter = new LogisticsCompanyAdapter(this.context, this.companies);
			this.companySpinner.setAdapter(this.companyAdapter);
		}
		this.companySpinner.setOnItemSelectedListener(new LogisticsSelectListener(this));

		setContentView(this.contentView);
		getWindow().setWindowAnimations(R.style.path_dialog_anim);
	}

	/**
	 * Binds the title and the two buttons both layouts share. The title keeps its layout text when
	 * actionType is empty, shows the agree text for "1" and the refuse text for any other value.
	 */
	private void initViews(View view) {
		this.titleView = ((TextView) view.findViewById(R.id.submit_cash_popup_title_tv));
		if (StringUtils.isNotEmpty(this.actionType))
			if (this.actionType.equals("1")) {
				this.titleView.setText("同意退货");
			} else {
				this.titleView.setText("不同意退货");
			}
		this.cancelButton = ((TextView) view.findViewById(R.id.cancel_btn));
		this.cancelButton.setOnClickListener(this);
		this.submitButton = ((TextView) view.findViewById(R.id.order_ender_btn));
		this.submitButton.setOnClickListener(this);

		this.contactService = NetworkTaskManager.getInstance();
	}

	@Override
	public void onClick(View v) {
		Message message = null;
		switch (v.getId()) {
		case R.id.order_ender_btn:
			// "1" and "2" each send the text typed in the note box, under their own what code, so
			// the Handler can tell agree from refuse.
			if (StringUtils.isNotEmpty(this.actionType) && this.actionType.equals("1")) {
				message = this.handler.obtainMessage(2105603);
				message.obj = this.returnEdit.getText().toString();
				message.sendToTarget();
				dismiss();
			} else if (StringUtils.isNotEmpty(this.actionType) && this.actionType.equals("2")) {
				message = this.handler.obtainMessage(2105602);
				message.obj = this.returnEdit.getText().toString();
				message.sendToTarget();
				dismiss();
			} else if (StringUtils.isNotEmpty(this.codeEdit.getText().toString())) {
				message = this.handler.obtainMessage(2105495);
				message.obj = (this.companyNameZh + "&" + this.companyCode + "&"
						+ this.codeEdit.getText().toString().trim());
				message.sendToTarget();
				dismiss();
			} else {
				Toast.makeText(this.context, "物流单号不能为空", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.cancel_btn:
			dismiss();
		}
	}
}
