/*
 * Runnable that works out which rows of the activity's category pickers should start selected, by
 * reading the category store and writing masterPosition and secondPosition back onto the activity.
 * The first branch runs when masterIndustryId is not "0", parentIndustryId is set and needRefresh
 * is true, and it records parentIndustryId in hangyeID. Later runs fall to the second branch,
 * which repeats the lookup from hangyeID and bigMidIndustryId.
 */
package com.tornerio.ui;

import com.tornerio.bean.CategoryBean;
import com.galvanix.ichat.db.CategoryManager;

import java.util.List;

class CategoryInitTask  implements Runnable{

	final  NewPurchaseTimelyActivity activity;

	CategoryInitTask(NewPurchaseTimelyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
	if (!"0".equals(activity.masterIndustryId) && activity.needRefresh && null != activity.parentIndustryId) {
			// Cleared before the lookups, so the next run takes the hangyeID branch instead of
			// recomputing from the incoming ids.
			activity.needRefresh= false;
			List<CategoryBean> master = CategoryManager.getManager()
					.queryCategoryByLevel("1");
			// With no level-1 categories in the store there is nothing to match, so the run stops
			// with the positions unchanged.
			if (null==master || master.size() < 1)
				return;
			List<CategoryBean> target = CategoryManager.getManager()
					.queryCategoryByIndustryIdAndLevel(activity.parentIndustryId, "1");
			CategoryBean tempmaster = target.get(0);
			// Finds the index, among all level-1 categories, of the entry whose id matches the
			// level-1 category of parentIndustryId; if several match, the last one wins.
			for (int i = 0; i < master.size(); i++) {
				if (master.get(i).getIndustryId().equals(tempmaster.getIndustryId())) {
					activity.masterPosition = i;
				}

			}

			List<CategoryBean> tempsecond = CategoryManager.getManager()
					.queryCategoryByIndustryIdAndLevel(activity.masterIndustryId, "2");

			// bigMidIndustryId is overwritten only when the static needReset flag is false.
			if(!NewPurchaseTimelyActivity.needReset){
				activity.bigMidIndustryId = activity.masterIndustryId;
			}
			List<CategoryBean> second = CategoryManager.getManager()
					.queryCategoryByLevelAndParentId(activity.parentIndustryId, "2");
			// secondPosition becomes the index, among the level-2 children of parentIndustryId, of
			// the level-2 category found for masterIndustryId.
			for (int i = 0; i < second.size(); i++) {
				if (second.get(i).getIndustryId().equals(tempsecond.get(0).getIndustryId())) {
					activity.secondPosition = i;
				}
			}
			activity.hangyeID = activity.parentIndustryId;
		}else if(activity.hangyeID != null){
			List<CategoryBean> master = CategoryManager.getManager().queryCategoryByLevel("1");
			List<CategoryBean> target = CategoryManager.getManager().queryCategoryByIndustryIdAndLevel(activity.hangyeID, "1");
			for (int i = 0; i < master.size(); i++) {
				if (master.get(i).getIndustryId().equals(target.get(0).getIndustryId())) {
					activity.masterPosition = i;
				}
			}
			List<CategoryBean> second = CategoryManager.getManager().queryCategoryByLevelAndParentId(activity.hangyeID, "2");
			List<CategoryBean> tempold = CategoryManager.getManager().queryCategoryByIndustryIdAndLevel(activity.bigMidIndustryId, "2");
			for (int i = 0; i < second.size(); i++) {
				if (second.get(i).getIndustryId().equals(tempold.get(0).getIndustryId())) {
					activity.secondPosition = i;
				}
			}
		}
	}
}
