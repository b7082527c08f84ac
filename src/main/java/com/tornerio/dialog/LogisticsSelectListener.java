/*
 * Keeps the OrderReturnDialog's chosen logistics company in step with its spinner: each selection
 * reads the entry at that position in the dialog's companies list and stores its code and Chinese
 * name, which submit later joins into its message.
 */
package com.tornerio.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.tornerio.utils.Logger;

class LogisticsSelectListener implements AdapterView.OnItemSelectedListener {
	final OrderReturnDialog dialog;

	LogisticsSelectListener(OrderReturnDialog orderReturnDialog) {
		this.dialog = orderReturnDialog;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		Logger.info("msg", ">>>>>>>>>>>===" + this.dialog.companies.get(position).getKuaiDiEn());
		this.dialog.companyCode = this.dialog.companies.get(position).getKuaiDiEn();
		this.dialog.companyNameZh = this.dialog.companies.get(position).getKuaiDiZh();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
