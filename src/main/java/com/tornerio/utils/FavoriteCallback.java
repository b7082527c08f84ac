/*
 * Turns a favorite request's text answer into a toast: "1", "0" and "2" each pick a string
 * resource, and a failed request shows nothing.
 */
package com.tornerio.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.example.ui.R;

final class FavoriteCallback extends HttpCallback {
    final Context context;

    FavoriteCallback(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onError() {

    }

    /**
     * Kept as a field, so an answer other than "1", "0" or "2" leaves whatever an earlier answer
     * on this same object set, or null on the first call, which TextUtils.isEmpty treats as
     * nothing to show.
     */
    private String message;

    public void showResult(String result) {
        Logger.debug("collect message result",result);
        if ("1".equals(result)) {
            message = context.getResources().getString(
                    R.string.toast_shoucang_success);
        } else if ("0".equals(result)) {
            message = context.getResources().getString(
                    R.string.toast_shoucang_failed);
        }else if ("2".equals(result)) {
            message = context.getResources().getString(
                    R.string.toast_shoucang_two);
        }
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(Object result) {
        showResult((String) result);
    }
}
