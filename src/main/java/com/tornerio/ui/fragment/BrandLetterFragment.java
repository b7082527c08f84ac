/*
 * Lists every electronics brand in a pinned-header list with a letter index beside it.
 * onViewCreated runs initViews, which wires the two click listeners (both given this fragment) and
 * an adapter over the initially empty brandList. loadData then queries all brands, copies them
 * through copyBrands, sorts the copies with BrandLetterComparator and hands the sorted list to the
 * adapter. brandList is replaced rather than refilled, so the adapter sees the new data only
 * through setBrands.
 */
package com.tornerio.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.adapter.BrandAdapter;
import com.tornerio.bean.ElectronicsBrandBean;
import com.tornerio.utils.BrandLetterComparator;
import com.tornerio.view.MyLetterListView;
import com.tornerio.view.PinnedHeaderListView;
import com.example.ui.R;
import com.galvanix.ichat.db.ElectronicsBrandDBManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BrandLetterFragment  extends Fragment{
    PinnedHeaderListView brandListView;
    private MyLetterListView letterListView;
    BrandAdapter brandAdapter;
    private List<ElectronicsBrandBean> brandList = new ArrayList<>();;
    private BrandLetterComparator pinyinComparator;

    public static BrandLetterFragment newInstance() {
        Bundle args = new Bundle();
        BrandLetterFragment fragment = new BrandLetterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a fresh bean for each source bean, copying fields by hand so the sort acts on the
     * copies. The letter is copied only when it is exactly one uppercase A–Z character: "B" is
     * kept, while "b", "#" or "AB" leave the copy's letter unset. getLetter must not return null
     * here, because matches is called on its result.
     */
    private List<ElectronicsBrandBean> copyBrands(List<ElectronicsBrandBean> list){
        List<ElectronicsBrandBean> resultList = new ArrayList<>();
        for(int i=0;i<list.size();i++){
            ElectronicsBrandBean brand = new ElectronicsBrandBean();
            brand.setChangShangName(list.get(i).getChangShangName());
            brand.setZongBuSuoZaiDi(list.get(i).getZongBuSuoZaiDi());
            brand.setLocation(list.get(i).getLocation());
            brand.setChangShangDesc(list.get(i).getChangShangDesc());
            brand.setChangShangID(Integer.valueOf(list.get(i).getChangShangID()));
            brand.setChangShangLogoUrl(list.get(i).getChangShangLogoUrl());
            brand.setCNChangShangName(list.get(i).getCNChangShangName());
            brand.setCID(list.get(i).getCID());

            String pinyin = list.get(i).getLetter();
            //正则表达式，判断首字母是否是英文字母
            if(pinyin.matches("[A-Z]")){
                brand.setLetter(pinyin.toUpperCase());
            }
            resultList.add(brand);
        }
        return resultList;
    }

    private void initViews(View view) {
        brandListView = (PinnedHeaderListView) view.findViewById(R.id.brand_list_view);
        letterListView= (MyLetterListView)view.findViewById(R.id.mLetterListView);

        pinyinComparator = new BrandLetterComparator();

        letterListView.setOnItemClickListener(new BrandLetterSelectListener(this));

        brandListView.setOnItemClickListener(new BrandLetterItemClickListener(this));

        brandAdapter = new BrandAdapter(getActivity(),brandList);
        brandListView.setAdapter(brandAdapter);
    }

    private void loadData(){
        List<ElectronicsBrandBean> list = ElectronicsBrandDBManager.getManager().queryBrandList();
        // When the query returns no rows, nothing is copied or sorted and the adapter keeps the
        // empty list it was given in initViews.
        if (list.size() > 0) {
            brandList = copyBrands(list);
            Collections.sort(brandList,pinyinComparator);//排序
            brandAdapter.setBrands(brandList);
            brandAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_brandletter_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        loadData();
    }
}
