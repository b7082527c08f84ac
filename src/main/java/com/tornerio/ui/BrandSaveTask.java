/*
 * Writes the fragment's current brandList through BrandDBManager when run. BrandResponseCallback
 * queues it on the fragment's executor.
 */
package com.tornerio.ui;

import com.galvanix.ichat.db.BrandDBManager;

class BrandSaveTask implements Runnable {
    final BrandResponseCallback owner;

    BrandSaveTask(BrandResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BrandDBManager.getManager().saveBrandList(owner.fragment.brandList);
    }
}
