/*
 * Writes the fragment's electronicsBrandList through ElectronicsBrandDBManager.saveBrandList when
 * run. ElectronicsBrandResponseCallback creates it after storing that list.
 */
package com.tornerio.ui;

import com.galvanix.ichat.db.ElectronicsBrandDBManager;

class ElectronicsBrandSaveTask implements Runnable {
    final ElectronicsBrandResponseCallback owner;

    ElectronicsBrandSaveTask(ElectronicsBrandResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ElectronicsBrandDBManager.getManager().saveBrandList(owner.fragment.electronicsBrandList);
    }
}
