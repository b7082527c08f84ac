/*
 * Cancels ToastUtil's shared toast when its posted delay runs out.
 */
package com.tornerio.view;

final class ToastCancelRunnable implements Runnable {
	@Override
	public void run() {
		ToastUtil.toast.cancel();
	}
}
