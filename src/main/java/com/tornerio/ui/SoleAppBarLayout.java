/*
 * AppBarLayout subclass that only adds the XML-inflation constructor, passing both arguments to
 * the superclass.
 */
package com.tornerio.ui;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

public class SoleAppBarLayout extends AppBarLayout
{
    public SoleAppBarLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

}
