/*
 * Shows the logistics details of one order. onCreate builds the views and a LogisticsAdapter over
 * logisticsResponses, reads the order id from the "delivery_orderId" extra, sends message 40001 to
 * a DeliveryDetailsHandler and shows a refresh loading dialog. loadLogistics requests the given
 * URL as text, and the reply goes to a DeliveryLogisticsCallback holding this activity. statusName
 * turns a numeric logistics status into its display text.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.response.LogisticsResponse;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.view.NoScrollListView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.ArrayList;

/**
 * 订单物流详情页面
 */

public class DeliveryDetailsActivity extends CommonBaseActivity implements View.OnClickListener {
    private ImageView backImage;

    TextView nameText;        //公司名称
    TextView waybillNumberText;        //运单号码
    TextView statusText;        //状态

    private NoScrollListView logisticsList;       //物流列表

    SimpleListAdapter adapter;

    private NetworkTaskManager orderService;

    RefreshLoadingDialog loadingDialog;

    /**
     * The empty default is overwritten in onCreate and becomes null if the intent has no
     * "delivery_orderId" extra.
     */
    String orderId = "";

    /**
     * This same instance is given to the adapter in initViews, so the adapter reads whatever
     * entries this list holds.
     */
    ArrayList<LogisticsResponse> logisticsResponses = new ArrayList<>();

    private Handler handler = new DeliveryDetailsHandler(this);

    final void loadLogistics(String url) {
        HttpExecutor.getInstance().requestString(url, new DeliveryLogisticsCallback(this));
    }

    /**
     * 获取物流状态对应的文字
     */
    public String statusName(int status) {
        // Codes outside 0–3 return the empty string: statusName(3) gives "已签收", while
        // statusName(5) gives "".
        String str = "";
        switch (status) {
            case 0:
                str = "正在派送";
                break;
            case 1:
                str = "已揽收";
                break;
            case 2:
                str = "疑难包裹";
                break;
            case 3:
                str = "已签收";
                break;
        }
        return str;
    }

    /**
     * 初始化控件
     */
    public void initViews() {
        backImage = (ImageView) findViewById(R.id.imageView_back);
        backImage.setOnClickListener(this);

        TextView txTitle = (TextView) findViewById(R.id.back_name);
        txTitle.setText(getResources().getString(R.string.wl_detail));  //名称

        nameText = (TextView) findViewById(R.id.delivery_details_layout_name);
        waybillNumberText = (TextView) findViewById(R.id.delivery_details_layout_waybill_number);
        statusText = (TextView) findViewById(R.id.delivery_details_layout_logistics_status);

        logisticsList = (NoScrollListView) findViewById(R.id.delivery_details_layout_listview);
        // The adapter receives this activity twice, along with the row layout and the shared
        // response list.
        adapter = new LogisticsAdapter(this, this, R.layout.delivery_details_layout_item, logisticsResponses);
        logisticsList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back:
                this.finish();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delivery_details_layout);
        // The views and the adapter exist before any message is sent to the handler.
        initViews();

        orderService = NetworkTaskManager.getInstance();
        orderId = getIntent().getStringExtra("delivery_orderId");
        loadingDialog = new RefreshLoadingDialog(this);
        // Message 40001 is sent with no delay and the loading dialog is shown right after; what
        // 40001 triggers is defined in DeliveryDetailsHandler.
        handler.sendEmptyMessage(40001);
        loadingDialog.show();
    }
}
