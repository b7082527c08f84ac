/*
 * Holds the name TextView of one filter row so ScreenAdapter can reuse it without another lookup.
 */
package com.tornerio.ui;

import android.widget.TextView;

class ScreenViewHolder
{

  TextView nameView;
  final ScreenAdapter adapter;

  ScreenViewHolder(ScreenAdapter screenAdapter)
  {
    this.adapter = screenAdapter;
  }
}
