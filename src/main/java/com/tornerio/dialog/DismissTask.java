/*
 * Dismisses the held ToastDialog; showForDuration schedules it to end a timed show.
 */
package com.tornerio.dialog;

class DismissTask implements Runnable {

    final ToastDialog dialog;

    DismissTask(ToastDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        dialog.dismiss();
    }
}
