/*
 * Opens an in-app web page for one advertisement when its view is tapped. It reads the ad's title
 * and address from the owning adapter's item list at a fixed position, and appends the current
 * user's customer id as a query parameter.
 */
package com.tornerio.adapter;

import android.content.Intent;
import android.view.View;

import com.tornerio.ui.ShowNetPagesActivity;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.app.MChatApplication;

/**
 * 广告点击事件
 */
class AdClickListener implements View.OnClickListener {

    final SelectBottonItemIndustryViewPagerAdapter outer;
    /**
     * Index into outer.items captured when the listener is built; the item is read only at click
     * time, so the list must still hold an entry at this index.
     */
    final int position;

    AdClickListener(SelectBottonItemIndustryViewPagerAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(outer.context, ShowNetPagesActivity.class);
        intent.putExtra("title", outer.items.get(position).getAdTitle());
        String path = "";
        String urlPath = "";
        path = outer.items.get(position).getAdUrl();
        // Picks the separator from the existing address: "a.com/p?x=1" becomes
        // "a.com/p?x=1&UserCustomerId=42" and "a.com/p" becomes "a.com/p?UserCustomerId=42"; when
        // not logged in the parameter gets an empty value.
        if (path.contains("?")) {
            urlPath = path
                    + "&UserCustomerId="
                    + ((MChatApplication.getInstance().isLogin) ? UserSession
                    .getInstance().userCustomerId : "");
        } else {
            urlPath = path
                    + "?UserCustomerId="
                    + ((MChatApplication.getInstance().isLogin) ? UserSession
                    .getInstance().userCustomerId : "");
        }
        intent.putExtra("url",
                (!urlPath.startsWith("http") ? "http://" + urlPath : urlPath));
        outer.context.startActivity(intent);
    }

}
