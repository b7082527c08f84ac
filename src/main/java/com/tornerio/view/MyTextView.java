/*
 * A TextView that applies the application-wide typeface, held in a static field of
 * MChatApplication, from every constructor, so instances inflated from XML and instances created
 * in code look the same.
 */
package com.tornerio.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galvanix.ichat.app.MChatApplication;

public class MyTextView extends TextView {
private Context context;
    public MyTextView(Context context) {
        super(context);
        this.context=context;
        applyTypeface();
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context,  attrs);
        this.context=context;
        applyTypeface();
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,  defStyle);
        this.context=context;
        applyTypeface();
    }

    /**
     * 将应用全局字体赋值给文本
     */
    private void applyTypeface() {

        // The field is read once, at construction. Reassigning it later does not restyle views
        // that already exist.
        Typeface typeface = MChatApplication.typeFace;
            setTypeface(typeface);//赋值字体给TextView

    }
}
