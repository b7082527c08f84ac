/*
 * Shows a three-level industry picker (big, mid and small) in three lists, and starts from the
 * profile values in UserSession or from AppState.industryParams when that holds a selection.
 * onCreate reads the intent extras and binds the views before it calls initViews. It then
 * registers the handler with NetworkTaskManager, requests the mid-industry list for the current
 * big id and sends message 9002 to MyInfoHandler. Separate listener classes, each given this
 * activity, handle the toggle rows, list items, buttons and collapse rows. Unless the
 * "isFromPulic_Activity" extra is "yes", the bottom buttons are hidden and the title's right text
 * submits the selection through postRequest.
 */
package com.tornerio.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.adapter.IndustryCategoryAdapter;
import com.tornerio.adapter.SmallIndustryAdapter;
import com.tornerio.adapter.SubIndustryAdapter;
import com.tornerio.bean.response.ChamberCommerceRow;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.service.ShareTaskManager;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.AppState;
import com.tornerio.utils.Logger;
import com.tornerio.utils.SerializableMap;
import com.tornerio.utils.UserSession;
import com.tornerio.view.MyMultiListView;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Map;

public class MyInfoMultiActivity extends Activity {

    MyMultiListView listView, subListView, detListView;

    ArrayList<Map<String, String>> bigList, midList, smallList;

    com.tornerio.service.NetworkTaskManager chatService;

    private com.tornerio.service.ShareTaskManager asService;

    IndustryCategoryAdapter bigAdapter;

    SubIndustryAdapter midAdapter;

    SmallIndustryAdapter smallAdapter;

    /**
     * Filled only in the public flow, from the "map" and "map1" extras.
     */
    SerializableMap selectedMap, selectedMap1;

    ArrayList<ChamberCommerceRow> groups;

    /**
     * Holds the "isFromPulic_Activity" extra; only the exact string "yes" selects the public flow.
     */
    String fromPublic;

    EditText searchText;

    private String fromCompanySetup;

    boolean hasFooter = false, flagW = false, flagY = false;

    String url = "";

    Context context = this;

    boolean flagSearch=false;
    boolean flagMid=false;
    boolean flagSmall = false;

    /**
     * The current selection, set from UserSession first and then replaced by
     * AppState.industryParams when that map is non-empty.
     */
    String bigIndustryId, midIndustryId, smallIndustryId;
    String savedId, savedName, savedKey;

    private View footerView;


    private RelativeLayout bigIndustryBtn, midIndustryBtn, smallIndustryBtn;
    RelativeLayout bigIndustry, midIndustry, smallIndustry;
    TextView bigIndustryText, midIndustryText, smallIndustryText;
    private Button updateBtn, clearBtn;
    private RelativeLayout bigShouLayout, midShouLayout, smallShouLayout;
    boolean flagNoSmall;

    /**
     * The handler gets this activity, is registered with NetworkTaskManager in onCreate, and is
     * passed to each industry request.
     */
    Handler handler = new MyInfoHandler(this);


    private void initViews() {
        listView = (MyMultiListView) findViewById(R.id.myinfo_multi_listView);
        subListView = (MyMultiListView) findViewById(R.id.myinfo_multi_subListView);
        detListView = (MyMultiListView) findViewById(R.id.myinfo_multi_detListView);
        // footerView is inflated in onCreate before initViews is called, so it is not null here;
        // the same view instance is added to all three lists.
        listView.addFooterView(footerView);
        subListView.addFooterView(footerView);
        detListView.addFooterView(footerView);

        ImageView image = (ImageView) findViewById(R.id.imageView_back);
        image.setOnClickListener(new CloseClickListener3(this));

        TextView name = (TextView) findViewById(R.id.back_name);
        name.setText(getResources().getString(R.string.text24));


        bigIndustryText = (TextView) findViewById(R.id.myinfo_bigIndustry);
        midIndustryText = (TextView) findViewById(R.id.myinfo_midIndustry);
        smallIndustryText = (TextView) findViewById(R.id.myinfo_multi_smallListView);

        searchText = (EditText) findViewById(R.id.productSearchText);
        findViewById(R.id.ProductSearchBtn).setOnClickListener(new SearchProductClickListener(this));

        // clearBtn and updateBtn are assigned in onCreate before initViews runs, so this branch
        // depends on that order; outside the public flow the right title text "提交" replaces the
        // bottom buttons as the submit action.
        if (fromPublic == null || !"yes".equals(fromPublic)) {
            clearBtn.setVisibility(View.GONE);
            updateBtn.setVisibility(View.GONE);
            findViewById(R.id.button_layout).setVisibility(View.GONE);
            TextView title_right = (TextView) findViewById(R.id.title_right_tv);
            title_right.setVisibility(View.VISIBLE);
            title_right.setText("提交");
            title_right.setOnClickListener(new SaveIndustryClickListener(this));


        }

    }

