/*
 * Saves one category at level 1 through CategoryManager, closes the manager with destory, then
 * reads level 1 back through a fresh getManager call and checks that one row comes back with its
 * name.
 */
package com.galvanix.ichat.db;

import static org.junit.Assert.assertEquals;

import com.tornerio.bean.Category;
import com.tornerio.bean.CategoryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryManagerTest {

    /**
     * The purchase form's category picker reads the saved categories back by level, the id from
     * the column that its @Id names (the mapper read it under the field's name, id, and threw: the
     * picker crashed).
     */
    @Test
    public void savedCategoriesAreReadBackByLevelWithTheirId() {
        Category category = new Category();
        category.setIndustryId(7);
        category.setIndustryLevel(1);
        category.setParentId(0);
        category.setIndustryName("泵阀");
        CategoryManager.getManager().saveCategories(Collections.singletonList(category));
        CategoryManager.destory(); // saving closes the manager's database, as the app then does

        // The level is set as the int 1 but queried as the string "1".
        List<CategoryBean> read = CategoryManager.getManager().queryCategoryByLevel("1");
        assertEquals(1, read.size());
        assertEquals("泵阀", read.get(0).getIndustryName());
    }
}
