/*
 * Holds the name and count TextViews of one category row, so CategoryAdapter2 can rebind a
 * recycled row.
 */
package com.tornerio.ui;

import android.widget.TextView;

class CategoryViewHolder
{
    TextView nameView;
    TextView numView;
}
