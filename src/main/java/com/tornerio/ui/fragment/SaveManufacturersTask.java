/*
 * Runnable submitted to the fragment's executor. It saves the given manufacturer list through
 * HGManuesDBManager's shared manager, so the write does not run inside the callback.
 */
package com.tornerio.ui.fragment;

import com.galvanix.ichat.db.HGManuesDBManager;

import java.util.List;

class SaveManufacturersTask implements Runnable {
    final BulkHGReleaseManufacturerCallback callback;
    final List list;

    SaveManufacturersTask(BulkHGReleaseManufacturerCallback callback, List list) {
        this.callback = callback;
        this.list = list;
    }


    @Override
    public void run() {
        HGManuesDBManager.getManager().saveHGManuesBeanList(list);
    }
}
