/*
 * Saves the fragment's manufactorList through ManufactorDBManager when run. Its owner is a
 * HomeFindProductManufactorCallback, whose fragment field supplies the list.
 */
package com.tornerio.ui;

import com.galvanix.ichat.db.ManufactorDBManager;

class ManufactorSaveTask implements Runnable {
    final HomeFindProductManufactorCallback owner;

    ManufactorSaveTask(HomeFindProductManufactorCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ManufactorDBManager.getManager().saveManuList(owner.fragment.manufactorList);
    }
}
