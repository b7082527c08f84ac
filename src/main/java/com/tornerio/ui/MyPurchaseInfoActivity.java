/*
 * Shows one customer's purchases, named by the "UserCustomerId" and "UserCustomerName" extras, in
 * a paged pull-down list of ten per page. initViews binds the title and the PullDownView, and
 * setupList attaches PurchaseListAdapter over purchaseList. loadPurchases requests the page in
 * pageIndex, and PurchaseListCallback handles the response. onResume loads the current page,
 * onRefresh resets it to 1 and onMore advances it. formatDate turns a timestamp string into a
 * short display label.
 */
package com.tornerio.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.PurchaseEntityBean;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.tornerio.view.MyTextView;
import com.tornerio.view.PullDownListener;
import com.tornerio.view.PullDownView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPurchaseInfoActivity extends CommonBaseActivity implements PullDownListener {

    PullDownView pullDownView;
    Context context = this;
    List<PurchaseEntityBean> purchaseList;
    SimpleListAdapter adapter;
    private Map<String, String> params = new HashMap<String, String>();

    private String userCustomerId,userCustomerName;
    /**
     * Pages are 1-based; the URL sends this value as pageIndex.
     */
    int pageIndex = 1;
    private ImageView backButton;
    private MyTextView titleText;

    /**
     * 格式化时间串
     */
    final String formatDate(String timeStr) {

        SimpleDateFormat sdf;
        String date;

        Calendar c = Calendar.getInstance();
        // The separator of the input picks the pattern, so today's date is built with the same
        // separator and can be compared as text.
        if (timeStr.contains("-")) {
            sdf = new SimpleDateFormat("yyyy-MM-dd");

            int month = c.get(Calendar.MONTH) + 1;

            int day = c.get(Calendar.DATE);

            // Zero-pads to match the pattern; for example, month 3 gives "-03" and month 11 gives
            // "-11".
            String strMonth = month < 10 ? ("-0" + (c.get(Calendar.MONTH) + 1)) : ("-" + (c.get(Calendar.MONTH) + 1));

            String strDay = day < 10 ? ("-0" + c.get(Calendar.DATE)) : ("-" + c.get(Calendar.DATE));

            date = "" + c.get(Calendar.YEAR) + strMonth + strDay;
        } else {
            sdf = new SimpleDateFormat("yyyy/MM/dd");

            int month = c.get(Calendar.MONTH) + 1;

            int day = c.get(Calendar.DATE);

            String strMonth = month < 10 ? ("/0" + (c.get(Calendar.MONTH) + 1)) : ("/" + (c.get(Calendar.MONTH) + 1));

            String strDay = day < 10 ? ("/0" + c.get(Calendar.DATE)) : ("/" + c.get(Calendar.DATE));

            date = "" + c.get(Calendar.YEAR) + strMonth + strDay;

        }

        String time = "";

        try {
            // Both parse to midnight because the pattern has no time part, so their difference is
            // a whole number of days.
            long timeStrL = sdf.parse(timeStr).getTime();

            long dateL = sdf.parse(date).getTime();
            // Requires at least 10 characters; for today, the text after the first space must hold
            // "H:M", and the label keeps only hours and minutes.
            if (timeStr.substring(0, 10).equals(date)) {
                // 当天
                time = timeStr.split(" ")[1].split(":")[0] + ":" + timeStr.split(" ")[1].split(":")[1];
            } else {
                // Integer division truncates; a value of exactly 1 gives "昨天" and any other value
                // gives characters 5 to 9, the month and day part.
                int days = (int) ((dateL - timeStrL) / 1000 / 3600 / 24);// 发表时间距离今天的天数
                if (days == 1) {
                    // 昨天
                    time = "昨天";
                } else {
                    // 其他日期只显示日期部分
                    time = timeStr.substring(5, 10);
                }
            }
        } catch (ParseException e) {
            // On a parse failure the method returns an empty string.
            e.printStackTrace();
        }

        return time;
    }


    private void initViews(){
        // 返回键
        backButton = (ImageView) findViewById(R.id.title_left_iv);
        backButton.setOnClickListener(new PurchaseInfoCloseClickListener(this));

        titleText = (MyTextView) findViewById(R.id.title_mid_tv);


        // A missing name extra shows as "null的采购".
        titleText.setText(userCustomerName+"的采购");

        pullDownView = (PullDownView) findViewById(R.id.emtry_listview);
        pullDownView.setOnPullDownListener(this);
        pullDownView.getListView().setDividerHeight(AppHelper.dipToPx(context, 0));
        pullDownView.getListView().setVerticalScrollBarEnabled(false);

        setupList();

        // item点击
        pullDownView.getListView().setOnItemClickListener(new PurchaseItemClickListener(this));
    }


    /**
     * @see  加载采购结果
     */
    private void loadPurchases() {

        // Filters by the signed-in user's id as BaoJiaCustomerId and the viewed customer as
        // CustomerId, with IsJieSu=0, 10 rows per page and the other filters left empty.
        final String url = ApiUrls.purchaseListUrl + "&BaoJiaCustomerId=" + UserSession.getInstance().userCustomerId + "&BigIndustryId=&BigMidIndustryId=&CityId=&CustomerId=" + userCustomerId
                + "&IsJieSu=0&MidIndustryId=&ProductKey=&ProvinceId=&SmallIndustryId=&pageSize=10&pageIndex=" + pageIndex;

        HttpExecutor.getInstance().requestString(url, new PurchaseListCallback(this));
    }

    /**
     * @see  采购页设置列表
     */
    private void setupList() {

        // Keeps an existing list so that the new adapter shows the rows it already holds.
        if (purchaseList == null) {
            purchaseList = new ArrayList<PurchaseEntityBean>();
        }

        adapter = new PurchaseListAdapter(this, context, R.layout.item_mypurchase, purchaseList);
        pullDownView.getListView().setAdapter(adapter);
        // Tells the pull-down view that loading is done so that it leaves its loading state.
        pullDownView.notifyDidLoad();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_purchase_info);

        userCustomerId = getIntent().getStringExtra("UserCustomerId");
        userCustomerName = getIntent().getStringExtra("UserCustomerName");


        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume with the current pageIndex, so coming back reloads the last page
        // requested rather than page 1.
        loadPurchases();
    }

    @Override
    public void onMoveUp() {


    }

    @Override
    public void onMoveDown() {

    }

    @Override
    public void onRefresh() {
        // A refresh starts again from the first page.
        pageIndex = 1;

        loadPurchases();// 请求数据
    }

    @Override
    public void onMore() {
        // Advances before the request, so the next call asks for the following page.
        pageIndex++;
        loadPurchases();// 请求数据
    }
}
