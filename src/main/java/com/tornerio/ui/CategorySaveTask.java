/*
 * Saves the fragment's categoryList through CategoryManager when run. CategoryResponseCallback
 * submits it to the fragment's executor.
 */
package com.tornerio.ui;

import com.galvanix.ichat.db.CategoryManager;

class CategorySaveTask implements Runnable {
    final CategoryResponseCallback owner;

    CategorySaveTask(CategoryResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CategoryManager.getManager().saveCategoryList(owner.fragment.categoryList);
    }
}
