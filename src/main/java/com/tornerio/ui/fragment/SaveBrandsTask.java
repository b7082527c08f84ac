/*
 * Runnable submitted to the fragment's executor. It saves the given brand list through
 * BrandDBManager's shared manager, so the write does not run inside the callback.
 */
package com.tornerio.ui.fragment;

import com.galvanix.ichat.db.BrandDBManager;

import java.util.List;

class SaveBrandsTask implements Runnable {
    final BulkSLReleaseBrandCallback callback;
    final List list;

    SaveBrandsTask(BulkSLReleaseBrandCallback callback, List list) {
        this.callback = callback;
        this.list = list;
    }


    @Override
    public void run() {
        BrandDBManager.getManager().saveBrandList(list);
    }
}
