/*
 * Builds a read-only list of one year's annual company report from a CommonCompanyItem and a list
 * index passed in the launching intent. onCreate reads both extras before initView, which fills a
 * list of CompanyDetailItem rows and hands it to CompanyDetailAdapter. Rows are section headers,
 * label and value pairs, and numbered shareholder rows.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.tornerio.adapter.CompanyDetailAdapter;
import com.tornerio.bean.CommonCompanyItem;
import com.tornerio.bean.CompanyDetailItem;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业年度报告
 */
public class RepYearActivity extends CommonBaseActivity {
    private TextView titleText;
    private RecyclerView recyclerView;

    private CompanyDetailAdapter adapter;
    private ArrayList<CompanyDetailItem> items;

    /**
     * The default instance is replaced in onCreate by the intent extra, which may be null;
     * fillItems checks for that.
     */
    private CommonCompanyItem companyItem = new CommonCompanyItem();
    /**
     * Index into the annual report list; defaults to 0 when the intent has no "position".
     */
    private int position;

    private void initView() {
        // The back button is wired here to RepYearCloseListener, which holds this activity.
        findViewById(R.id.title_left_iv).setOnClickListener(new RepYearCloseListener(RepYearActivity.this));
        titleText = (TextView) findViewById(R.id.title_mid_tv);
        recyclerView = (RecyclerView) findViewById(R.id.rv_content);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        items = new ArrayList<>();
        // items must exist before fillItems adds to it, and the adapter is created only after
        // filling.
        fillItems();


        adapter = new CompanyDetailAdapter(items);
        recyclerView.setAdapter(adapter);
    }

    /**
     * @param type 1 标题，2 内容
     */
    private void addItem(int type, String title, String content) {
        // Type 1 always adds a header with empty content. Type 2 adds a row only when content is
        // non-empty, so addItem(2, "x", null) adds nothing. Any other type is ignored.
        if (type == 1) {
            items.add(new CompanyDetailItem(1, title, ""));
        } else if (type == 2) {
            if (!TextUtils.isEmpty(content)) {
                items.add(new CompanyDetailItem(2, title, content));
            }

        }
    }

    private void fillItems() {
        // Any missing level stops filling early, leaving the list empty and the title unchanged.
        if (companyItem == null) return;
        if (companyItem.getTypes() == null) return;
        if (companyItem.getTypes().getAnnuRepYearList() == null) return;

        // position must be a valid index into the year list, otherwise get throws.
        CommonCompanyItem.TypesEntity.AnnuRepYearListEntity yearListEntity = companyItem.getTypes().getAnnuRepYearList().get(position);
        if (yearListEntity == null) return;

        CommonCompanyItem.TypesEntity.AnnuRepYearListEntity.DtailsEntity detail = yearListEntity.getDtails();
        if (detail == null) return;


        // For a report year of 2019 the title reads "2019" followed by the annual report text.
        titleText.setText(yearListEntity.getReportYear() + "年企业年度报告");

        // Every section header is added even when its data is absent, so the eight headers always
        // appear in this order once detail exists.
        addItem(1, "一、企业基本信息", "");
        if (detail.getBaseInfo() != null) {

            CommonCompanyItem.TypesEntity.AnnuRepYearListEntity.DtailsEntity.BaseInfoEntity extendInfo = detail.getBaseInfo();
            addItem(2, "企业联系电话", extendInfo.getPhoneNumber());
            addItem(2, "企业电子邮箱", extendInfo.getEmail());
            addItem(2, "邮政编码", extendInfo.getPostcode());
            addItem(2, "企业通讯地址", extendInfo.getPostalAddress());
            addItem(2, "企业经营状态", extendInfo.getManageState());
            addItem(2, "从业人数", extendInfo.getEmployeeNum());
        }


        addItem(1, "二、网站或网店信息", "");

        if (detail.getWebInfoList() != null) {
            List<CommonCompanyItem.TypesEntity.AnnuRepYearListEntity.DtailsEntity.WebInfoListEntity> webInfo = detail.getWebInfoList();

            // Each web entry adds up to two rows, type and address; empty values are skipped by
            // addItem.
            for (int i = 0; i < webInfo.size(); i++) {
                addItem(2, "类型", webInfo.get(i).getWebType());
                addItem(2, "网址", webInfo.get(i).getWebsite());
            }
        }

        addItem(1, "三、发起人及出资人信息", "");

        if (detail.getShareholderList() != null) {
            List<CommonCompanyItem.TypesEntity.AnnuRepYearListEntity.DtailsEntity.ShareholderListEntity> shareholderListEntities = detail.getShareholderList();

            for (int i = 0; i < shareholderListEntities.size(); i++) {
                // Shareholder rows bypass addItem and use type 3, numbered from 1 in list order,
                // and are added even when their fields are empty.
                CompanyDetailItem item = new CompanyDetailItem();
                item.type = 3;
                item.number = i + 1;
                item.investorName = shareholderListEntities.get(i).getInvestorName();
                item.paidAmount = shareholderListEntities.get(i).getPaidAmount();
                item.paidTime = shareholderListEntities.get(i).getPaidTime();
                item.paidType = shareholderListEntities.get(i).getPaidType();
                item.subscribeAmount = shareholderListEntities.get(i).getSubscribeAmount();
                item.subscribeTime = shareholderListEntities.get(i).getSubscribeTime();
                item.subscribeType = shareholderListEntities.get(i).getSubscribeType();
                items.add(item);
            }
        }

        addItem(1, "四、对外投资信息", "");
        if (detail.getOutboundInvestmentList() != null) {
            List<CommonCompanyItem.TypesEntity.AnnuRepYearListEntity.DtailsEntity.OutboundInvestmentListEntity> outboundInvestmentListEntities = detail.getOutboundInvestmentList();

            for (int i = 0; i < outboundInvestmentListEntities.size(); i++) {
                // The registration number is the row label and the company name its value; entries
                // with an empty name produce no row.
                addItem(2, outboundInvestmentListEntities.get(i).getRegNum(), outboundInvestmentListEntities.get(i).getOutcompanyName());
            }
        }

        addItem(1, "五、企业资产状况信息", "");
        // The same base info object as section one is read again here for the financial figures.
        if (detail.getBaseInfo() != null) {

            CommonCompanyItem.TypesEntity.AnnuRepYearListEntity.DtailsEntity.BaseInfoEntity extendInfo = detail.getBaseInfo();
            addItem(2, "资产总额", extendInfo.getTotalAssets());
            addItem(2, "所有权收益合计", extendInfo.getTotalEquity());
            addItem(2, "营业总收入", extendInfo.getTotalSales());
            addItem(2, "利润总额", extendInfo.getTotalProfit());
            addItem(2, "营业总收入中主营业务收入", extendInfo.getPrimeBusProfit());

            addItem(2, "净利润", extendInfo.getRetainedProfit());
            addItem(2, "纳税总额", extendInfo.getTotalTax());
            addItem(2, "负债总额", extendInfo.getTotalLiability());
        }

        // The last three sections have headers only and no rows.
        addItem(1, "六、对外提供保证担保信息", "");

        addItem(1, "七、股权变更信息", "");
        addItem(1, "八、修改记录", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rep_year);

        // Read before initView, because fillItems uses both companyItem and position.
        companyItem = (CommonCompanyItem) getIntent().getSerializableExtra("companyItem");
        position = getIntent().getIntExtra("position", 0);

        initView();
    }


}
