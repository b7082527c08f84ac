/*
 * Draws the view's bitmap drawable clipped to a circle centred in the view, with zero, one or two
 * stroked rings around it whose width and colours come from XML attributes. Each onDraw reads the
 * current drawable and derives the image radius from the smaller view side, less room for the
 * rings of whichever colours are set. It then strokes those rings through drawCircleBorder, builds
 * a new circular bitmap with createRoundBitmap and draws it centred. Two helpers load an image
 * from a URL through Picasso, with a fixed placeholder and error image.
 */
package com.tornerio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tornerio.utils.AppHelper;
import com.example.ui.R;
import com.squareup.picasso.Picasso;

public class RoundImageView extends ImageView {

	/**
	 * Kept only so setCustomAttributes can read styled attributes; the one-argument constructor
	 * stores it but reads no attributes.
	 */
	private Context context;
	private int borderWidth = 0;
	/**
	 * onDraw compares the colour fields against this sentinel to decide which rings to draw. The
	 * fields themselves start at 0, not at this value, so only setCustomAttributes can leave a
	 * colour marked as unset.
	 */
	private int unsetColor = -1;
	private int secondBorderColor = 0;
	private int firstBorderColor = 0;

	/**
	 * Cached from getWidth and getHeight by the first onDraw that gets past its early returns;
	 * once nonzero, they are not read again.
	 */
	private int viewWidth = 0;
	private int viewHeight = 0;
	private Drawable currentDrawable = null;
	private Bitmap sourceBitmap = null;
	private Bitmap roundedBitmap = null;

	public RoundImageView(Context context) {
		super(context);
		this.context = context;
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setCustomAttributes(attrs);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setCustomAttributes(attrs);
	}

