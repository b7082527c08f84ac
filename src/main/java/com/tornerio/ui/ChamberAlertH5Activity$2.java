package com.tornerio.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.example.ui.R;

class ChamberAlertH5Activity$2 extends WebChromeClient {
    final ChamberAlertH5Activity activity;

    ChamberAlertH5Activity$2(ChamberAlertH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.progressBar.setProgress(progress);
        if (progress == 100) {
            activity.handler.postDelayed(new ChamberAlertH5Activity$2$1(this), 500L);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.titleView.setText(title);
        activity.titleHistory.add(title);
        if (title.equals(activity.getResources()
                .getString(R.string.my_order))) {
            activity.findViewById(R.id.title_right_tv).setVisibility(View.VISIBLE);
            activity.webView.goBack();
        } else {
            activity.findViewById(R.id.title_right_tv).setVisibility(View.GONE);
        }
    }
}