    /**
     * @see  提交行业的代码：
     */
    final void postRequest(Map<String, String> params, String url) {
        // Posts the given params to url with this activity as the context; IndustrySaveCallback
        // handles the response.
        HttpExecutor.getInstance().requestWithParams(url, params, this, new IndustrySaveCallback(this));
    }

    @Override
    public void finish() {
        Logger.info("Draco", "finish------");
        // Set before super.finish so that closing plays slide_down_out with no enter animation;
        // the same applies to back presses, which also call finish.
        overridePendingTransition(0, R.anim.slide_down_out);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinfomultilist_layout);

        // Registered with MChatApplication here and removed again in onDestroy.
        MChatApplication.addActivity(this);

        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        fromCompanySetup = getIntent().getStringExtra("isFromCompanySetupActivity");
        fromPublic = getIntent().getStringExtra("isFromPulic_Activity");
        Bundle extras = intent.getExtras();
        Logger.info("msg", ">>>>>>>>>===" + selectedMap);
        if (fromPublic != null && "yes".equals(fromPublic)) {

            // The extras are read only when the caller marked the public flow, so a caller that
            // sets that flag is expected to supply these keys too.
            selectedMap = (SerializableMap) extras.get("map");
            selectedMap1 = (SerializableMap) extras.get("map1");
            groups = (ArrayList<ChamberCommerceRow>) extras.get("Groups");

            findViewById(R.id.button_layout).setVisibility(View.GONE);
            findViewById(R.id.search_layout).setVisibility(View.VISIBLE);
        } else if (fromCompanySetup != null && fromCompanySetup.equals("yes")) {
            findViewById(R.id.search_layout).setVisibility(View.VISIBLE);
        }

        bigIndustryBtn = (RelativeLayout) findViewById(R.id.bigIndustryBtn);
        bigIndustry = (RelativeLayout) findViewById(R.id.bigIndustry);
        midIndustryBtn = (RelativeLayout) findViewById(R.id.midIndustryBtn);
        midIndustry = (RelativeLayout) findViewById(R.id.midIndustry);
        smallIndustryBtn = (RelativeLayout) findViewById(R.id.smallIndustryBtn);
        smallIndustry = (RelativeLayout) findViewById(R.id.smallIndustry);

        updateBtn = (Button) findViewById(R.id.updateIndustryBtn);
        clearBtn = (Button) findViewById(R.id.industryClearBtn);
        bigShouLayout = (RelativeLayout) findViewById(R.id.bigShou);
        midShouLayout = (RelativeLayout) findViewById(R.id.midShou);
        smallShouLayout = (RelativeLayout) findViewById(R.id.smallShou);


        // Created empty here; the handler and the adapters fill them after responses arrive.
        bigList = new ArrayList<Map<String, String>>();
        midList = new ArrayList<Map<String, String>>();
        smallList = new ArrayList<Map<String, String>>();

        // Inflated with no parent because it is handed to the lists as a footer in initViews.
        footerView = getLayoutInflater().inflate(R.layout.listview_foot_layout, null);