	/**
	 * A stroke straddles its radius, half of borderWidth on each side, which is why callers add
	 * borderWidth / 2 to the radius they pass.
	 */
	private void drawCircleBorder(Canvas canvas, int radius, int color) {
		Paint paint = new Paint();

		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(borderWidth);

		canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, paint);
	}

	/**
	 * Runs only from the two constructors that receive attributes. A missing width reads as 0 and
	 * a missing colour as unsetColor.
	 */
	private void setCustomAttributes(AttributeSet attrs) {
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.roundedimageview);

		// attribute indices: 0 border width, 1 first border color, 2 second border color
		borderWidth = array.getDimensionPixelSize(R.styleable.roundedimageview_border_width, 0);
		secondBorderColor = array.getColor(R.styleable.roundedimageview_second_border_color, unsetColor);
		firstBorderColor = array.getColor(R.styleable.roundedimageview_first_border_color, unsetColor);
	}

	/**
	 * Receives a radius and doubles it to the output diameter. It centre-crops src to a square,
	 * scales that to diameter by diameter, then masks it to a circle. Example: a 300x200 src with
	 * radius 50 is cropped from x = 50 to 200x200, then scaled to 100x100.
	 */
	public Bitmap createRoundBitmap(Bitmap src, int radius) {

		radius *= 2;
		int width = src.getWidth();
		int height = src.getHeight();

		// The longer side is trimmed equally from both ends, so the square comes from the middle
		// of the image.
		if (height > width) {
			src = AppHelper.cropBitmap(src, 0, (height - width) / 2, width,
					width);
		} else if (height < width) {
			src = AppHelper.cropBitmap(src, (width - height) / 2, 0, height,
					height);
		}

		// Scaling is skipped when the square already matches the diameter.
		if (src.getWidth() != radius || src.getHeight() != radius) {
			src = AppHelper.scaleBitmap(src, radius, radius, true);
		}

		// ARGB_4444 keeps an alpha channel, which the transparent corners outside the circle need.
		Bitmap resultBitmap = AppHelper.createBitmapSafely(src.getWidth(),
				src.getHeight(), Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(resultBitmap);

		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, src.getWidth(), src.getHeight());

		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);

		// Clears the canvas to fully transparent, so everything outside the circle drawn next
		// keeps alpha 0.
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawCircle(src.getWidth() / 2, src.getHeight() / 2,
				src.getWidth() / 2, paint);

		// SRC_IN keeps source pixels only where the destination, the filled circle, is already
		// painted, and leaves the rest transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		// The same rect is used as source and destination, so pixels are copied one to one.
		canvas.drawBitmap(src, rect, rect, paint);
		return resultBitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// super.onDraw is never called, so nothing appears when there is no drawable, the view has
		// zero size or the drawable is not a BitmapDrawable.
		currentDrawable = getDrawable();

		if (currentDrawable == null) {
			return;
		}

		if (getWidth() == 0 || getHeight() == 0) {
			return;
		}

		measure(0, 0);
		// Nine-patch and other non-bitmap drawables are not BitmapDrawables, so the cast below
		// would fail; they are skipped here.
		if (!(currentDrawable instanceof BitmapDrawable)) {
			return;
		}

		sourceBitmap = ((BitmapDrawable) currentDrawable).getBitmap();
		if (viewWidth == 0) {
			viewWidth = getWidth();
		}

		if (viewHeight == 0) {
			viewHeight = getHeight();
		}

		int bitmapRadius;
		// Both colours set: with a 200x200 view and borderWidth 10, bitmapRadius = 100 - 20 = 80.
		// The inner ring at 85 covers 80 to 90 and the outer ring at 95 covers 90 to 100, ending
		// at the view edge.
		if (firstBorderColor != unsetColor && secondBorderColor != unsetColor) {
			bitmapRadius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2
					- 2 * borderWidth;
			int smallerBorderRadius = bitmapRadius + borderWidth / 2;
			int biggerRadius = borderWidth + bitmapRadius + borderWidth / 2;

			drawCircleBorder(canvas, smallerBorderRadius, firstBorderColor);
			drawCircleBorder(canvas, biggerRadius, secondBorderColor);

		} else if (firstBorderColor != unsetColor && secondBorderColor == unsetColor) {
			// With one colour, a 200x200 view and width 10, bitmapRadius is 90 and the ring at 95
			// covers 90 to 100.
			bitmapRadius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2
					- borderWidth;
			int borderRadius = bitmapRadius + borderWidth / 2;
			drawCircleBorder(canvas, borderRadius, firstBorderColor);

		} else if (firstBorderColor == unsetColor && secondBorderColor != unsetColor) {
			bitmapRadius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2
					- borderWidth;
			int borderRadius = bitmapRadius + borderWidth / 2;
			drawCircleBorder(canvas, borderRadius, secondBorderColor);
		} else {
			bitmapRadius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2;
		}

		if (sourceBitmap != null) {
			// A new rounded bitmap is built on every draw; nothing is reused between frames.
			roundedBitmap = createRoundBitmap(sourceBitmap, bitmapRadius);

			// Subtracting the radius from the centre gives the top-left corner that centres the
			// circle in the view.
			canvas.drawBitmap(roundedBitmap, viewWidth / 2 - bitmapRadius, viewHeight / 2 - bitmapRadius, null);
			roundedBitmap = null;
			sourceBitmap = null;
			currentDrawable = null;
		}


	}

	/**
	 * 获取 头像圆形图片
	 * @param url
	 */

	public  void setHeadRoubdImageUrl(String url){
		// If the Picasso call throws, the same default image is set directly, so the view still
		// shows something.
		try {
			Picasso.with(this.getContext())
			.load(url)
			.placeholder(R.drawable.category_unclassify_default_icon)
			.error(R.drawable.category_unclassify_default_icon)
			.into(this);
		} catch (Exception e) {
			this.setImageResource(R.drawable.category_unclassify_default_icon);
		}
	}
	/**
	 * 获取 头像圆形图片
	 * @param url
	 */

	public  void setUserHeadImageUrl(String url){
		// Same pattern as setHeadRoubdImageUrl, using a different default image.
		try {
			Picasso.with(this.getContext())
			.load(url)
			.placeholder(R.drawable.icon_048)
			.error(R.drawable.icon_048)
			.into(this);
		} catch (Exception e) {
			this.setImageResource(R.drawable.icon_048);
		}
	}


}
