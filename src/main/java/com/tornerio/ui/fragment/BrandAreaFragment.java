/*
 * Shows four two-column grids of electronics brand beans, each backed by its own list and
 * BrandAreaAdapter and filled from ElectronicsBrandDBManager. onViewCreated runs initViews before
 * loadData. initViews creates the four lists and hands each one to an adapter. loadData then fills
 * those same list objects from four queries keyed "1" to "4". The om, rh, got and dl groups take
 * keys "1", "2", "3" and "4" respectively, so each query's rows land in exactly one grid.
 */
package com.tornerio.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.bean.ElectronicsBrandBean;
import com.example.ui.R;
import com.galvanix.ichat.db.ElectronicsBrandDBManager;

import java.util.ArrayList;
import java.util.List;

public class BrandAreaFragment  extends Fragment{
    private RecyclerView omRecyclerView,rhRecyclerView,gotRecyclerView,dlRecyclerView;
    private  ArrayList<ElectronicsBrandBean> omList,rhList,gotList,dlList;
    private BrandAreaAdapter omAdapter,rhAdapter,gotAdapter,dlAdapter;

    public static BrandAreaFragment newInstance() {
        Bundle args = new Bundle();
        BrandAreaFragment fragment = new BrandAreaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.brand_area_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Order matters: loadData calls addAll on the lists that initViews creates, so running it
        // first would throw a NullPointerException.
        loadData();
    }

    private void initViews(View view){
        omList =new ArrayList<>();
        rhList =new ArrayList<>();
        gotList =new ArrayList<>();
        dlList =new ArrayList<>();

        omRecyclerView = (RecyclerView) view.findViewById(R.id.brand_area_om_recyclerView);
        // Each grid gets its own GridLayoutManager because a layout manager can be attached to
        // only one RecyclerView at a time; that is why four are built here.
        GridLayoutManager manager = new GridLayoutManager(getActivity(),2);
        omRecyclerView.setLayoutManager(manager);
        omAdapter = new BrandAreaAdapter(this,getActivity(),R.layout.item_brandarea_layout, omList);
        omRecyclerView.setAdapter(omAdapter);

        rhRecyclerView = (RecyclerView) view.findViewById(R.id.brand_area_rh_recyclerView);
        GridLayoutManager manager1 = new GridLayoutManager(getActivity(),2);
        rhRecyclerView.setLayoutManager(manager1);
        rhAdapter = new BrandAreaAdapter(this,getActivity(),R.layout.item_brandarea_layout, rhList);
        rhRecyclerView.setAdapter(rhAdapter);

        gotRecyclerView = (RecyclerView) view.findViewById(R.id.brand_area_got_recyclerView);
        GridLayoutManager manager2 = new GridLayoutManager(getActivity(),2);
        gotRecyclerView.setLayoutManager(manager2);
        gotAdapter = new BrandAreaAdapter(this,getActivity(),R.layout.item_brandarea_layout, gotList);
        gotRecyclerView.setAdapter(gotAdapter);

        dlRecyclerView = (RecyclerView) view.findViewById(R.id.brand_area_dl_recyclerView);
        GridLayoutManager manager3 = new GridLayoutManager(getActivity(),2);
        dlRecyclerView.setLayoutManager(manager3);
        dlAdapter = new BrandAreaAdapter(this,getActivity(),R.layout.item_brandarea_layout, dlList);
        dlRecyclerView.setAdapter(dlAdapter);
    }

    private void loadData(){
        List<ElectronicsBrandBean> dl = ElectronicsBrandDBManager.getManager().queryLocaBrandList("4");
        List<ElectronicsBrandBean> got = ElectronicsBrandDBManager.getManager().queryLocaBrandList("3");
        List<ElectronicsBrandBean> rh = ElectronicsBrandDBManager.getManager().queryLocaBrandList("2");
        List<ElectronicsBrandBean> om = ElectronicsBrandDBManager.getManager().queryLocaBrandList("1");

        // Rows are appended to the existing field lists rather than assigned to the fields, so the
        // lists given to the adapters in initViews are the ones that get filled.
        omList.addAll(om);
        rhList.addAll(rh);
        gotList.addAll(got);
        dlList.addAll(dl);
    }
}
