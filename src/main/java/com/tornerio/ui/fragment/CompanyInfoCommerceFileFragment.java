/*
 * Shows a company's registration record as an expandable list with a pinned group header, one
 * group per title in the commercefile string array. Groups 0 to 4 are filled in order with
 * base-info rows, investors, staff, branches and change records from the CommonCompanyItem passed
 * through newInstance; a missing list becomes an empty one. onCreate reads the item and creates
 * beanList. onViewCreated then calls initView, which builds the beans, sets CompanyInfoAdapter and
 * expands every group.
 */
package com.tornerio.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.adapter.CompanyInfoAdapter;
import com.tornerio.bean.CommerceFileBean;
import com.tornerio.bean.CommonCompanyItem;
import com.tornerio.bean.CompanyDetailItem;
import com.tornerio.view.PinnedHeaderExpandableListView;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CompanyInfoCommerceFileFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CompanyInfoCommerceFileFragment extends Fragment {

    private CompanyInfoAdapter adapter;
    private PinnedHeaderExpandableListView expandableListView;

    private CommonCompanyItem companyItem;

    /**
     * Label-value rows for the base-info group; stays null until fillBaseInfo gets past its null
     * checks.
     */
    private ArrayList<CompanyDetailItem> detailItems;

    /**
     * Created in onCreate only when arguments exist; initView appends one bean for each title
     * index it handles.
     */
    private ArrayList<CommerceFileBean> beanList;

    public CompanyInfoCommerceFileFragment() {
        // Required empty public constructor
    }

    public static CompanyInfoCommerceFileFragment newInstance(CommonCompanyItem commonCompanyItem) {
        CompanyInfoCommerceFileFragment fragment = new CompanyInfoCommerceFileFragment();
        Bundle args = new Bundle();
        args.putSerializable("commonCompanyItem", commonCompanyItem);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each early return leaves detailItems null, which initView turns into an empty group.
     */
    private void fillBaseInfo() {
        if (companyItem == null) return;

        if (companyItem.getTypes() == null) return;

        if (companyItem.getTypes().getBaseInfo() == null) return;

        // Only the first base-info entry is shown.
        CommonCompanyItem.TypesEntity.BaseInfoEntity baseInfoEntity = companyItem.getTypes().getBaseInfo().get(0);
        if (baseInfoEntity == null) return;

        detailItems = new ArrayList<CompanyDetailItem>();

        addDetail("公司名称", baseInfoEntity.getName());
        addDetail("注册号", baseInfoEntity.getRegNumber());
        addDetail("公司类型", baseInfoEntity.getCompanyOrgType());
        addDetail("法定代表人", baseInfoEntity.getLegalPersonName());
        addDetail("注册资本", baseInfoEntity.getRegCapital());
        addDetail("成立日期", StringUtils.transformTimeByDay(baseInfoEntity.getEstiblishTime()));
        // The term is shown as start-end, with both ends formatted by day. The joined text always
        // contains the dash, so addDetail never skips this row.
        addDetail("经营期限", StringUtils.transformTimeByDay(baseInfoEntity.getFromTime()) + "-" + StringUtils.transformTimeByDay(baseInfoEntity.getToTime()));
        addDetail("经营范围", baseInfoEntity.getBusinessScope());
        addDetail("登记机关", baseInfoEntity.getRegInstitute());
        addDetail("登记状态", baseInfoEntity.getRegStatus());
        addDetail("公司地址", baseInfoEntity.getRegLocation());

    }

    private void addDetail(String key, String value) {
        // Empty or null values are dropped; for example, a company with no registration number
        // simply has no such row.
        if (!TextUtils.isEmpty(value)) {
            CompanyDetailItem detailItem = new CompanyDetailItem(key, value);
            detailItems.add(detailItem);
        }
    }

    private String[] loadTitles(int itemId) {
        return getResources().getStringArray(itemId);
    }

    public void initView(View view) {
        expandableListView = (PinnedHeaderExpandableListView) view
                .findViewById(R.id.pinnedHeaderExpandableListView);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The header is inflated against the list for its layout parameters but not attached, then
        // handed to the list to pin.
        View groupHead = inflater.inflate(R.layout.group_head, expandableListView, false);
        expandableListView.setHeaderView(groupHead);

        String[] groupTitles = loadTitles(R.array.commercefile);

        // The title's index decides which data its bean holds; titles at index 5 or above get no
        // bean and so no group.
        for (int i = 0; i < groupTitles.length; i++) {
            CommerceFileBean fileBean = new CommerceFileBean<>();
            fileBean.setTopTitle(groupTitles[i]);

            if (i == 0) {

                //基本信息
                fillBaseInfo();
                // When fillBaseInfo returned early or every value was empty, the group gets an
                // empty list.
                if (detailItems != null && detailItems.size() > 0) {
                    fileBean.setT(detailItems);
                } else {
                    fileBean.setT(new ArrayList());
                }

                beanList.add(fileBean);

            } else if (i == 1) {

                //股权结构

                if (companyItem.getTypes() != null && companyItem.getTypes().getInvestorList() != null) {
                    // From this group on, companyItem itself must be non-null, because only
                    // getTypes() and the list are checked.
                    fileBean.setT(companyItem.getTypes().getInvestorList());
                } else {
                    fileBean.setT(new ArrayList<CommonCompanyItem.TypesEntity.InvestorListEntity>());
                }

                beanList.add(fileBean);
            } else if (i == 2) {

                //主要人员
                if (companyItem.getTypes() != null && companyItem.getTypes().getStaffList() != null) {
                    fileBean.setT(companyItem.getTypes().getStaffList());
                } else {
                    fileBean.setT(new ArrayList());
                }

                beanList.add(fileBean);
            } else if (i == 3) {

                //分支机构
                if (companyItem.getTypes() != null && companyItem.getTypes().getBranchList() != null) {
                    fileBean.setT(companyItem.getTypes().getBranchList());
                } else {
                    fileBean.setT(new ArrayList());
                }

                beanList.add(fileBean);
            } else if (i == 4) {

                //变更信息
                if (companyItem.getTypes() != null && companyItem.getTypes().getComChanInfoList() != null) {
                    fileBean.setT(companyItem.getTypes().getComChanInfoList());
                } else {
                    fileBean.setT(new ArrayList());
                }

                beanList.add(fileBean);
            }
        }

        // The adapter is built after all beans are added and also receives the list view.
        adapter = new CompanyInfoAdapter(getActivity(), beanList, expandableListView);

        expandableListView.setAdapter(adapter);
        // Every group is expanded at once, so all sections appear open on first display.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            companyItem = (CommonCompanyItem) getArguments().getSerializable("commonCompanyItem");
            // beanList is created only here, so initView depends on arguments having been set
            // through newInstance.
            beanList = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_company_info_commerce_file, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
    }
}
