/*
 * Draws a piece of text as a Drawable. The constructor styles the text from the theme's text
 * appearance, and setters can change size, color, typeface and text afterwards. Every change that
 * affects measurement goes through updateLayout, which rebuilds a single StaticLayout at the
 * text's natural width, sets the intrinsic bounds to its size and asks for a redraw. Color follows
 * the drawable state: updateColorState picks the color matching the current state from the
 * ColorStateList, and onStateChange re-runs it. draw renders the layout translated to the
 * drawable's bounds, or renders along textPath when one is set.
 */
package com.tornerio.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class TextDrawable extends Drawable {
	/**
	 * A one-entry attribute array, used to look up the theme's textAppearance style.
	 */
	private static final int[] ATTR_TEXT_APPEARANCE;
	/**
	 * Positions 0 to 3 of this array (size, typeface, style, color) are the index values the
	 * constructor's switch matches.
	 */
	private static final int[] ATTR_TEXT_STYLE_ARRAY;
	private Layout.Alignment alignment;
	private TextPaint paint;
	private Resources resources;
	private StaticLayout layout;
	private Rect bounds;
	private CharSequence text;
	private Path textPath;
	private ColorStateList textColor;

	static {
		ATTR_TEXT_APPEARANCE = new int[] { android.R.attr.textAppearance };
	}

	{
		// Instance initializers run before the constructor body, so text is "" and alignment is
		// set before the first updateLayout call.
		this.alignment = Layout.Alignment.ALIGN_NORMAL;
		this.text = "";
	}

	static {
		int[] array = new int[4];
		array[0] = android.R.attr.textSize;
		array[1] = android.R.attr.typeface;
		array[2] = android.R.attr.textStyle;
		array[3] = android.R.attr.textColor;
		ATTR_TEXT_STYLE_ARRAY = array;
	}

	public TextDrawable(final Context context) {
		super();
		this.resources = context.getResources();
		this.bounds = new Rect();
		(this.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG)).density = this.resources.getDisplayMetrics().density;
		this.paint.setDither(true);
		final Resources.Theme theme = context.getTheme();
		final TypedArray typedArray = theme.obtainStyledAttributes(TextDrawable.ATTR_TEXT_APPEARANCE);
		// getResourceId returns -1 when the theme defines no textAppearance, and in that case the
		// defaults below are used.
		final int resourceId = typedArray.getResourceId(0, -1);
		typedArray.recycle();
		TypedArray appearance;
		if (resourceId != -1) {
			appearance = context.obtainStyledAttributes(resourceId, TextDrawable.ATTR_TEXT_STYLE_ARRAY);
		}
		else {
			appearance = null;
		}
		ColorStateList colorStateList = null;
		int typefaceIndex = -1;
		// With no appearance style, or a style without textSize, the size stays at 15 raw pixels.
		int textSizePx = 15;
		int textStyle = -1;
		if (appearance != null) {
			textStyle = -1;
			textSizePx = 15;
			typefaceIndex = -1;
			colorStateList = null;
			for (int i = 0; i < appearance.getIndexCount(); ++i) {
				final int index = appearance.getIndex(i);
				// getIndex gives the position in ATTR_TEXT_STYLE_ARRAY, so only attributes present
				// in the style are visited.
				switch (index) {
				default: {
					continue;
				}
				case 0: {
					textSizePx = appearance.getDimensionPixelSize(index, textSizePx);
					continue;
				}
				case 1: {
					typefaceIndex = appearance.getInt(index, typefaceIndex);
					continue;
				}
				case 2: {
					textStyle = appearance.getInt(index, textStyle);
					continue;
				}
				case 3: {
					colorStateList = appearance.getColorStateList(index);
					continue;
				}
				}
			}
			appearance.recycle();
		}
		Typeface typeface = null;
		// A style with no textColor falls back to opaque black.
		if (colorStateList == null) {
			colorStateList = ColorStateList.valueOf(Color.BLACK);
		}
		this.setTextColorList(colorStateList);
		this.setTextSizePx((float) textSizePx);
		// Maps the typeface attribute's values 1, 2 and 3 to sans serif, serif and monospace; any
		// other value leaves the typeface null, meaning the default.
		switch (typefaceIndex) {
		case 1:
			typeface = Typeface.SANS_SERIF;
			break;
		case 2:
			typeface = Typeface.SERIF;
			break;
		case 3:
			typeface = Typeface.MONOSPACE;
			break;
		default:
			break;
		}
		this.setTypefaceStyle(typeface, textStyle);
	}
	
	private void updateLayout() {
        if (this.textPath != null) {
            this.layout = null;
            this.bounds.setEmpty();
        }
        else {
            // The width is rounded up so the text fits on one line; for example, a measured 87.3
            // px becomes 88.
            final double desiredWidth = Math.ceil(Layout.getDesiredWidth(this.text, this.paint));
            this.layout = new StaticLayout(this.text, this.paint, (int)desiredWidth, this.alignment, 1.0f, 0.0f, false);
            // Intrinsic width and height come from these bounds until onBoundsChange overwrites
            // them.
            this.bounds.set(0, 0, this.layout.getWidth(), this.layout.getHeight());
        }
        this.invalidateSelf();
    }

	private void setTextSizePx(final float size) {
		// The layout is rebuilt only when the size really changes, so setting the current size
		// costs nothing.
		if (size != this.paint.getTextSize()) {
			this.paint.setTextSize(size);
			this.updateLayout();
		}
	}

	private boolean updateColorState(final int[] array) {
		// A state the color list doesn't match falls back to opaque white.
		final int colorForState = this.textColor.getColorForState(array, Color.WHITE);
		boolean changed;
		// Returns true only when the paint color actually changed, which tells onStateChange
		// whether a redraw is needed.
		if (this.paint.getColor() != colorForState) {
			this.paint.setColor(colorForState);
			changed = true;
		}
		else {
			changed = false;
		}
		return changed;
	}

	public void setTextColor(final int color) {
		this.setTextColorList(ColorStateList.valueOf(color));
	}

	public void setTextSize(final int unit, final float size) {
		// Converts from the given unit; for example, 16 in TypedValue.COMPLEX_UNIT_DIP at density
		// 2 becomes 32 px.
		this.setTextSizePx(TypedValue.applyDimension(unit, size, this.resources.getDisplayMetrics()));
	}

	public void setTextColorList(final ColorStateList textColor) {
		this.textColor = textColor;
		// The color is applied to the paint for the current state right away; this call does not
		// invalidate the drawable.
		this.updateColorState(this.getState());
	}

	public void setTypeface(final Typeface typeface) {
		if (this.paint.getTypeface() != typeface) {
			this.paint.setTypeface(typeface);
			this.updateLayout();
		}
	}

	public void setTypefaceStyle(final Typeface typeface, final int style) {
		boolean fakeBoldText = false;
		// A style of 0 or less counts as normal and clears any faked bold or skew.
		if (style > 0) {
			Typeface styled;
			if (typeface == null) {
				styled = Typeface.defaultFromStyle(style);
			}
			else {
				styled = Typeface.create(typeface, style);
			}
			this.setTypeface(styled);
			final int faceStyle = (styled != null) ? styled.getStyle() : 0;
			// Only the style bits the resolved face lacks are simulated; for example, BOLD_ITALIC
			// (3) on a bold-only face (1) leaves ITALIC (2) missing.
			final int missingStyle = style & (~faceStyle);
			if ((missingStyle & Typeface.BOLD) != 0x0) {
				fakeBoldText = true;
			}
			this.paint.setFakeBoldText(fakeBoldText);
			float textSkewX;
			if ((missingStyle & Typeface.ITALIC) != 0x0) {
				// Missing italic is drawn as a -0.25 horizontal skew.
				textSkewX = -0.25f;
			}
			else {
				textSkewX = 0.0f;
			}
			this.paint.setTextSkewX(textSkewX);
		}
		else {
			this.paint.setFakeBoldText(false);
			this.paint.setTextSkewX(0.0f);
			// The typeface is set last here, after the fake styling is cleared.
			this.setTypeface(typeface);
		}
	}

	public void setText(final CharSequence charSequence) {
		CharSequence text;
		// Null text is stored as an empty string, so the layout never gets null.
		if (charSequence == null) {
			text = "";
		}
		else {
			text = charSequence;
		}
		this.text = text;
		this.updateLayout();
	}

	public void draw(final Canvas canvas) {
		final Rect bounds = this.getBounds();
		// The canvas is saved and restored so that the translation to the bounds does not leak
		// into later drawing.
		final int save = canvas.save();
		canvas.translate((float) bounds.left, (float) bounds.top);
		if (this.textPath == null) {
			this.layout.draw(canvas);
		}
		else {
			canvas.drawTextOnPath(this.text.toString(), this.textPath, 0.0f, 0.0f, this.paint);
		}
		canvas.restoreToCount(save);
	}

	public int getIntrinsicHeight() {
		int height;
		// An empty bounds rectangle reports -1, meaning no intrinsic height.
		if (this.bounds.isEmpty()) {
			height = -1;
		}
		else {
			height = this.bounds.bottom - this.bounds.top;
		}
		return height;
	}

	public int getIntrinsicWidth() {
		int width;
		if (this.bounds.isEmpty()) {
			width = -1;
		}
		else {
			width = this.bounds.right - this.bounds.left;
		}
		return width;
	}

	public int getOpacity() {
		return this.paint.getAlpha();
	}

	public boolean isStateful() {
		// The drawable reports itself stateful only if its color list has more than one state.
		return this.textColor.isStateful();
	}

	protected void onBoundsChange(final Rect rect) {
		// Assigned bounds replace the text's measured bounds, so the intrinsic size then reports
		// the assigned size.
		this.bounds.set(rect);
	}

	protected boolean onStateChange(final int[] array) {
		// Returning true from here makes the framework redraw the drawable after a color change.
		return this.updateColorState(array);
	}

	public void setAlpha(final int alpha) {
		// The alpha is written only when it differs from the paint's current value.
		if (this.paint.getAlpha() != alpha) {
			this.paint.setAlpha(alpha);
		}
	}

	public void setColorFilter(final ColorFilter colorFilter) {
		if (this.paint.getColorFilter() != colorFilter) {
			this.paint.setColorFilter(colorFilter);
		}
	}
}
