package com.tornerio.ui;

/**
 * Holds a reference to the detail activity.
 */
public class ShangyezixunDetailRef {

    /**
     * Keeps only the activity reference; no other state.
     */
    final ShangyezixunDetailActivity activity;

    public ShangyezixunDetailRef(ShangyezixunDetailActivity activity) {
        this.activity = activity;
    }
}
