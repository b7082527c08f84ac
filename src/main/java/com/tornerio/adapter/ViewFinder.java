package com.tornerio.adapter;

import android.util.SparseArray;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Thin wrapper over findViewById that accepts a null parent and returns null instead of throwing.
 */
public final class ViewFinder {

    /**
     * Filled only in the static block. findView never reads it or the enabled flag.
     */
    private static SparseArray<WeakReference<View>> viewCache;
    public static boolean enabled = false;

    static {
        viewCache = new SparseArray<>();
    }

    /**
     * The result is an unchecked cast, so a wrong T fails with ClassCastException at the caller's
     * assignment.
     */
    public static <T extends View> T findView(View vItem, int id) {

        View v = null;
        if (vItem != null) {
            v = vItem.findViewById(id);
        }
        if (v != null) {
            return (T) v;
        }
        return null;
    }
}
