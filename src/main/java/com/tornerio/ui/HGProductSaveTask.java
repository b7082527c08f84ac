/*
 * Saves the whole hgProductList held by the fragment through HGProductDBManager.
 * HGProductResponseCallback submits it to the fragment's executor.
 */
package com.tornerio.ui;

import com.galvanix.ichat.db.HGProductDBManager;

class HGProductSaveTask implements Runnable {
    final HGProductResponseCallback owner;

    HGProductSaveTask(HGProductResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HGProductDBManager.getManager().saveHGProductBeanList(owner.fragment.hgProductList);
    }
}
