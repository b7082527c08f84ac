/*
 * Paces the supplier matching animation with one step per supplier. Each step updates the
 * activity's progress and retryCount and posts message 101 with retryCount, and message 100
 * follows three seconds after the last step.
 */
package com.tornerio.ui;

import android.os.Message;

/**
 * 匹配报价线程
 * 
 * @ClassName: MatchProgressRunnable
 * 
 */
class MatchProgressRunnable implements Runnable {

	@Override
	public void run() {
		for (int i = 0; i < activity.supplierCount; i++) {
			// Steps 0, 20, 40 and so on wait 1000 ms and the rest wait 500 ms; with 25 suppliers
			// that is 2 × 1000 + 23 × 500 = 13.5 s before the final delay.
			if (i % 20 == 0) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			activity.progress = i + 1;
			// Keeps retryCount within 0 to 19 for use as an index: step 19 gives 19, step 20 gives
			// 1, step 38 gives 0.
			if (i > 19) {
				activity.retryCount = i % 19;
			} else {
				activity.retryCount = i;
			}

			Message message = activity.handler.obtainMessage(101);
			message.obj = activity.retryCount;
			message.sendToTarget();

		}

		activity.handler.sendEmptyMessageDelayed(100, 3000);
	}

	final PurchaseCheckActivity activity;

	MatchProgressRunnable(PurchaseCheckActivity activity) {

		this.activity = activity;
	}
}
