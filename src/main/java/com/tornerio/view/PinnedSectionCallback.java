package com.tornerio.view;

import android.view.View;

/**
 * Callback interface that maps a list position to a section and configures a section header view
 * for a header type and position.
 */
public interface PinnedSectionCallback {
    public int getSectionForPosition2(int position);
    public void configureSection(View v, int headerType, int position);
}
