/*
 * Button handler for the save prompt: the left button dismisses it, and the right button dismisses
 * it and saves the QR view's rendered image in the background.
 */
package com.tornerio.dialog;

import android.graphics.Bitmap;

class SaveQrCodeCallback implements ButtonClickListener {

	final QrCodeShowDialog qrDialog;

	final EditDialog dialog;

	SaveQrCodeCallback(QrCodeShowDialog qrDialog, EditDialog dialog) {
		this.qrDialog = qrDialog;
		this.dialog = dialog;
	}

	@Override
	public void onLeftClick() {
		dialog.dismiss();
	}
			
	@Override
	public void onRightClick() {
		
		dialog.dismiss();	
		
		qrDialog.qrImage.setDrawingCacheEnabled(true);
		// The drawing cache can be null when the view can't be rendered, and in that case nothing
		// is saved.
		Bitmap croppedBitmap = qrDialog.qrImage.getDrawingCache();	
		
		if(croppedBitmap != null)
		{
			new SaveBitmapTask(qrDialog).execute(croppedBitmap);
		}
	
	}

}
