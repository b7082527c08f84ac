package com.tornerio.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the search and release fragments that a host screen keeps as one field: the host hands
 * the typed keyword and the chosen filter values to whichever fragment it shows.
 */
public abstract class SearchBaseFragment extends Fragment {

    /**
     * Runs a search for the keyword with the host's filter values (either may be empty).
     */
    public abstract void onSearchSubmit(String keyword, String type, String value);
}
