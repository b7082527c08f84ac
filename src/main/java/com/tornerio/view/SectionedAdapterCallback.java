package com.tornerio.view;

import android.view.View;

/**
 * Callback interface for sectioned lists: it updates section views and maps positions to section
 * indexes and offsets.
 */
public interface SectionedAdapterCallback {
	abstract void onSectionUpdate(View view, int sectionIndex, int firstItemInDisplay, int currentTop);
	abstract int  getSectionOffset(int currentOffset, int currentindex);
    abstract int  getSectionIndex(int currentIndex);
    abstract void onSectionChanged(int currentTop, int currentindex);
}