        // Ids from UserSession are taken only when non-empty, and are overwritten below if
        // AppState.industryParams holds a selection.
        if (UserSession.getInstance().bigIndustryId != null && UserSession.getInstance().bigIndustryId.length() > 0) {
            bigIndustryId = UserSession.getInstance().bigIndustryId;

        }
        if (UserSession.getInstance().midIndustryId != null && UserSession.getInstance().midIndustryId.length() > 0) {
            midIndustryId = UserSession.getInstance().midIndustryId;

        }
        if (UserSession.getInstance().smallIndustryId != null && UserSession.getInstance().smallIndustryId.length() > 0) {
            smallIndustryId = UserSession.getInstance().smallIndustryId;

        }
        // Must run after the buttons, layouts and footerView above are assigned, because initViews
        // uses them.
        initViews();

        chatService = NetworkTaskManager.getInstance();
        asService = ShareTaskManager.getInstance();
        // The handler is registered before the first request below, so that responses reach
        // MyInfoHandler.
        chatService.setHandler(handler);


        // A non-empty AppState.industryParams wins over the profile values in UserSession
        // for both the labels and the request.
        if (AppState.industryParams.size()!=0) {
            // If industryParams lacks a key these become null, because the non-empty check covers
            // only the map as a whole.
            bigIndustryId = AppState.industryParams.get("BigIndustryId");
            midIndustryId = AppState.industryParams.get("MidIndustryId");
            smallIndustryId = AppState.industryParams.get("SmallIndustryId");
            bigIndustryText.setText(AppState.industryParams.get("BigIndustryName"));
            midIndustryText.setText(AppState.industryParams.get("MidIndustryName"));
            if (StringUtils.isNotEmpty(AppState.industryParams.get("SmallIndustryName"))) {
                smallIndustryText.setText(AppState.industryParams.get("SmallIndustryName"));
            } else {
                // An empty small name is shown as "没有细分行业" rather than as a blank label.
                smallIndustryText.setText("没有细分行业");
            }
            // The mid list is requested for the selected big id; for example, id "12" gives
            // midIndustryUrl + "12".
            String req_url = ApiUrls.midIndustryUrl + bigIndustryId;
            chatService.requestFriendInfo(req_url, handler);
        } else {
            bigIndustryText.setText(UserSession.getInstance().bigIndustryName);
            midIndustryText.setText(UserSession.getInstance().midIndustryName);
            if (StringUtils.isNotEmpty(UserSession.getInstance().smallIndustryName)) {
                smallIndustryText.setText(UserSession.getInstance().smallIndustryName);
            } else {
                smallIndustryText.setText("没有细分行业");
            }
            // Reads the id straight from UserSession rather than from the field; a null id is
            // appended as the text "null".
            String req_url = ApiUrls.midIndustryUrl + UserSession.getInstance().bigIndustryId;
            chatService.requestFriendInfo(req_url, handler);
        }

        // Sent after the mid request has been queued; MyInfoHandler decides what message 9002
        // does.
        handler.sendEmptyMessage(9002);

        bigIndustryBtn.setOnClickListener(new MultiInfoToggleListener(this));
        midIndustryBtn.setOnClickListener(new BigIndustryToggleListener(this));
        smallIndustryBtn.setOnClickListener(new SmallIndustryToggleListener(this));

        listView.setOnItemClickListener(new BigIndustryItemClickListener(this));
        subListView.setOnItemClickListener(new MidIndustryItemClickListener(this));
        detListView.setOnItemClickListener(new SmallIndustryItemClickListener(this));

        updateBtn.setOnClickListener(new ConfirmClickListener(this));
        clearBtn.setOnClickListener(new ResetIndustryClickListener(this));

        bigShouLayout.setOnClickListener(new HideDropdownClickListener(this));
        midShouLayout.setOnClickListener(new MultiInfoResetListener(this));
        smallShouLayout.setOnClickListener(new ResetFilterClickListener(this));
    }

    @Override
    public void onDestroy() {
        // Clears the ImageLoader memory cache whenever this screen is destroyed.
        ImageLoader.getInstance().clearMemoryCache();
        MChatApplication.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.KEYCODE_BACK) {
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }
}
