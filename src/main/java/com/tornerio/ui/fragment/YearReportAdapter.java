/*
 * RecyclerView adapter for the list of annual reports. Each row shows the report year with the
 * title, and row clicks go to a listener shared with the fragment.
 */
package com.tornerio.ui.fragment;

import android.content.Context;

import com.tornerio.adapter.ListItemHolder;
import com.tornerio.adapter.SimpleRecyclerAdapter;
import com.tornerio.bean.CommonCompanyItem;
import com.example.ui.R;

import java.util.List;

class YearReportAdapter extends SimpleRecyclerAdapter<CommonCompanyItem.TypesEntity.AnnuRepYearListEntity> {
    final CompanyInfoYearReportFragment fragment;

    YearReportAdapter(CompanyInfoYearReportFragment fragment, Context context, int layout, List<CommonCompanyItem.TypesEntity.AnnuRepYearListEntity> dataList) {
        super(context, layout, dataList);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ListItemHolder holder, int position, CommonCompanyItem.TypesEntity.AnnuRepYearListEntity item) {
        // The year and the title are joined with no separator.
        holder.setText(R.id.tv_yearReport, item.getReportYear() + item.getTitle());
        // All rows share the fragment's single clickListener, and the row's position is stored as
        // the tag so the listener can tell which row was tapped.
        holder.setClickListenerWithTag(R.id.ll_year_report, fragment.clickListener, position);
    }
}
