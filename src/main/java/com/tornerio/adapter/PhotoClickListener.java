/*
 * Handles taps on one page of a PicAdapter. It captures the page position when it is created. For
 * adType 7 it opens a full-screen image pager over the adapter's items, starting at that position.
 * For any other type it opens the adapter's ad link in a web page screen, with the user's customer
 * ID appended as a query parameter.
 */
package com.tornerio.adapter;

import android.content.Intent;
import android.view.View;

import com.tornerio.ui.ImagePagerActivity;
import com.tornerio.ui.ShowNetPagesActivity;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

class PhotoClickListener implements View.OnClickListener {
    final PicAdapter adapter;
    final int position;

    PhotoClickListener(PicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (adapter.adType == 7) {
            Intent intent = new Intent(adapter.context, ImagePagerActivity.class);
            // The items list is sent through the intent as a Serializable ArrayList, so its
            // elements must be serializable too.
            intent.putExtra("imageList", (ArrayList) adapter.items);
            intent.putExtra("imagePosition", position);
            adapter.context.startActivity(intent);
        } else {
            // An empty ad link makes the tap do nothing.
            if (!StringUtils.isEmpty(adapter.adUrl)) {
                Intent intent = new Intent(adapter.context, ShowNetPagesActivity.class);
                intent.putExtra("title", adapter.adTitle);
                String url = adapter.adUrl;

                // Picks the separator from whether a query already exists. For example,
                // "a.com/p?x=1" becomes "a.com/p?x=1&UserCustomerId=" followed by the ID, which is
                // empty when the user is not logged in.
                if (url.contains("?")) {
                    url = url + "&UserCustomerId=" + (MChatApplication.getInstance().isLogin ? UserSession.getInstance().userCustomerId : "");
                } else {
                    url = url + "?UserCustomerId=" + (MChatApplication.getInstance().isLogin ? UserSession.getInstance().userCustomerId : "");
                }

                intent.putExtra("url", (url.startsWith("http") ? url : "http://" + url));
                adapter.context.startActivity(intent);
            }
        }
    }
}
