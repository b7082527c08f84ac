/*
 * Opens ShowNetPagesActivity on the URL given at construction, with isFromWShop set to true.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;

class OpenWebPageClickListener implements View.OnClickListener {
    final PersonanInformationActivity activity;
    final String url;

    OpenWebPageClickListener(PersonanInformationActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // The URL is final, so showing a different address needs a new listener.
        Intent webIntent = new Intent(this.activity, ShowNetPagesActivity.class);
        webIntent.putExtra("url", this.url);
        webIntent.putExtra("isFromWShop", true);
        this.activity.startActivity(webIntent);
    }
}
