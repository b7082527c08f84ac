/*
 * Saves the fragment's hgVaritiesList through HGVartesDBManager.saveVarList when run.
 * HGVaritesResponseCallback queues it on the executor.
 */
package com.tornerio.ui;

import com.galvanix.ichat.db.HGVartesDBManager;

class HGVaritesSaveTask implements Runnable {
    final HGVaritesResponseCallback owner;

    HGVaritesSaveTask(HGVaritesResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HGVartesDBManager.getManager().saveVarList(owner.fragment.hgVaritiesList);
    }
}
