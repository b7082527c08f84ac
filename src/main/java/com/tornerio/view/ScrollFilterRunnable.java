package com.tornerio.view;

import android.view.View;
import android.widget.ScrollView;

import com.example.ui.R;

/**
 * Runnable that scrolls the filter poster's sv_filter ScrollView to its bottom.
 */
class ScrollFilterRunnable  implements Runnable {
    final FilterViewPoster view;

    ScrollFilterRunnable(FilterViewPoster filterViewPoster) {
        this.view = filterViewPoster;
    }

    public void run()
    {
        ((ScrollView)view.scrollView.findViewById(R.id.sv_filter)).fullScroll(View.FOCUS_DOWN);
    }
}
