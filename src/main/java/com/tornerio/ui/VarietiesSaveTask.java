/*
 * Saves the fragment's varietiesList through VarietiesDBManger.saveVarietList when run.
 * VarietiesResponseCallback queues it on the fragment's executor.
 */
package com.tornerio.ui;

import com.galvanix.ichat.db.VarietiesDBManger;

class VarietiesSaveTask implements Runnable {
    final VarietiesResponseCallback owner;

    VarietiesSaveTask(VarietiesResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        VarietiesDBManger.getManager().saveVarietList(owner.fragment.varietiesList);
    }
}
