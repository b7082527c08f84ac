/*
 * Runnable submitted to the fragment's executor. It saves the given variety list through
 * HGVartesDBManager's shared manager, so the write does not run inside the callback.
 */
package com.tornerio.ui.fragment;

import com.galvanix.ichat.db.HGVartesDBManager;

import java.util.List;

class SaveVarietiesTask implements Runnable {
    final BulkHGReleaseVarietyCallback callback;
    final List list;

    SaveVarietiesTask(BulkHGReleaseVarietyCallback callback, List list) {
        this.callback = callback;
        this.list = list;
    }


    @Override
    public void run() {
        HGVartesDBManager.getManager().saveVarList(list);
    }
}
