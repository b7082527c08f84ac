/*
 * Runnable that writes a manufacturer list through ManufactorDBManager, submitted by
 * ManufactorListCallback so the write runs on the fragment's executor.
 */
package com.tornerio.ui.fragment;

import com.galvanix.ichat.db.ManufactorDBManager;

import java.util.List;

 class SaveManufactorListTask implements Runnable {
    /**
     * 在后台保存厂家列表的任务，持有回调对象和要保存的列表
     */
    final ManufactorListCallback owner;
    final List dataList;

    SaveManufactorListTask(ManufactorListCallback owner, List dataList2) {
        this.owner = owner;
        this.dataList = dataList2;
    }

    @Override
    public void run() {
        ManufactorDBManager.getManager().saveManuList(dataList);
    }
}
