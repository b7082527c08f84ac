/*
 * Watches ImageUploadDialog's field and, after each change, applies StringUtils.stringFilter, then
 * caps a weighted length at 8.
 */
package com.tornerio.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.galvanix.ichat.util.StringUtils;

class InputFilterWatcher implements TextWatcher {

	final ImageUploadDialog dialog;

	InputFilterWatcher(ImageUploadDialog dialog) {

		this.dialog = dialog;

	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		String inputData = dialog.editText.getText().toString();
		String newContent = StringUtils
				.stringFilter(((CharSequence) inputData).toString());
		if (inputData.equals(newContent)) {
			;
		} else {
			// setText事件又导致text变化，进而形成递归。通过等值判断，使递归终止
			dialog.editText.setText(newContent);
		}
		int len = newContent.length();

		// Characters that StringUtils.isChinese accepts weigh 2 and others weigh 1. "abcdefg" plus
		// one such character weighs 9, so its last character is dropped. One character weighs at
		// most 2.
		if (len > 1) {
			int mLenght = 0;

			for (int i = 0; i < len; i++) {

				boolean isChinese = StringUtils.isChinese(String.valueOf(newContent
						.charAt(i)));
				if (isChinese) {
					mLenght = mLenght + 2;
				} else {
					mLenght = mLenght + 1;
				}
			}

			if (mLenght > 8) {
				String mNewText = newContent.substring(0, len - 1);

				// setText re-enters this method, so a long paste loses one character per nested
				// call until its weight is at most 8.
				dialog.editText.setText(mNewText);
				Editable etext = dialog.editText.getText();
				dialog.editText.setSelection(etext.length());
			}
		}

	}
}
