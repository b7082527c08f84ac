/*
 * Plain ImageView subtype with forwarding constructors only; nothing in this class turns the image
 * itself.
 */
package com.tornerio.view.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image that a refresh header turns as it is pulled.
 */
public class RotateView extends ImageView {

    public RotateView(Context context) {
        super(context);
    }

    public RotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
