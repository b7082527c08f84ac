/*
 * Saves the whole hgManuesList held by the fragment through HGManuesDBManager.
 * HGManuesResponseCallback queues it on the fragment's executor.
 */
package com.tornerio.ui;

import com.galvanix.ichat.db.HGManuesDBManager;

class HGManuesSaveTask implements Runnable {
    final HGManuesResponseCallback owner;

    HGManuesSaveTask(HGManuesResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HGManuesDBManager.getManager().saveHGManuesBeanList(owner.fragment.hgManuesList);
    }
}
