/*
 * Loads the profile shown by PersonanInformationActivity. handlePersonInfo first resets personItem
 * to a new PersonItem. A null reply, missing Types or a return code other than "1" dismisses the
 * loading dialog, titles the page 主页 and toasts either the timeout text or the server message. A
 * valid reply with SheJiao data is stored and drives showPersonInfo, fetchPage and
 * bindPublicScanCode, the background and head images, and the choice between the add-friend and
 * send-message layouts.
 */
package com.tornerio.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tornerio.bean.PersonItem;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class PersonInfoCallback extends HttpCallback {
    final PersonanInformationActivity activity;

    PersonInfoCallback(PersonanInformationActivity activity) {
        super(PersonItem.class);
        this.activity = activity;
    }

    public void handlePersonInfo(PersonItem response) {
        // Resetting first means a failed load leaves an empty PersonItem rather than the previous
        // profile.
        this.activity.personItem = new PersonItem();
        // The null checks come before getReturnCode, so a null response never reaches that call;
        // for a non-null reply the toast shows getMessage cast to String.
        if (response == null || response.getTypes() == null || !response.getReturnCode().equals("1")) {
            if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
                this.activity.loadingDialog.dismiss();
            }
            this.activity.titleText.setText("主页");
            Toast.makeText(this.activity, response == null ? this.activity.getResources().getString(R.string.connect_timeout_text) : (String) response.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        this.activity.personItem = response;
        // If SheJiao is absent, the reply is kept in personItem but no views are filled.
        if (this.activity.personItem != null && this.activity.personItem.getTypes() != null && this.activity.personItem.getTypes().getSheJiao() != null) {
            this.activity.showPersonInfo(this.activity.personItem);
            this.activity.fetchPage(this.activity.personUserId);
            this.activity.bindPublicScanCode(this.activity.personUserId);
            // getBgImgUrl is preferred, and getBgImageUrl is used only when it is null or empty.
            if (TextUtils.isEmpty(this.activity.personItem.getTypes().getCompanyInfo().getBgImgUrl())) {
                this.activity.bgImageUrl = this.activity.personItem.getTypes().getCompanyInfo().getBgImageUrl();
            } else {
                this.activity.bgImageUrl = this.activity.personItem.getTypes().getCompanyInfo().getBgImgUrl();
            }
            this.activity.searchHeaderImage.setImageUrl(this.activity.bgImageUrl);
            this.activity.headImage.setUserHeadImageUrl(this.activity.personItem.getTypes().getCompanyInfo().getHeadImg());
            // IsFriend 0 shows add-friend and hides send-message; any other value does the
            // reverse.
            if (this.activity.personItem.getTypes().getSheJiao().getIsFriend() == 0) {
                this.activity.addFriendLayout.setVisibility(View.VISIBLE);
                this.activity.sendMessageLayout.setVisibility(View.GONE);
                return;
            }
            this.activity.sendMessageLayout.setVisibility(View.VISIBLE);
            this.activity.addFriendLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(Object response) {
        handlePersonInfo((PersonItem) response);
    }

    @Override
    public void onError() {
        // On error only the dialog is dismissed; no toast shows and the title is left unchanged.
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
    }
}
