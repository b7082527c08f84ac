package com.tornerio.ui;

import com.galvanix.ichat.db.AreaSLDBManager;

/**
 * Runnable for saving area list to database in background.
 * @see AreaListCallback
 */
class AreaListSaveTask implements Runnable {

    final AreaListCallback callback;

    AreaListSaveTask(AreaListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Reads the fragment's list when the task runs, so it saves whatever list is current at
        // that moment.
        AreaSLDBManager.getManager().saveAreaList(callback.fragment.areaList);
    }
}
