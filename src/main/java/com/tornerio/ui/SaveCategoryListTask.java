/*
 * Runnable that saves activity.categories through CategoryManager on the thread it is submitted
 * to. It reads the field at run time, not when the task is created.
 */
package com.tornerio.ui;

import com.galvanix.ichat.db.CategoryManager;

class SaveCategoryListTask implements Runnable {
    final CategoryListCallback owner;

    SaveCategoryListTask(CategoryListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CategoryManager.getManager().saveCategoryList(owner.activity.categories);
    }
}
