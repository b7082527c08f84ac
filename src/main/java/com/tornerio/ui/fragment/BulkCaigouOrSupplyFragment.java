package com.tornerio.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the bulk purchase release forms that the release screen picks by commodity type.
 */
public class BulkCaigouOrSupplyFragment extends Fragment {
}
