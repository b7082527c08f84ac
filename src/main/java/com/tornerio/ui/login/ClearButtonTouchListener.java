/*
 * Reacts to any touch on its view: it shows the password clear icon when the password field has
 * text, and it always hides the account clear icon.
 */
package com.tornerio.ui.login;

import android.view.MotionEvent;
import android.view.View;

import com.galvanix.ichat.util.StringUtils;

class ClearButtonTouchListener implements View.OnTouchListener {
   final LoginActivity loginActivity;

   ClearButtonTouchListener(LoginActivity activity) {
      this.loginActivity = activity;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      if(!StringUtils.isEmpty(this.loginActivity.passwordEdit.getText().toString())) {
         this.loginActivity.passwordClearIv.setVisibility(View.VISIBLE);
      }

      this.loginActivity.accountClearIv.setVisibility(View.GONE);
      // Returning false leaves the touch unconsumed, so the touched view still handles it as
      // usual.
      return false;
   }
}
