/*
 * Reacts to image-loader callbacks for an ImageDetailFragment by setting its views and fields
 * directly. A successful load hides the progress bar and small image, shows the big image, stores
 * the bitmap and URI on the fragment and refreshes both photo attachers. A failed load shows a
 * toast chosen by the failure type and brings the small image back in place of the big one.
 */
package com.tornerio.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class DetailLoadingListener extends SimpleImageLoadingListener {
	final ImageDetailFragment fragment;

	DetailLoadingListener(ImageDetailFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		fragment.progressBar.setVisibility(View.GONE);
		fragment.smallImage.setVisibility(View.GONE);
		fragment.bigImage.setVisibility(View.VISIBLE);

		fragment.bitmap = loadedImage;
		fragment.imageName = imageUri;

		fragment.bigPhotoAttacher.update();
		fragment.smallPhotoAttacher.update();
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Only the five listed failure types assign a message; any other type leaves it null.
		String message = null;
		switch (failReason.getType()) {
		case IO_ERROR:
			message = "下载错误";
			break;
		case DECODING_ERROR:
			message = "图片无法显示";
			break;
		case NETWORK_DENIED:
			message = "网络有问题，无法下载";
			break;
		case OUT_OF_MEMORY:
			message = "图片太大无法显示";
			break;
		case UNKNOWN:
			message = "未知的错误";
			break;
		}
		Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show();
		fragment.smallImage.setVisibility(View.VISIBLE);
		fragment.bigImage.setVisibility(View.GONE);
	}
}
