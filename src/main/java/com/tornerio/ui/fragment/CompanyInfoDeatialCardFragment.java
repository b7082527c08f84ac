/*
 * Shows a company's profile as a vertical list of cards built from the first base-info record of a
 * serialized company item. newInstance stores the item in the arguments bundle, and onCreate reads
 * it back. onViewCreated then turns selected fields into title rows and label/value rows in
 * cardItems and hands that list to a CompanyCardAdapter. If the item has no base-info record, no
 * adapter is set and the list stays blank.
 */
package com.tornerio.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.bean.CommonCompanyItem;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

public class CompanyInfoDeatialCardFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    /**
     * Rows are appended in call order, and the adapter is given this same list object, so the
     * order of addCardItem calls is the on-screen order.
     */
    ArrayList<CompanyCardItem> cardItems = new ArrayList<>();
    private CommonCompanyItem companyItem;
    private RecyclerView recyclerView;

    public CompanyInfoDeatialCardFragment() {
    }

    /**
     * @param isTitle 是否是title
     * @param cn      中文解释
     * @param data    数据
     */
    private void addCardItem(boolean isTitle, String cn, String data) {
        // Title rows are always added, with an empty data string. Value rows are dropped when
        // their data is null or empty, since TextUtils.isEmpty covers both. For example, a company
        // with no registration authority gets no authority row at all.
        if (isTitle) {
            CompanyCardItem cardItem = new CompanyCardItem(this, true, cn, "");
            cardItems.add(cardItem);
        } else {
            if (!TextUtils.isEmpty(data)) {
                CompanyCardItem cardItem = new CompanyCardItem(this, false, cn, data);
                cardItems.add(cardItem);
            }
        }
    }

    /**
     * The item is passed through the arguments bundle rather than a constructor, because the
     * framework rebuilds fragments with the empty constructor and restores only the arguments. The
     * item must therefore be Serializable.
     */
    public static CompanyInfoDeatialCardFragment newInstance(CommonCompanyItem companyItem) {
        CompanyInfoDeatialCardFragment fragment = new CompanyInfoDeatialCardFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, companyItem);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            companyItem = (CommonCompanyItem) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_company_info_deatial_card, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(R.id.rl_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Every link in the chain is checked: the item, its types, the base-info list and that the
        // list is non-empty. If any check fails, the RecyclerView gets no adapter.
        if (companyItem != null && companyItem.getTypes() != null && companyItem.getTypes().getBaseInfo() != null && companyItem.getTypes().getBaseInfo().size() > 0) {
            // Only the first base-info record is shown, even when the list holds several.
            final CommonCompanyItem.TypesEntity.BaseInfoEntity baseInfoEntity = companyItem.getTypes().getBaseInfo().get(0);

            //add data
            addCardItem(true, "企业简介", "");
            // The business-scope row has an empty label, so it shows only its text under the first
            // title.
            addCardItem(false, "", baseInfoEntity.getBusinessScope());

            addCardItem(true, "基本信息", "");
            addCardItem(false, "企业法人", baseInfoEntity.getLegalPersonName());
            // Main product falls back to a fixed placeholder string. Unlike the other value rows,
            // this row is therefore always present.
            addCardItem(false, "主营产品", StringUtils.isNotEmpty(baseInfoEntity.getMainProduct())?baseInfoEntity.getMainProduct():"未填写");
            addCardItem(false, "注册资本", baseInfoEntity.getRegCapital());
            addCardItem(false, "公司类型", baseInfoEntity.getCompanyOrgType());
            addCardItem(false, "公司地址", baseInfoEntity.getRegLocation());
            addCardItem(false, "登记机关", baseInfoEntity.getRegInstitute());

            // The adapter is built only after every row has been added, so it starts with the
            // complete list.
            CompanyCardAdapter simpleListAdapter = new CompanyCardAdapter(this, getActivity(), R.layout.company_card_item, cardItems);
            recyclerView.setAdapter(simpleListAdapter);
        }

    }

}
