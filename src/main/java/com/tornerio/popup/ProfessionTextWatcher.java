/*
 * Keeps ContactFilterPopup's selectedProfession in step with the custom profession box: typed text
 * becomes the selection and clearing the box restores "不限", with the grid redrawn each time so the
 * highlight follows the text.
 */
package com.tornerio.popup;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class ProfessionTextWatcher implements TextWatcher {

    final ContactFilterPopup popup;
    String lastText;

    ProfessionTextWatcher(ContactFilterPopup contactFilterPopup) {
        popup = contactFilterPopup;
        lastText = "";
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        // The text before the edit is kept so afterTextChanged can ignore edits that leave it
        // unchanged, such as clearing an already empty box.
        lastText = this.popup.professionInput.getText().toString();
    }

    @Override
    public void afterTextChanged(Editable arg0) {

        if (lastText != null) {
            if (!lastText.equals(popup.professionInput.getText().toString())) {
                if (TextUtils.isEmpty(popup.professionInput.getText().toString())) {
                    this.popup.selectedProfession = "不限";
                    this.popup.professionAdapter.notifyDataSetChanged();
                } else {
                    this.popup.selectedProfession = this.popup.professionInput.getText().toString();
                    this.popup.professionAdapter.notifyDataSetChanged();
                }

            }
        }


    }

}
