/*
 * Lists a company's annual-report years in a SoleRecyclerView. The company item arrives serialized
 * in the arguments through newInstance and is restored in onCreate. onViewCreated then builds a
 * YearReportAdapter over the item's annual-report list. Row clicks are meant for the
 * YearReportClickListener that is built with this fragment when the fragment is constructed.
 */
package com.tornerio.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.bean.CommonCompanyItem;
import com.tornerio.view.recycleview.SoleRecyclerView;
import com.example.ui.R;

import java.util.ArrayList;

public class CompanyInfoYearReportFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    /**
     * The listener is created during field initialization and holds this fragment, so it exists
     * before any lifecycle method runs.
     */
    View.OnClickListener clickListener = new YearReportClickListener(this);
    CommonCompanyItem companyItem;
    private SoleRecyclerView recyclerView;

    public static CompanyInfoYearReportFragment newInstance(CommonCompanyItem companyItem) {
        CompanyInfoYearReportFragment fragment = new CompanyInfoYearReportFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, companyItem);
        fragment.setArguments(args);
        return fragment;
    }

    private void initRecyclerView(View rootView) {
        recyclerView = (SoleRecyclerView) rootView.findViewById(R.id.company_info_year_recycler_listview);
        ArrayList<CommonCompanyItem.TypesEntity.AnnuRepYearListEntity> dataList;
        // Precondition: companyItem and its types must already be non-null here, because nothing
        // checks them. The returned list must really be an ArrayList, or the cast throws
        // ClassCastException.
        dataList = (ArrayList<CommonCompanyItem.TypesEntity.AnnuRepYearListEntity>) companyItem.getTypes().getAnnuRepYearList();
        YearReportAdapter simpleListAdapter = new YearReportAdapter(this, getActivity(), R.layout.common_single_textview_title, dataList);

        recyclerView.setAdapter(simpleListAdapter);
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
        return inflater.inflate(R.layout.fragment_company_info_year_report, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This has to run after onCreate has restored companyItem and after onCreateView has
        // inflated the layout holding the recycler view.
        initRecyclerView(view);
    }

}
