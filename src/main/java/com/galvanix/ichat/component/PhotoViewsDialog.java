/*
 * A full-screen dialog that shows one image. The touch layer records where a press starts and
 * closes the dialog when the release lands within one pixel of it on both axes. setImage(url)
 * shows the image with icon_190 as the fallback and hides the spinner at once. setImage(url,
 * drawable) keeps the spinner visible until the load callback fires.
 */
package com.galvanix.ichat.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.RelativeLayout;

import com.tornerio.image.ImageDisplayHelper;
import com.example.ui.R;
import com.galvanix.ichat.component.WebPhotoView.ImageLoadedCallback;

public class PhotoViewsDialog extends Dialog {
	private WebPhotoView photoView;
	private RelativeLayout click;
	View progress;
	/**
	 * The press coordinates are shared between the ACTION_DOWN and ACTION_UP events of one
	 * gesture.
	 */
	float mPosX;
	float mPosY;
	float mCurrentPosX;
	float mCurrentPosY;

	public PhotoViewsDialog(Context context) {
		super(context, R.style.theme_fullscreen);
		setContentView(R.layout.dialog_photoview);
		photoView = (WebPhotoView) findViewById(R.id.image);
		progress = findViewById(R.id.progress);
		click = (RelativeLayout) findViewById(R.id.click);
		click.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					mPosX = event.getX();
					mPosY = event.getY();
					break;
				}
				case MotionEvent.ACTION_UP: {
					mCurrentPosX = event.getX();
					mCurrentPosY = event.getY();
					// A tap without movement closes the dialog
					if (Math.abs(mCurrentPosX - mPosX) < 1.0f
							&& Math.abs(mCurrentPosY - mPosY) < 1.0f) {
						dismiss();
					}
					break;
				}
				}
				// Returning true, ACTION_DOWN included, is what delivers the later ACTION_UP to
				// this listener.
				return true;
			}
		});
	}

	public void setImage(String url) {
		ImageDisplayHelper.displayImageWithFallback(url, photoView,
				R.drawable.icon_190);
		progress.setVisibility(View.GONE);
	}

	public void setImage(String url, Drawable bitmap) {
		progress.setVisibility(View.VISIBLE);
		// The spinner stays visible until imageLoaded runs.
		photoView.loadAliyunOss(url, bitmap, new ImageLoadedCallback() {

			@Override
			public void imageLoaded(Bitmap imageBitmap, String url) {
				progress.setVisibility(View.GONE);

			}
		});
	}
}
