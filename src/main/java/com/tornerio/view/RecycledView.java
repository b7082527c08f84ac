package com.tornerio.view;

import android.view.View;

/**
 * Plain holder for a recycled row: its position, item ID and view.
 */
class RecycledView
{
    public int position;
    public long itemId;
    public View view;
}
