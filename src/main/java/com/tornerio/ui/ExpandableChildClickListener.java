/*
 * Handles a tap on a child row of the industry tree. It rebuilds the mid industries that belong to
 * the tapped group and records the chosen big and mid industry in selectedItem. It then requests
 * the sub-industries of that mid industry and marks only the tapped child as checked within its
 * group.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.ExpandableListView;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;

class ExpandableChildClickListener implements ExpandableListView.OnChildClickListener {
    final ExpandableListViewActivity activity;

    ExpandableChildClickListener(ExpandableListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		Logger.error("DebugTag", "点击的position========" + childPosition);

		// Both collections are replaced with new objects on every tap, so earlier selections are
		// dropped.
		activity.industryItems = new ArrayList<>();
		activity.selectedItem = new HashMap<>();
		String industryId;

		industryId = activity.firstLevelItems.get(groupPosition).get("BigIndustryId");
		// 收集属于当前大行业的中行业
		for (int i = 0; i < activity.secondLevelItems.size(); i++) {

			HashMap<String, String> m_sList;
			m_sList = new HashMap<String, String>();
			// childPosition is later used as an index into this filtered list; for example, child
			// 1 of a group is the second matching secondLevelItems entry.
			if (industryId.equals(activity.secondLevelItems.get(i).get("BigIndustryId"))) {
				m_sList.put("mSbulistId",
						activity.secondLevelItems.get(i).get(
								"MidIndustryId"));
				m_sList.put("mSbulistName",
						activity.secondLevelItems.get(i).get(
								"MidIndustryName"));
				activity.industryItems.add(m_sList);

			}
		}

		// 获取当前选中的行业
		activity.selectedItem
				.put("BigIndustryId",
						activity.firstLevelItems.get(groupPosition).get("BigIndustryId"));
		activity.selectedItem.put("BigIndustryName",
				activity.firstLevelItems.get(groupPosition).get("BigIndustryName"));
		activity.selectedItem.put("MidIndustryName",
				activity.industryItems.get(childPosition).get(
						"mSbulistName"));
		activity.selectedItem.put("MidIndustryId",
				activity.industryItems.get(childPosition).get("mSbulistId"));
		String bigIndustryId = ApiUrls.midIndustryUrl
				+ activity.industryItems.get(childPosition).get("mSbulistId");

		// The reply goes to the activity's handler.
		activity.industryService.requestSubject(bigIndustryId, activity.handler);

		// 只保留当前分组中被点击的子项为选中状态
		for (int i = 0; i < activity.groupAdapter.checked.length; i++) {
			for (int j = 0; j < activity.groupAdapter.checked[i].length; j++) {

				if (i == groupPosition && j == childPosition) {
					activity.groupAdapter.checked[i][j] = true;
				} else if (i == groupPosition) {
					activity.groupAdapter.checked[i][j] = false;
				}
			}
		}

		activity.groupAdapter.notifyDataSetChanged();
		//记住一定要返回 false
		return false;
	}
}
