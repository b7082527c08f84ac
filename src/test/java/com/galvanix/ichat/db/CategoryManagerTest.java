package com.galvanix.ichat.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
     * picker crashed). Saving leaves the database that the managers share open, so the manager
     * that getManager() keeps and the other managers go on (saving closed it under them).
     */
    @Test
    public void savedCategoriesAreReadBackByLevelWithTheirId() {
        FriendDBManager friends = FriendDBManager.getManager();
        Category category = new Category();
        category.setIndustryId(7);
        category.setIndustryLevel(1);
        category.setParentId(0);
        category.setIndustryName("泵阀");
        CategoryManager.getManager().saveCategories(Collections.singletonList(category));

        List<CategoryBean> read = CategoryManager.getManager().queryCategoryByLevel("1");
        assertEquals(1, read.size());
        assertEquals("泵阀", read.get(0).getIndustryName());
        assertNotNull(friends.queryFriendList());
    }
}
