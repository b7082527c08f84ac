/*
 * Runnable submitted to the fragment's executor. It saves the given product list through
 * HGProductDBManager's shared manager, so the write does not run inside the callback.
 */
package com.tornerio.ui.fragment;

import com.galvanix.ichat.db.HGProductDBManager;

import java.util.List;

class SaveProductsTask implements Runnable {
    final BulkHGReleaseProductCallback callback;
    final List list;

    SaveProductsTask(BulkHGReleaseProductCallback callback, List list) {
        this.callback = callback;
        this.list = list;
    }


    @Override
    public void run() {
        HGProductDBManager.getManager().saveHGProductBeanList(list);
    }
}
