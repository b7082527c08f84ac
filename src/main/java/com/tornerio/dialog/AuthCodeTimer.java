/*
 * Drives the countdown on a Login_Privacy_Dialog's auth-code button. Each tick disables the button
 * and shows the remaining whole seconds. When the count finishes, the button is re-enabled and
 * shows the retry label that the dialog's click handler checks for.
 */
package com.tornerio.dialog;

import android.os.CountDownTimer;

class AuthCodeTimer extends CountDownTimer{

		public AuthCodeTimer(Login_Privacy_Dialog d,long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.dialog = d;
		}
		
		final Login_Privacy_Dialog dialog;
		

		@Override
		public void onFinish() {
			dialog.authCodeButton.setText("重新验证");
			dialog.authCodeButton.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			dialog.authCodeButton.setClickable(false);
			// Integer division truncates, so 59,400 ms remaining shows as 59.
			dialog.authCodeButton.setText((millisUntilFinished/1000)+"秒");
		}

	}
