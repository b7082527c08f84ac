/*
 * Binds each CourtBean of PersonInfocedActivity's list to a row layout, writing its anno, biaodi
 * amount, executeGov and liandate fields into four text views.
 */
package com.tornerio.ui;

import android.content.Context;

import com.tornerio.adapter.ListItemHolder;
import com.tornerio.adapter.SimpleRecyclerAdapter;
import com.tornerio.bean.response.PersonEnforcedResponse.TypesBean.CourtBean;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

class EnforcedCourtAdapter extends SimpleRecyclerAdapter<CourtBean> {
    final PersonInfocedActivity activity;

    public EnforcedCourtAdapter(PersonInfocedActivity activity, Context context, int layout, ArrayList courts) {
        super(context, layout, courts);
        this.activity = activity;
    }

    @Override
    protected void convert(ListItemHolder item, int position, CourtBean bean) {
        item.setText(R.id.tv_anno, bean.getAnno());
        // biaodi must be a numeric string, because Double.parseDouble throws NumberFormatException
        // on null or non-numeric text. The value is passed through AppHelper.formatTwoDecimals and
        // suffixed with 元.
        item.setText(R.id.tv_biaodi, AppHelper.formatTwoDecimals(Double.parseDouble(bean.getBiaodi())) + "元");
        item.setText(R.id.tv_executeGov, bean.getExecuteGov());
        item.setText(R.id.tv_case_date, StringUtils.tranDiffDateFormat(bean.getLiandate(), "yyyy-MM-dd HH:mm:ss"));
    }
}
