package com.tornerio.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.tornerio.utils.Logger;

/**
 * 
 * @ClassName: InputTextWatcher
 * @Description: 中文 输入框 监听 (产品名称的输入)
 * 
 */
class InputTextWatcher implements TextWatcher {
	@Override
	public void afterTextChanged(Editable s) {
		// The text is read from the activity's field, not from s, so this watcher assumes it is
		// attached to productNameEdit.
		activity.keyword = activity.productNameEdit.getText().toString();
		// The log prints fileAllText, not the keyword.
		Logger.debug("TAG", "afterTextChanged--------------->" + activity.fileAllText);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		Logger.debug("TAG", "beforeTextChanged--------------->");

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Logger.debug("TAG", "onTextChanged--------------->");
	}

	final Public_Activity activity;

	InputTextWatcher(Public_Activity activity) {
		this.activity = activity;
	}
}
