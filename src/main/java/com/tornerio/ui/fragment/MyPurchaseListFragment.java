/*
 * Shows a paged list of purchase records for the logged-in customer in a PullDownView, fetched
 * from one of three endpoints chosen by purchaseType. onRefresh, onMore and onResume set or keep
 * pageIndex and call loadPurchases. loadPurchases writes paging and customer keys into the shared
 * params map and passes it to HttpExecutor with a PurchaseListCallback. initViews runs once the
 * view exists and wires the list, its adapter and its click listener. formatDate turns a timestamp
 * string into a short label relative to today.
 */
package com.tornerio.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.PurchaseEntityBean;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.tornerio.view.PullDownListener;
import com.tornerio.view.PullDownView;
import com.example.ui.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPurchaseListFragment extends Fragment implements PullDownListener{

    PullDownView pullDownView;

    /**
     * One map is reused by every request, and each call overwrites pageIndex, pageSize and the
     * customer key for the current type.
     */
    private Map<String,String> params=new HashMap<String ,String>();

    /**
     * One-based page number: onRefresh resets it to 1, onMore adds one, and onResume reloads
     * whatever page it currently holds.
     */
    int pageIndex=1;

    SimpleListAdapter adapter;

    List<PurchaseEntityBean> purchaseList;

    /**
     * Values 1 and 2 select their own URLs and any other value uses the type-3 URL. Only exactly 3
     * sends the id as UserCustomerId; every other value sends it as CustomerId.
     */
    int purchaseType;

    /**
     * Returns "HH:mm" for a timestamp dated today, 昨天 for one exactly one whole day before today's
     * midnight, else the characters at index 5 to 9 of the input; returns "" if parsing fails.
     */
    String formatDate(String str){
        SimpleDateFormat sdf;
        String today="";

        String time="";
        Calendar calendar=Calendar.getInstance();
        // The separator in the input picks the pattern, and today is built in the same form so the
        // ten-character prefix comparison below can match. For example, on 5 March 2016 month 3 is
        // below 10, so today becomes "2016-03-05".
        if(str.contains("-")){
            sdf=new SimpleDateFormat("yyyy-MM-dd");
            int month=calendar.get(Calendar.MONTH)+1;
            int day=calendar.get(Calendar.DAY_OF_MONTH);
            String monthPart=month<10?"-0"+(calendar.get(Calendar.MONTH)+1):"-"+(calendar.get(Calendar.MONTH)+1);
            String dayPart=day<10?"-0"+calendar.get(Calendar.DAY_OF_MONTH):"-"+calendar.get(Calendar.DAY_OF_MONTH);
            today=calendar.get(Calendar.YEAR)+monthPart+dayPart;
        }else{
            sdf=new SimpleDateFormat("yyyy/MM/dd");
            int month=calendar.get(Calendar.MONTH)+1;
            int day=calendar.get(Calendar.DAY_OF_MONTH);
            String monthPart=month<10?"/0"+(calendar.get(Calendar.MONTH)+1):"/"+(calendar.get(Calendar.MONTH)+1);
            String dayPart=day<10?"/0"+calendar.get(Calendar.DAY_OF_MONTH):"/"+calendar.get(Calendar.DAY_OF_MONTH);
            today=calendar.get(Calendar.YEAR)+monthPart+dayPart;
        }
        try {
            // DateFormat.parse(String) reads from the start and may stop early, so a trailing time
            // of day is ignored. Both values are therefore midnights of their dates.
            long todayMillis=sdf.parse(today).getTime();
            long start= sdf.parse(str).getTime();
            // Assumes at least ten characters of date, then a space and "HH:mm...". For
            // "2016-03-05 14:07:33" seen on that day, the label is "14:07".
            if(str.substring(0,10).equals(today)){
                time=str.split(" ")[1].split(":")[0]+":"+str.split(" ")[1].split(":")[1];
            }else{
                // Both values are midnights, so whole days divide evenly. Yesterday gives
                // 86,400,000 ms, then 1 after the divisions; older or future dates fall to the
                // MM-dd branch.
                int days=(int)((todayMillis-start)/1000/3600/24);
                if(days==1){
                    time="昨天";
                }else{
                    // For "2016-03-05 ..." this takes index 5..9, "03-05", a full "MM-dd".
                    time=str.substring(5,10);
                }
            }
        } catch (ParseException e) {
            // On a parse failure time keeps its initial "", so the caller gets an empty label.
            e.printStackTrace();
        }

        return time;
    }

    /**
     * Keeps an existing purchaseList so rows already loaded survive a new view. The adapter is
     * rebuilt and bound to the current list view each time.
     */
    private void setupAdapter() {
        if(purchaseList==null){
            purchaseList=new ArrayList<>();
        }
        adapter=new PurchaseAdapter(this,getContext(), R.layout.item_mypurchase,purchaseList);

        pullDownView.getListView().setAdapter(adapter);

        pullDownView.updateViewState();
    }
    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel. For example, 3dp at density 1.5
     * gives 4.5 + 0.5 = 5.
     */
    public int dipToPx(float value) {
        return (int) (value * getActivity().getResources().getDisplayMetrics().density + 0.5f);
    }

    private void initViews(View view){


        pullDownView=(PullDownView)view.findViewById(R.id.emtry_listview);
        // The pull listener is attached before the adapter exists, so the refresh and more
        // callbacks route to this fragment from the start.
        pullDownView.setOnPullDownListener(this);



        pullDownView.getListView().setVerticalScrollBarEnabled(false);
        pullDownView.getListView().setDividerHeight(AppHelper.dipToPx(getActivity(),0));

        setupAdapter();
        pullDownView.getListView().setOnItemClickListener(new PurchaseItemClickListener(this));
    }
    public void setPurchaseType(int purchaseType) {
        this.purchaseType = purchaseType;
    }
    private void loadPurchases(){
        params.put("pageIndex",pageIndex+"");
        params.put("pageSize","10");

        String url="";
        if(purchaseType==1){
            url= ApiUrls.PURCHASE_LIST_TYPE1_URL;
        }else if(purchaseType==2){
            url=ApiUrls.PURCHASE_LIST_TYPE2_URL;
        }else{
            url=ApiUrls.PURCHASE_LIST_TYPE3_URL;
        }
        if(purchaseType==3){
            params.put("UserCustomerId",UserSession.getInstance().userCustomerId);
        }else{
            params.put("CustomerId", UserSession.getInstance().userCustomerId);
        }

        // Runs asynchronously; PurchaseListCallback receives this fragment and handles the
        // response.
        HttpExecutor.getInstance().requestWithParams(url,params,getActivity(),new PurchaseListCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.emtry_listview,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        initViews(view);
    }

    @Override
    public void onMoveDown() {

    }

    @Override
    public void onMoveUp() {

    }

    @Override
    public void onRefresh() {
        pageIndex=1;
        loadPurchases();
    }

    @Override
    public void onMore() {
        pageIndex+=1;
        loadPurchases();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first, so the initial page arrives without a pull
        // gesture.
        loadPurchases();
    }
}
