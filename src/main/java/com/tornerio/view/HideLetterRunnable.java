/*
 * Runnable that clears the letter list's touching flag, redraws it and dismisses the letter popup
 * if it is showing.
 */
package com.tornerio.view;

import android.app.Activity;

class HideLetterRunnable implements Runnable {
    final MyLetterListView view;

    HideLetterRunnable(MyLetterListView myLetterListView) {
        this.view = myLetterListView;
    }

    @Override
    public void run() {
        view.touching = false;
        view.invalidate();
        if (view.letterPopup != null && view.letterPopup.isShowing()) {
            // The popup is dismissed only while its Activity is not finishing. With a non-Activity
            // context the popup stays shown.
            if (view.context instanceof Activity) {
                if (!((Activity) view.context).isFinishing()) {
                    view.letterPopup.dismiss();
                }
            }
        }
    }
}
