package com.tornerio.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the order list tabs that the order management screen holds in one list.
 */
public class OrderFragment extends Fragment {
}
