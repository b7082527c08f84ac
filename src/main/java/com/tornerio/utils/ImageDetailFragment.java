/*
 * Shows one picture of a gallery. A cached thumbnail or a placeholder appears in the small view at
 * once while ImageLoader fetches the full image into the zoomable big view. newInstance passes the
 * URL and index as arguments and stores a handler that every instance shares. A long press opens
 * an options dialog: saving writes the bitmap to storage and asks the media scanner to pick it up,
 * and collecting posts message 0 to that handler.
 */
package com.tornerio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.tornerio.dialog.ToastDialog;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.component.OptionsDialog;
import com.galvanix.ichat.util.FileUtil;
import com.galvanix.ichat.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
*  用于显示图像
 */
public class ImageDetailFragment extends Fragment implements
		OptionsDialog.OnOperationListener {

	private String url;
	/**
	 * Both of these are read by the save choice in onItemClick.
	 */
	Bitmap bitmap = null;
	ImageView bigImage, smallImage;
	ProgressBar progressBar;
	PhotoViewAttacher bigPhotoAttacher, smallPhotoAttacher;
	private DisplayImageOptions displayOptions;
	Context context;
	Activity activity;
	String imageName;
	private MChatApplication app;
	int position;
	private OptionsDialog optionsDialog;

	/**
	 * The handler is static, so the most recent call sets it for every existing fragment.
	 */
	public static ImageDetailFragment newInstance(String imageUrl, int position, Handler handler) {
		final ImageDetailFragment f = new ImageDetailFragment();

		final Bundle args = new Bundle();
		args.putString("url", imageUrl);
		args.putInt("pos", position);
		f.setArguments(args);
		ImageDetailFragment.handler = handler;
		return f;
	}

	private static Handler handler;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The thumbnail shows first, and the big view stays hidden until the full image is ready.
		smallImage.setVisibility(View.VISIBLE);
		bigImage.setVisibility(View.GONE);
		Drawable drawable = null;
		// The cache key is the index as text, so position 3 looks up "3"; a missing entry uses the
		// placeholder icon.
		if (app.imageCache != null && app.imageCache.size() > 0
				&& app.imageCache.get("" + position) != null) {
			drawable = app.imageCache.get("" + position).get();
		} else {
			drawable = getResources().getDrawable(R.drawable.icon_189);
		}
		smallImage.setImageDrawable(drawable);

		super.onActivityCreated(savedInstanceState);
		ImageLoader.getInstance()
				.displayImage(url, bigImage, displayOptions,
						new DetailLoadingListener(this));
	}

	@Override
	public void onAttach(Activity activity) {
		// The host's application object must be MChatApplication, or the cast throws.
		context = activity;
		this.activity = activity;
		app = (MChatApplication) context.getApplicationContext();
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// RGB_565 uses 2 bytes per pixel instead of 4, and the placeholder icon stands in while
		// loading, for empty URLs and on failure.
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.showImageOnLoading(R.drawable.icon_189)
				.showImageForEmptyUri(R.drawable.icon_189)
				.showImageOnFail(R.drawable.icon_189)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.considerExifParams(false)
				.build();
		// Without arguments, the URL is null and the position is 0.
		url = getArguments() != null ? getArguments().getString("url") : null;
		position = getArguments() != null ? getArguments().getInt("pos") : 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		final View v = inflater.inflate(
				R.layout.group_dongtai_gridview_item_layout, container, false);
		progressBar = (ProgressBar) v
				.findViewById(R.id.m_loadImagePprogressbar);
		bigImage = (ImageView) v.findViewById(R.id.group_dongtai_big_image);
		smallImage = (ImageView) v.findViewById(R.id.group_dongtai_small_image);
		// The attachers give both views pinch zoom and tap handling.
		bigPhotoAttacher = new PhotoViewAttacher(bigImage);
		smallPhotoAttacher = new PhotoViewAttacher(smallImage);
		optionsDialog = new OptionsDialog(getActivity());
		optionsDialog.setOperationListener(this);

		bigPhotoAttacher
				.setOnPhotoTapListener(new com.tornerio.utils.PhotoTapCloseListener(
						this));
		smallPhotoAttacher
				.setOnPhotoTapListener(new PhotoTapDismissListener(this));
		// A long press on the picture offers the options dialog (save, collect), which onItemClick handles.
		bigPhotoAttacher.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				optionsDialog.show();
				return true;
			}
		});
		return v;
	}

	@Override
	public void onDetach() {
		// Clears the whole shared ImageLoader memory cache, including images cached by other
		// screens.
		ImageLoader.getInstance().clearMemoryCache();
		super.onDetach();
	}

	@Override
	public void onItemClick(View view) {
		// The dialog closes before either action runs.
		optionsDialog.dismiss();
		switch (view.getId()) {
		case R.id.copy:
			ToastDialog toastDialog = new ToastDialog(getActivity());
			boolean sign = false;
			String path = FileUtil.getRootFilePath() + "soleimages/";
			String name = StringUtils.getSubString(imageName);
			File file1 = null;
			// "a.png" stays as it is, while "photo" becomes "photo.jpeg". This File is used only
			// for the scan broadcast.
			if (name.contains(".")) {
				file1 = new File(path, name);
			} else {
				file1 = new File(path, name + ".jpeg");
			}
			sign = FileUtil.saveBitmap(bitmap, name);

			if (sign) {
				try {
					// From API 19 on, the one file is scanned. Earlier versions broadcast
					// media-mounted for the external storage root, which triggers a wider rescan.
					if (Build.VERSION.SDK_INT >= 19) {
						Intent intent = new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						Uri contentUri = Uri.fromFile(file1);
						intent.setData(contentUri);
						context.sendBroadcast(intent);
					} else {
						context.sendBroadcast(new Intent(
								Intent.ACTION_MEDIA_MOUNTED, Uri
								.parse("file://"
										+ Environment
										.getExternalStorageDirectory())));
					}
				} catch (Exception e) {
					// A broadcast failure is only printed; the saved message still shows.
					e.printStackTrace();
				}
				toastDialog.setMessage(getResources().getText(R.string.save_ok));
				toastDialog.showForDuration(1000L);
			} else {
				toastDialog.setMessage(getResources().getText(
						R.string.save_err));
				toastDialog.showForDuration(1000L);
			}
			break;
		case R.id.collection:
			// Needs newInstance to have set the static handler first, or this throws
			// NullPointerException.
			handler.sendEmptyMessage(0);
			break;

		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
