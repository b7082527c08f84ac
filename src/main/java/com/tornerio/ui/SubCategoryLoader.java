/*
 * Runnable that finds the index of the activity's current level-3 and level-4 categories among the
 * children of bigMidIndustryId and midIndustryId, and writes them to thirdPosition and
 * fourthPosition.
 */
package com.tornerio.ui;

import com.tornerio.bean.CategoryBean;
import com.galvanix.ichat.db.CategoryManager;

import java.util.List;

class SubCategoryLoader implements Runnable {

	final  NewPurchaseTimelyActivity activity;

	SubCategoryLoader(NewPurchaseTimelyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		List<CategoryBean> third = CategoryManager.getManager().queryCategoryByLevelAndParentId(activity.bigMidIndustryId, "3");
		for (int i = 0; i < third.size(); i++) {
			// If no child matches, thirdPosition keeps its earlier value; if several match, the
			// last index wins.
			if (activity.midIndustryId.equals(third.get(i).getIndustryId())) {
				activity.thirdPosition = i;
			}
		}
		// An empty smallIndustryId means there is no level-4 choice, marked by fourthPosition -1,
		// and the level-4 query is skipped.
		if ("".equals(activity.smallIndustryId)) {
			activity.fourthPosition = -1;
		} else {
			List<CategoryBean> fourth = CategoryManager.getManager().queryCategoryByLevelAndParentId(activity.midIndustryId, "4");
			for (int i = 0; i < fourth.size(); i++) {
				if (activity.smallIndustryId.equals(fourth.get(i).getIndustryId())) {
					activity.fourthPosition = i;
				}
			}
		}

	}
}
