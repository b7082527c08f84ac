/*
 * Key listener for the login progress dialog: the first press of Back dismisses the dialog if it
 * is showing, and the first press of Menu is swallowed.
 */
package com.tornerio.ui.login;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogBackKeyListener implements DialogInterface.OnKeyListener {
   final LoginActivity loginActivity;

   DialogBackKeyListener(LoginActivity activity) {
      this.loginActivity = activity;
   }

   @Override
   public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      boolean handled = false;
      // Repeats from a held key are ignored. Back returns false, so the dialog's default handling
      // still runs. Menu returns true, which consumes it.
      if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
         if(this.loginActivity.progressDialog.isShowing()) {
            this.loginActivity.progressDialog.dismiss();
         }
      } else if(keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0) {
         handled = true;
      }

      return handled;
   }
}
