/*
 * Shows one dishonest-debtor record as a read-only detail screen. onCreate sets the layout and
 * then calls initViews. initViews looks up each TextView, sets the title and the back-icon
 * listener, reads a serialized DisHonestBean from the intent extra "lawsuitBean", and copies its
 * fields into the views. Nothing is loaded or refreshed after that.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.tornerio.bean.response.DishonestResponse;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.util.StringUtils;

/**
 * 失信信息详情
 */

public class DishonestDetailActivity extends CommonBaseActivity {
    private TextView titleView;
    private TextView courtNameView;          //执行法院
    private TextView caseNumberView;         //案号
    private TextView caseInitTimeView;       //立案时间
    private TextView caseNumberContentView;  //案号
    private TextView publishDateView;        //发布时间
    private TextView companyNameView;        //企业名称
    private TextView companyCardNumView;     //企业统一社会信用代码
    private TextView legalPersonView;        //法人
    private TextView ensureDutyView;         //生效法律文书
    private TextView performanceView;        //具体情状
    private TextView detailConditionView;    //失信执行
    private TextView courtBasisNameView;     //作出执行依据单位

    /**
     * Read once from the launching intent. When the extra is absent it stays null, and the detail
     * views keep whatever text the layout defines.
     */
    private DishonestResponse.TypesBean.DisHonestBean dishonestBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dishonest_detail);
        initViews();
    }

    private void initViews(){
        titleView = (TextView)findViewById(R.id.title_mid_tv);
        courtNameView = (TextView)findViewById(R.id.tv_court_name);
        caseNumberView = (TextView)findViewById(R.id.tv_case_number);
        caseInitTimeView = (TextView)findViewById(R.id.tv_case_init_time);
        caseNumberContentView = (TextView)findViewById(R.id.tv_case_number_content);
        publishDateView = (TextView)findViewById(R.id.tv_case_date_publish);
        companyNameView = (TextView)findViewById(R.id.tv_company_name);
        companyCardNumView = (TextView)findViewById(R.id.tv_company_cardnum);
        legalPersonView = (TextView)findViewById(R.id.tv_legal_person);
        ensureDutyView = (TextView)findViewById(R.id.tv_ensure_duty);
        performanceView = (TextView)findViewById(R.id.tv_performance);
        detailConditionView = (TextView)findViewById(R.id.tv_detail_condition);
        courtBasisNameView = (TextView)findViewById(R.id.tv_court_basis_name);

        titleView.setText("失信信息详情");
        findViewById(R.id.title_left_iv).setOnClickListener(new DishonestDetailCloseListener(this));
        dishonestBean = (DishonestResponse.TypesBean.DisHonestBean) getIntent().getSerializableExtra("lawsuitBean");

        if(dishonestBean != null){

            // The case code fills both caseNumberView and caseNumberContentView further down.
            caseNumberView.setText(dishonestBean.getCasecode());

            companyNameView.setText(dishonestBean.getIname());
            companyCardNumView.setText(dishonestBean.getCardnum());
            legalPersonView.setText(dishonestBean.getBusinessentity());
            // Duty and behaviour values are prefixed with fixed Chinese labels, so those views
            // hold label and value together; a null getter result shows as the text "null" through
            // string concatenation.
            ensureDutyView.setText("生效法律文书确定的义务：" + dishonestBean.getDuty());
            performanceView.setText(dishonestBean.getPerformance());
            detailConditionView.setText("失信被执行人行为具体情形：" + dishonestBean.getDisrupttypename());

            courtNameView.setText(dishonestBean.getCourtname());
            caseNumberContentView.setText(dishonestBean.getCasecode());
            // The filing-time view takes four characters of the case code, indexes 1 to 4, and
            // only when the code has at least 6 characters. For example, "ABCDEFG" shows "BCDE",
            // while a shorter or null code leaves the view unchanged.
            if(dishonestBean.getCasecode() != null && dishonestBean.getCasecode().length() >= 6){
                caseInitTimeView.setText(dishonestBean.getCasecode().substring(1,5));
            }
            courtBasisNameView.setText(dishonestBean.getGistunit());
            // Precondition: getPublishdate must hold a decimal integer string. Long.parseLong
            // throws NumberFormatException otherwise, including on null, before
            // StringUtils.transformTimeByDay formats the value.
            publishDateView.setText(StringUtils.transformTimeByDay(Long.parseLong(dishonestBean.getPublishdate())));
        }

    }

}
