/*
 * Shows one section of a company record that arrives in the intent as a serialized
 * CommonCompanyItem. The section is chosen by the forCompanyKey extra, which defaults to 1. For
 * each known value, initViews sets the title and checks that the matching list under getTypes()
 * exists and has at least one entry. It then either swaps that section's fragment into
 * fragment_container through AppHelper.replaceFragment or calls showEmptyView with a "none yet"
 * message. Values 1 and 2 both test the base-info list, 3 tests the investor or invest list by
 * investTag, and 4 tests the annual-report year list. Any other value shows nothing and sets no
 * title.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.tornerio.bean.CommonCompanyItem;
import com.tornerio.ui.fragment.CompanyInfoAssociationFragment;
import com.tornerio.ui.fragment.CompanyInfoCommerceFileFragment;
import com.tornerio.ui.fragment.CompanyInfoDeatialCardFragment;
import com.tornerio.ui.fragment.CompanyInfoYearReportFragment;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

/**
 * 企业详情
 */
public class CompanyInfoDeatilActivity extends CommonBaseActivity {

    private TextView titleMidText;
    private int companyType;
    private CompanyInfoDeatialCardFragment deatialCardFragment;
    private CompanyInfoCommerceFileFragment commerceFileFragment;
    private CompanyInfoAssociationFragment associationFragment;
    private CompanyInfoYearReportFragment yearReportFragment;
    private CommonCompanyItem companyItem;
    private int investTag = 1;
    private ViewStub emptyViewStub;
    private TextView emptyTv1;
    private TextView emptyTv2;
    private View emptyView;
    /**
     * True until the empty-view stub has been inflated once. A ViewStub can be inflated only once,
     * so this flag is what keeps showEmptyView from inflating it a second time.
     */
    private boolean emptyInflatePending = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info_deatil);
        // Read before initViews, which branches on it.
        companyType = getIntent().getIntExtra("forCompanyKey",1);
        initViews();
    }

    private void initViews() {
        titleMidText = (TextView) findViewById(R.id.title_mid_tv);
        findViewById(R.id.title_left_iv).setOnClickListener(new CompanyInfoDetailBackListener(this));
        companyItem = (CommonCompanyItem) getIntent().getSerializableExtra("companyItem");
        // Only read when companyType is 3: 1 selects the investor list and 2 the invest list. The
        // field's own default of 1 is replaced here by the extra, whose default is also 1. Any
        // other value leaves type 3 with no title and no content.
        investTag = getIntent().getIntExtra("investTag",1);
        emptyViewStub = (ViewStub) findViewById(R.id.custom_empty_layout);

        if(companyType == 1 ){
            deatialCardFragment = CompanyInfoDeatialCardFragment.newInstance(companyItem);
            titleMidText.setText("企业名片");
            // Each test short-circuits from left to right, so a null item, null types or a null
            // list never reaches size(). The test !(size()>0) amounts to "the list is empty",
            // since a size is never negative. Example: companyType 4 with an empty annual-report
            // list shows the "暂无企业年报" message and no fragment.
            if(companyItem == null || companyItem.getTypes() == null || companyItem.getTypes().getBaseInfo() == null || !(companyItem.getTypes().getBaseInfo().size()>0)){
                showEmptyView("暂无企业名片");
            }else {
                AppHelper.replaceFragment(R.id.fragment_container, this, deatialCardFragment);
            }
        }else if (companyType == 2){
            titleMidText.setText("工商档案");
            if(companyItem == null || companyItem.getTypes() == null || companyItem.getTypes().getBaseInfo() == null || !(companyItem.getTypes().getBaseInfo().size()>0)){
                showEmptyView("暂无工商档案");
            }else {
                commerceFileFragment = CompanyInfoCommerceFileFragment.newInstance(companyItem);
                AppHelper.replaceFragment(R.id.fragment_container, this, commerceFileFragment);
            }
        }else if(companyType == 3){
            if(investTag == 1) {
                titleMidText.setText("投资人");
                if(companyItem == null || companyItem.getTypes() == null || companyItem.getTypes().getInvestorList() == null || !(companyItem.getTypes().getInvestorList().size()>0)){
                    showEmptyView("暂无投资人");
                }else {
                    // The second argument matches investTag: 1 in this branch, 2 in the
                    // invest-list branch below. The same fragment class serves both lists.
                    associationFragment = CompanyInfoAssociationFragment.newInstance(companyItem, 1);
                    AppHelper.replaceFragment(R.id.fragment_container, this, associationFragment);
                }
            } else if(investTag == 2) {
                titleMidText.setText("对外投资");
                if(companyItem == null || companyItem.getTypes() == null || companyItem.getTypes().getInvestList() == null || !(companyItem.getTypes().getInvestList().size()>0)){
                    showEmptyView("暂无对外投资");
                }else {
                    associationFragment = CompanyInfoAssociationFragment.newInstance(companyItem, 2);
                    AppHelper.replaceFragment(R.id.fragment_container, this, associationFragment);
                }

            }
        }else if(companyType == 4){
            titleMidText.setText("企业年报");
            if(companyItem == null || companyItem.getTypes() == null || companyItem.getTypes().getAnnuRepYearList() == null || !(companyItem.getTypes().getAnnuRepYearList().size()>0)){
                showEmptyView("暂无企业年报");
            }else {
                yearReportFragment = CompanyInfoYearReportFragment.newInstance(companyItem);
                AppHelper.replaceFragment(R.id.fragment_container, this, yearReportFragment);
            }
        }
    }

    /**
     * The first call inflates the stub and keeps the returned view. If the stub is null, nothing
     * is inflated and the flag stays set. Later calls take the else branch. Whenever a view is
     * held, the first text gets the message and the second text is hidden, so only one line shows.
     */
    public void showEmptyView(String text1){
        if(emptyInflatePending) {
            if(emptyViewStub != null) {
                emptyView = emptyViewStub.inflate();
                emptyInflatePending = false;
            }
        } else {
            emptyViewStub.setVisibility(View.VISIBLE);
        }
        if(emptyView != null) {
            emptyTv1 = (TextView) emptyView.findViewById(R.id.custom_empty_tv1);
            emptyTv1.setText(text1);
            emptyTv2 = (TextView) emptyView.findViewById(R.id.custom_empty_tv2);
            emptyTv2.setVisibility(View.GONE);
        }
    }
}
