/*
 * Shows one of a company's two association lists in a RecyclerView, chosen by the type argument.
 * Type 1 shows the investor list and type 2 the investment list, both from the CommonCompanyItem
 * passed through newInstance. onCreate reads both arguments and onViewCreated builds the adapter.
 * onClick opens SearchCompanyInfomationActivity for a tapped row, sending a JSON company record
 * whose name comes from investList at the position stored in the view's tag.
 */
package com.tornerio.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.bean.CommonCompanyItem;
import com.tornerio.ui.SearchCompanyInfomationActivity;
import com.example.ui.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CompanyInfoAssociationFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CompanyInfoAssociationFragment extends Fragment implements View.OnClickListener {

    private CommonCompanyItem companyItem;

    private RecyclerView recyclerView;

    private ArrayList<CommonCompanyItem.TypesEntity.InvestListEntity> investList = new ArrayList<>();
    private ArrayList<CommonCompanyItem.TypesEntity.InvestorListEntity> investorList = new ArrayList<>();
    /**
     * Defaults to 1 when no arguments are set; any value other than 1 or 2 leaves the RecyclerView
     * without an adapter.
     */
    private int type = 1;

    public CompanyInfoAssociationFragment() {
        // Required empty public constructor
    }

    /**
     * The item is stored as a Serializable and the type as an int, and onCreate reads them back
     * under the same keys.
     */
    public static CompanyInfoAssociationFragment newInstance(CommonCompanyItem commonCompanyItem, int type) {
        CompanyInfoAssociationFragment fragment = new CompanyInfoAssociationFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, commonCompanyItem);
        args.putInt(ARG_PARAM2, type);
        fragment.setArguments(args);
        return fragment;
    }

    private void initRecyclerView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        if (type == 1){
            // The cast requires the item's list to be an ArrayList; the field then refers to the
            // item's own list rather than a copy.
            investorList = (ArrayList<CommonCompanyItem.TypesEntity.InvestorListEntity>) companyItem.getTypes().getInvestorList();
            recyclerView.setAdapter(new InvestorAdapter(this,getActivity(), R.layout.company_info_association_item,investorList));
        }
        else if (type == 2){
            investList = (ArrayList<CommonCompanyItem.TypesEntity.InvestListEntity>) companyItem.getTypes().getInvestList();
            recyclerView.setAdapter(new InvestAdapter(this,getActivity(), R.layout.company_info_association_item,investList));

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_company_info_association:
                // The row index is read from the view's tag, which must hold an Integer, or the
                // unboxing cast fails.
                int position = (int) v.getTag();
                Intent mIntent = new Intent(getActivity(), SearchCompanyInfomationActivity.class);
                // Only CompanyName carries data; the other keys are filled with empty strings and
                // CompanyID with "0".
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("CompanyAddress", "");
                    jsonObject.put("MobilePhone", "");
                    jsonObject.put("LegalPersonName", "");
                    jsonObject.put("CompanyName", investList.get(position).getName());
                    jsonObject.put("BgImageUrl", "");
                    jsonObject.put("CompanyID", "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The record travels to the activity as a JSON string extra under companyBean.
                mIntent.putExtra("companyBean", jsonObject.toString());
                getActivity().startActivity(mIntent);
                break;
        }
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, companyItem stays null and type keeps its default of 1.
        if (getArguments() != null) {
            companyItem = (CommonCompanyItem) getArguments().getSerializable(ARG_PARAM1);
            type = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_company_info_association, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView(view);

    }
}
