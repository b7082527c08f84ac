/*
 * Holder cached on each recycled moments row, so getView reaches the row's dynamic view without
 * calling findViewById again.
 */
package com.tornerio.adapter;

import com.tornerio.view.MomentsDynamicPersonalView2;

class MomentsViewHolder {
	MomentsDynamicPersonalView2 dynamicView;
}
