/*
 * Backs a pinned-header expandable list in which each group is a CommerceFileBean and its getT()
 * list supplies the children. Each child row's layout is picked from the runtime type of its
 * element: CompanyDetailItem, InvestorListEntity, StaffListEntity, ComChanInfoListEntity or
 * BranchListEntity. Each type stores its holder under its own view tag key, so a recycled view
 * built for a different type is re-inflated rather than misread. Through SectionedAdapterCallback,
 * PinnedHeaderExpandableListView reports section states that are kept per group and returned by
 * getSectionIndex. It also asks getSectionOffset where a row sits, and onSectionUpdate writes the
 * group title into the floating header.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tornerio.bean.CommerceFileBean;
import com.tornerio.bean.CommonCompanyItem.TypesEntity.BranchListEntity;
import com.tornerio.bean.CommonCompanyItem.TypesEntity.ComChanInfoListEntity;
import com.tornerio.bean.CommonCompanyItem.TypesEntity.InvestorListEntity;
import com.tornerio.bean.CommonCompanyItem.TypesEntity.StaffListEntity;
import com.tornerio.bean.CompanyDetailItem;
import com.tornerio.view.PinnedHeaderExpandableListView;
import com.tornerio.view.SectionedAdapterCallback;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanyInfoAdapter<T> extends BaseExpandableListAdapter implements SectionedAdapterCallback {
    private Context context;
    private ArrayList<CommerceFileBean> beans;
    /**
     * Set once in the constructor from the context's layout inflater service and used for every
     * row inflation.
     */
    private LayoutInflater inflater = null;
    /**
     * Group position mapped to the last value passed to onSectionChanged; a group never reported
     * reads back as 0 in getSectionIndex.
     */
    private SparseIntArray headerStates = new SparseIntArray();
    /**
     * Queried only for group expansion state in getSectionOffset.
     */
    private PinnedHeaderExpandableListView listView;


    public CompanyInfoAdapter(Context context, ArrayList<CommerceFileBean> beans, PinnedHeaderExpandableListView listView) {
        this.context = context;
        this.beans = beans;
        this.listView = listView;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getSectionIndex(int groupPosition) {
        // The indexOfKey check tells a stored 0 apart from an absent key, though both end up
        // returning 0.
        if (headerStates.indexOfKey(groupPosition) >= 0) {
            return headerStates.get(groupPosition);
        } else {
            return 0;
        }
    }

    @Override
    public int getSectionOffset(int groupPosition, int childPosition) {
        // Returns 2 for a group's last child, 0 for a collapsed group's header row (childPosition
        // -1), and 1 otherwise. For a group of 3 children, child 2 gives 2, child 0 gives 1, and
        // the header gives 0 when collapsed or 1 when expanded. For a group with no children, the
        // count minus 1 is -1, so the header matches the first branch and gives 2 even while
        // collapsed.
        int val;
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            val = 2;
        } else if (childPosition == -1 && !listView.isGroupExpanded(groupPosition)) {
            val = 0;
        } else {
            val = 1;
        }
        return val;
    }

    @Override
    public void onSectionUpdate(View headerView, int groupPosition, int childPosition, int sectionOffset){
        // Only the group title is shown in the pinned header, so childPosition and sectionOffset
        // are ignored; the header layout must contain R.id.groupto.
        CommerceFileBean bean = beans.get(groupPosition);
		((TextView)headerView.findViewById(R.id.groupto)).setText(bean.getTopTitle());
    }

    @Override
    public void onSectionChanged(int groupPosition, int val) {
        headerStates.put(groupPosition, val);
    }

    @Override
    public T getChild(int groupPosition, int childPosition) {
        // Unchecked cast of the group's element to T; returns null when the group has no list, and
        // getChildView then matches no row type.
        return beans.get(groupPosition).getT() != null ? (T) beans.get(groupPosition).getT().get(childPosition) : null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are the child's position, unique only within one group, which matches hasStableIds
        // returning false.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        T t = getChild(groupPosition, childPosition);
        // Dispatch is by instanceof on the element, not by group, so a single group could mix row
        // types.
        if (t instanceof CompanyDetailItem) {
            TwoTextHolder holder;
            // Only a view inflated by this branch carries this key. A recycled view from another
            // row type fails the check and is re-inflated instead of being cast to the wrong
            // holder.
            if (convertView == null || convertView.getTag(R.id.tag_company_detail_register) == null) {
                // Inflated with no parent, so layout params from the root of the row layout are
                // not applied.
                convertView = inflater.inflate(R.layout.company_info_item_fixed_child_detail, null);
                holder = new TwoTextHolder(this);
                holder.first = ((TextView) convertView.findViewById(R.id.tv_compay_info_fixed_child));
                holder.second = ((TextView) convertView.findViewById(R.id.tv_compay_info_fixed_child_detail));
                convertView.setTag(R.id.tag_company_detail_register, holder);
            } else {
                holder = (TwoTextHolder) convertView.getTag(R.id.tag_company_detail_register);
            }
            CompanyDetailItem item = (CompanyDetailItem) t;
            holder.first.setText(item.infoKey);
            holder.second.setText(item.infoValue);
        } else if (t instanceof InvestorListEntity) {
            ThreeTextHolder holder;
            if (convertView == null || convertView.getTag(R.id.tag_company_detail_invest) == null) {
                convertView = inflater.inflate(R.layout.company_info_child_shareholder, null);
                holder = new ThreeTextHolder(this);
                holder.first = ((TextView) convertView.findViewById(R.id.tv_compay_info_fixed_child));
                holder.second = ((TextView) convertView.findViewById(R.id.tv_compay_info_fixed_child_detail));
                holder.third = ((TextView) convertView.findViewById(R.id.tv_compay_info_fixed_child_remark));
                convertView.setTag(R.id.tag_company_detail_invest, holder);
            } else {
                holder = (ThreeTextHolder) convertView.getTag(R.id.tag_company_detail_invest);
            }
            InvestorListEntity item = (InvestorListEntity) t;
            // Shows a 1-based row number: the first investor (childPosition 0) shows "1".
            holder.first.setText((childPosition + 1) + "");
            holder.second.setText(item.getName());
            // The amount is turned into text by concatenation, so a null boxed value would show as
            // "null".
            holder.third.setText(item.getAmount() + "");
        } else if (t instanceof StaffListEntity) {
            ThreeTextRowHolder holder;
            if (convertView == null || convertView.getTag(R.id.tag_company_detail_staff) == null) {
                // Reuses the shareholder layout, but under the staff tag key. A view inflated for
                // an investor row has no staff tag and is re-inflated here rather than shared.
                convertView = inflater.inflate(R.layout.company_info_child_shareholder, null);
                holder = new ThreeTextRowHolder(this);
                holder.first = ((TextView) convertView.findViewById(R.id.tv_compay_info_fixed_child));
                holder.second = ((TextView) convertView.findViewById(R.id.tv_compay_info_fixed_child_detail));
                holder.third = ((TextView) convertView.findViewById(R.id.tv_compay_info_fixed_child_remark));
                convertView.setTag(R.id.tag_company_detail_staff, holder);
            } else {
                holder = (ThreeTextRowHolder) convertView.getTag(R.id.tag_company_detail_staff);
            }
            StaffListEntity item = (StaffListEntity) t;
            holder.first.setText((childPosition + 1) + "");
            holder.second.setText(item.getName());
            // Roles are joined with a space after each, so ["a", "b"] shows as "a b ". A null list
            // shows empty text, which also clears any text left in a recycled view.
            List<String> typeJoins = item.getTypeJoin();
            StringBuilder builder = new StringBuilder();
            if (typeJoins != null) {
                for (String typejoin : typeJoins) {
                    builder.append(typejoin + " ");
                }
            }
            holder.third.setText(builder.toString());
        } else if (t instanceof ComChanInfoListEntity) {
            ViewHolder holder;
            if (convertView == null || convertView.getTag(R.id.tag_company_detail_change) == null) {
                convertView = inflater.inflate(R.layout.company_info_item_change, null);
                holder = new ViewHolder(this);
                holder.titleView = ((TextView) convertView.findViewById(R.id.tv_change_title));
                holder.timeView = ((TextView) convertView.findViewById(R.id.tv_change_time));
                holder.priceView = ((TextView) convertView.findViewById(R.id.tv_item_new_info));
                holder.countView = ((TextView) convertView.findViewById(R.id.tv_item_old_info));
                convertView.setTag(R.id.tag_company_detail_change, holder);
            } else {
                holder = (ViewHolder) convertView.getTag(R.id.tag_company_detail_change);
            }
            ComChanInfoListEntity item = (ComChanInfoListEntity) t;
            // Both the change item and the change time are passed through the same date transform.
            holder.titleView.setText(StringUtils.transformDateByDay(item.getChangeItem()));
            holder.timeView.setText(StringUtils.transformDateByDay(item.getChangeTime()));
            // priceView and countView show the content after and before the change, respectively.
            holder.priceView.setText(item.getContentAfter());
            holder.countView.setText(item.getContentBefore());
        } else if (t instanceof BranchListEntity) {
            BranchHolder holder;
            if (convertView == null || convertView.getTag(R.id.tag_company_detail_branch) == null) {
                // Branch rows also use the shareholder layout; tv_remark is never written, so it
                // keeps whatever text the layout gives it.
                convertView = inflater.inflate(R.layout.company_info_child_shareholder, null);
                holder = new BranchHolder(this);
                holder.tv_refore = ((TextView) convertView.findViewById(R.id.tv_compay_info_fixed_child));
                holder.tv_after = ((TextView) convertView.findViewById(R.id.tv_compay_info_fixed_child_detail));
                holder.tv_remark = ((TextView) convertView.findViewById(R.id.tv_compay_info_fixed_child_remark));
                convertView.setTag(R.id.tag_company_detail_branch, holder);
            } else {
                holder = (BranchHolder) convertView.getTag(R.id.tag_company_detail_branch);
            }
            BranchListEntity item = (BranchListEntity) t;
            // The first column is explicitly blanked, so branch rows show no row number.
            holder.tv_refore.setText("");
            holder.tv_after.setText(item.getName());


        }
        // If the element matched none of the types and there was no view to recycle, this returns
        // null.
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose list is null counts as empty rather than failing.
        return beans.get(groupPosition).getT() == null ? 0 : beans.get(groupPosition).getT().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return beans.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Group positions index directly into beans, so the list must not change without a data
        // set notification.
        return beans.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Any recycled group view is reused without checking its layout, because every group uses
        // the same title layout.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.company_info_item_fixed_group_title, null);
        }
        // A new holder is built and findViewById runs on every bind, since nothing is cached in
        // the view's tag.
        OneTextHolder holder = new OneTextHolder(this);
        holder.text = ((TextView) convertView.findViewById(R.id.tv_compay_info_fixed_title_top));
        CommerceFileBean group = (CommerceFileBean) getGroup(groupPosition);
        holder.text.setText(group.getTopTitle());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Group and child ids are positional, so they cannot be stable across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row is reported as selectable, whatever its type.
        return true;
    }

}
