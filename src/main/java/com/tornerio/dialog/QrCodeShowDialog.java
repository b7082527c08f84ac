/*
 * Dialog that shows a person's name, address, sex icon and avatar next to a QR code, and lets the
 * user save the code image with a long press. Callers fill the public fields through the setters,
 * then call show. show runs refresh and generateQrCode before the window appears, so data set
 * after show isn't displayed until the next show. The code is built from content plus code when
 * content is set, otherwise from link. A tap anywhere on the content, or outside it, closes the
 * dialog.
 */
package com.tornerio.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.utils.Logger;
import com.tornerio.view.SoleImageView;
import com.tornerio.zxing.encoding.QrCodeEncoder;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;
import com.google.zxing.WriterException;

/**
 * 2维码显示
 *
 */
public class QrCodeShowDialog extends Dialog implements
		View.OnTouchListener {

	/**
	 * Package-visible so the save helpers can show toasts and build dialogs with it.
	 */
	Context context;
	private LayoutInflater inflater;
	private View contentView;
	private RelativeLayout parentLayout;
	private WindowManager.LayoutParams windowParams;
	/** QR code display */
	SoleImageView qrImage;

	private int reserved1 = 0;
	private int reserved2 = 0;
	/**
	 * 0 makes a link-based code load the link as an image URL; any other value, including the
	 * default -1, encodes the link as a QR code.
	 */
	private int imageMode = -1;

	public ImageView sexImage;
	private RelativeLayout infoLayout;
	private ImageView image;
	private TextView nameText;
	private TextView addressText;
	public String code;
	public String name;
	public String imageUrl;
	/** address */
	public String address;
	public String content;
	public String link;
	/** sex */
	public String sex;
	private TextView titleText;

	private DialogInterface.OnKeyListener keyListener = new QrCodeKeyListener(this);

	public QrCodeShowDialog(Context context) {
		super(context, R.style.dialog);
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.scan_qr_code_show, null);
		contentView.setOnTouchListener(this);
		setContentView(contentView);
		DisplayMetrics dm = new DisplayMetrics();
		parentLayout = (RelativeLayout) contentView
				.findViewById(R.id.layout_parent);
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int widthPixels = dm.widthPixels;
		int heightPixels = dm.heightPixels;
		// These are the live parameters used when show adds the window, so the centred offsets of
		// 1 and 16 set here apply from the first show.
		windowParams = getWindow().getAttributes();
		windowParams.gravity = Gravity.CENTER;
		windowParams.x = 1;
		windowParams.y = 16;

		getWindow().setWindowAnimations(R.style.path_dialog_anim);
		// Touches outside the window cancel the dialog, and onTouch closes it on touches inside,
		// so any touch ends it.
		setCanceledOnTouchOutside(true);
		bindViews();
	}

	public void bindViews() {
		sexImage = (ImageView) contentView.findViewById(R.id.sex_img);
		infoLayout = (RelativeLayout) contentView
				.findViewById(R.id.scan_qr_code_info_layout);
		nameText = (TextView) contentView
				.findViewById(R.id.scan_qr_code_show_name);
		addressText = (TextView) contentView
				.findViewById(R.id.scan_qr_code_show_address);
		qrImage = (SoleImageView) contentView
				.findViewById(R.id.scan_qr_code_show_codeimageview);
		titleText = (TextView) this.findViewById(R.id.textView1);
	}

	public void setImageMode(int imageMode) {
		this.imageMode = imageMode;
	}

	/**
	 * The save prompt is built against the given Activity; an empty or null title falls back to a
	 * default message. SaveQrCodeCallback dismisses the prompt and starts the save.
	 */
	public void showSaveDialog(Activity activity,String title) {
		
		final EditDialog dialog = new EditDialog(activity);
		if(TextUtils.isEmpty(title))
			dialog.setMessage("保存二维码");
		else
			dialog.setMessage(title);
		dialog.setButtonTexts("取消", "保存图片");
		dialog.setListener(new SaveQrCodeCallback(this, dialog));
		dialog.show();
	}

	/**
	 * set title
	 * 
	 */
	public void setTitle(String text) {
		// setTitle overloads Dialog.setTitle with a String parameter and writes to the layout's
		// own title view instead of the window title; a String argument picks this version.
		titleText.setText(text);
	}

	/**
	 * Data refresh ui
	 * 
	 */
	public void refresh() {
		// Looked up here rather than in bindViews, so it is first bound on the first refresh.
		image = (ImageView) contentView
				.findViewById(R.id.scan_qr_code_show_iamge);
		nameText.setText(getName());
		addressText.setText(getAddress());
		// Data does not contain information, hiding
		if (!StringUtils.isNotEmpty(getName())
				&& !StringUtils.isNotEmpty(getContent())) {
			// Reached only when both name and content are empty; address and sex play no part in
			// this check.
			infoLayout.setVisibility(View.GONE);
		} else {
			infoLayout.setVisibility(View.VISIBLE);
			infoLayout.invalidate();
		}
		// Only "1" and "2" change the icon; any other value leaves whatever background the icon
		// already had, including one set for earlier data.
		if (getSex() != null && getSex().length() > 0) {
			if (getSex().equals("1")) {
				sexImage.setBackgroundResource(R.drawable.man);
			}
			if (getSex().equals("2")) {
				sexImage.setBackgroundResource(R.drawable.girl);
			}
		}
		if (getImageUrl() != null && getImageUrl().length() > 0) {

			ImageDisplayHelper.displayLargeIconImage(getImageUrl(), image, 0);
		}
		
		// A new listener is attached on every refresh and replaces the previous one.
		qrImage.setOnLongClickListener(new  QrCodeLongClickListener(this));
	}

	/**
	 * Hide information
	 * 
	 */
	public void hideInfo() {
		infoLayout.setVisibility(View.GONE);
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getName() {
		return name;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getSex() {
		return sex;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCode() {
		return code;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getContent() {
		return content;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getAddress() {
		return address;
	}

	public String getLink() {
		return link;
	}

	/**
	 * 2维码生成
	 */
	public void generateQrCode() {

		// Content wins over link: with content "abc" and code "42" the encoded text is "abc&&42",
		// and the link is ignored.
		if (!StringUtils.isEmpty(getContent())) {
			try {
				String qrInfo = getContent().toString().trim() + "&&"
						+ getCode().toString().trim();
				Logger.error("DevUser", "二维码扫描内容" + qrInfo);
				if (!qrInfo.equals("")) {
					Bitmap bitmap = QrCodeEncoder.createQrCode(
							qrInfo, 600);
					qrImage.setImageBitmap(bitmap);
				} else {
					Toast.makeText(context, "Text can not be empty",
							Toast.LENGTH_SHORT).show();
				}
			} catch (WriterException e) {
				e.printStackTrace();
			}
		} else if (!StringUtils.isEmpty(getLink())) {
			try {
				Logger.error("DevUser", "二维码扫描内容" + getLink());
				if (imageMode == 0) {
					qrImage.setImageUrl(getLink());
				} else {
					Bitmap bitmap = QrCodeEncoder.createQrCode(getLink(), 600);
					qrImage.setImageBitmap(bitmap);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Neither content nor link is set, so no image is produced and the previous one stays
			// in the view.
			Toast.makeText(context, "生成失败,请检查网络", Toast.LENGTH_SHORT).show();
		}
	}

	private int touchDownY = 0;
	private int touchUpY = 0;

	/**
	 * Any tap on the dialog closes it.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			touchDownY = (int) event.getY();
			break;
		case MotionEvent.ACTION_UP:
			dismiss();
			touchUpY = (int) event.getY();
			int offsetY = touchUpY - touchDownY;
			break;
		default:
			break;
		}
		// Returning true on ACTION_DOWN is what lets the view receive the ACTION_UP that closes
		// the dialog.
		return true;
	}

	@Override
	public void show() {
		// Both run before super.show, so the window never appears with views left over from
		// earlier data.
		refresh();
		generateQrCode();

		super.show();
	}

}
