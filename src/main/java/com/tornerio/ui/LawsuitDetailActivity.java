/*
 * Shows one court judgment received as the serializable lawsuitBean extra. It displays the court
 * name, the case number in two places, a four-character slice of the case number, and the submit
 * time formatted by day.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.tornerio.bean.response.CompanyLawsuitResponse;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.util.StringUtils;

public class LawsuitDetailActivity extends CommonBaseActivity {

    private TextView titleView;

    private TextView courtView;
    private TextView caseNumberView;
    private TextView caseInitTimeView;
    private TextView caseNumberContentView;
    private TextView publishDateView;

    private CompanyLawsuitResponse.TypesBean.LawsuitBean lawsuit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawsuit_detail);
        initViews();
    }

    private void initViews() {

        titleView = (TextView) findViewById(R.id.title_mid_tv);
        courtView = (TextView) findViewById(R.id.tv_court_name);
        caseNumberView = (TextView) findViewById(R.id.tv_case_number);
        caseInitTimeView = (TextView) findViewById(R.id.tv_case_init_time);
        caseNumberContentView = (TextView) findViewById(R.id.tv_case_number_content);
        publishDateView = (TextView) findViewById(R.id.tv_case_date_publish);

        titleView.setText("法院判决详情");
        findViewById(R.id.title_left_iv).setOnClickListener(new LawsuitDetailCloseListener(this));

        lawsuit = (CompanyLawsuitResponse.TypesBean.LawsuitBean) getIntent().getSerializableExtra("lawsuitBean");
        // Without the extra, only the fixed title and back button are set.
        if (lawsuit != null) {
            courtView.setText(lawsuit.getCourt());
            caseNumberView.setText(lawsuit.getCaseno());
            // Only case numbers of at least six characters get the slice. substring(1, 5) takes
            // indexes 1 to 4, so "ABCDEFG" shows "BCDE".
            if (lawsuit.getCaseno() != null && lawsuit.getCaseno().length() >= 6) {
                caseInitTimeView.setText(lawsuit.getCaseno().substring(1, 5));
            }
            caseNumberContentView.setText(lawsuit.getCaseno());
            // submittime is parsed as a long and formatted to day precision by StringUtils.
            publishDateView.setText(StringUtils.transformTimeByDay(Long.parseLong(lawsuit.getSubmittime())));
        }

    }
}
