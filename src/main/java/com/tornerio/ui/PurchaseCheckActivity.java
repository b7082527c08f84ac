/*
 * Sends a purchase request built from its starting intent and keeps a waiting screen with an
 * animated image up while the reply is handled. onCreate takes one of two paths: a form submit
 * through HttpPostFormService when the intent carries a "paramMap", or a keyed request to
 * publishPurchaseUrl whose reply goes to PurchaseCheckCallback. The shared handler gets message
 * 200 right after either request starts. parseSupplierData turns a reply string into supplier
 * fields and then starts a progress runnable. Leaving by the back key or the title icon goes
 * through a confirm dialog first.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.tornerio.dialog.ButtonClickListener;
import com.tornerio.dialog.EditDialog;
import com.tornerio.service.HttpPostFormService;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class PurchaseCheckActivity extends CommonBaseActivity implements View.OnClickListener, ButtonClickListener {
    /**
     * Resource ids of the twenty image slots in the layout, in order from 1 to 20.
     */
    int[]            imageViewIds = { R.id.ImageView1, R.id.ImageView2, R.id.ImageView3, R.id.ImageView4, R.id.ImageView5,
            R.id.ImageView6, R.id.ImageView7, R.id.ImageView8, R.id.ImageView9, R.id.ImageView10, R.id.ImageView11,
            R.id.ImageView12, R.id.ImageView13, R.id.ImageView14, R.id.ImageView15, R.id.ImageView16, R.id.ImageView17,
            R.id.ImageView18, R.id.ImageView19, R.id.ImageView20 };

    /**
     * 是否切换到前台
     */
    boolean          resumed      = false;
    /**
     * Created on the first exit request and reused afterwards; each of its two callbacks dismisses
     * it.
     */
    private EditDialog exitDialog     ;
    /**
     * Body of the publish request, filled in onCreate only when no prebuilt form map came with the
     * intent.
     */
    private Map<String, String> purchaseParams=new HashMap<>();

    /**
     * Used only when the intent carried a "paramMap"; the file map is sent along with it.
     */
    private void submitForm()
    // 提交表单
    {
        // The URL, both maps, this context and the handler are handed to the service before it is
        // started, so its configuration is in place when startService runs.
        HttpPostFormService.configure(ApiUrls.UNIT_SUBMIT, requestParams, fileParams,this,handler);
        Intent it = new Intent();
        it.setClass(this, HttpPostFormService.class);
        this.startService(it);
    }

    /**
     * Expects text of the form name@...@ids: the part before the first "@" becomes supplierName
     * and the part after the last "@" is split on commas. For "abc@7,9" this gives supplierName
     * "abc", supplierIds {"7","9"} and supplierCount 2. Text without any "@" changes nothing.
     */
    final void parseSupplierData(String temp) {
        int i = temp.indexOf("@");
        if (i != -1) {
            supplierName = temp.substring(0, i);
            String temp2 = temp.substring(temp.lastIndexOf("@") + 1);
            if (StringUtils.isEmpty(temp2)) {
                // Nothing follows the last "@": message 300 is posted to the handler after two
                // seconds instead of starting the progress thread.
                handler.sendEmptyMessageDelayed(300, 2000L);
            } else {
                supplierIds  = temp2.split(",");
                supplierCount = supplierIds.length;
                // Runs on a new thread so the progress work stays off the UI thread; the runnable
                // receives this activity.
                new Thread(new MatchProgressRunnable(this)).start();
            }
        }

    }

    /**
     * Both maps are replaced in onCreate by the "paramMap" and "fileMap" extras and become null
     * when those extras are missing.
     */
    private Map<String, String> requestParams=new HashMap<>();
    private Map<String, String> fileParams=new HashMap<>();
    String message = "";
    String[] supplierIds;
    int    retryCount    = 0;
    int    supplierCount = 0;
    String supplierName  ;
    TextView  checkText;
    int progress=0;
    TextView subText;
    boolean checking;

     /**
      * Built with this activity; this class sends it message ids 200 and 300.
      */
     Handler handler =new PurchaseCheckHandler(this);

    private void requestData(String url,Map<String,String> params){
      HttpExecutor.getInstance().requestWithParams(url,params,this,new PurchaseCheckCallback(this));
    }

    /**
     * The same dialog is reused, and its listener, title, message and button texts are set again
     * on every show; onLeftClick leaves the screen, onRightClick only closes the dialog.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new EditDialog(this);
        }
        exitDialog.setListener(this);
        exitDialog.setTitle(R.string.point_out);
        exitDialog.setMessage("正在为您匹配供应商，确定退出吗?");
        exitDialog.setButtonTexts("退出", "继续匹配");
        exitDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                showExitDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_check_layout);

        MChatApplication.addActivity(this);
        checkText = (TextView) findViewById(R.id.check_text);
        subText =(TextView) findViewById(R.id.text2);
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.tip);
        shake.setInterpolator(new LinearInterpolator());
        findViewById(R.id.image_view).startAnimation(shake);
        ((TextView) findViewById(R.id.title_mid_tv)).setText(getResources().getString(R.string.procurement_will));
        findViewById(R.id.title_left_iv).setOnClickListener(this);
        // Null location fields in the shared session are replaced with empty strings, so later
        // reads see "" rather than null.
        if (UserSession.getInstance().longitude == null) {
            UserSession.getInstance().longitude = "";
        }
        if (UserSession.getInstance().latitude == null) {
            UserSession.getInstance().latitude = "";
        }
        if (UserSession.getInstance().address == null) {
            UserSession.getInstance().address = "";
        }

        // A missing "paramMap" extra gives null here, which selects the publish path below instead
        // of the form submit.
        requestParams = (HashMap<String, String>) getIntent().getSerializableExtra("paramMap");
        fileParams = (HashMap<String, String>) getIntent().getSerializableExtra("fileMap");
        if (requestParams != null) {
            submitForm();
        } else {
            purchaseParams.put("AccountID", UserSession.getInstance().accountId);
            purchaseParams.put("UserCustomerId", UserSession.getInstance().userCustomerId);
            String yuming = getIntent().getStringExtra("text2");
            purchaseParams.put("ProductKey", yuming);
            String ph = getIntent().getStringExtra("text3");
            purchaseParams.put("Model", ph);
            String shuliang = getIntent().getStringExtra("purchase_num");
            purchaseParams.put("CaiGouCount", shuliang);
            String xuqiudidian = getIntent().getStringExtra("purchase_address");
            purchaseParams.put("CaiGouAddress", xuqiudidian);
            String xuqiuxinxi = getIntent().getStringExtra("purchase_desc");
            purchaseParams.put("CaiGouInfo", xuqiuxinxi);
            String jiesushijian = getIntent().getStringExtra("purchase_time");
            purchaseParams.put("CaiGouJieSuTime", jiesushijian);
            // Client type, longitude and latitude are fixed strings here ("1", "0", "0"), not the
            // session values prepared above.
            String leixing = "1";
            purchaseParams.put("ClientType", leixing);
            String jing1 = "0";
            purchaseParams.put("JingDu", jing1);
            String wei1 = "0";
            purchaseParams.put("WeiDu", wei1);
            purchaseParams.put("UserKey", MChatApplication.getInstance().UserKey);
            String mob = getIntent().getStringExtra("mobilephone");
            purchaseParams.put("MobilePhone", mob);
            String p = getIntent().getStringExtra("code");
            purchaseParams.put("LastCode", p);
            requestData(ApiUrls.publishPurchaseUrl,purchaseParams);
        }
        // resumed is set only here and cleared again in onPause.
        resumed = true;
        // Message 200 goes out right after the request starts, whichever of the two paths was
        // taken.
        handler.sendEmptyMessage(200);

    }

    @Override
    protected void onDestroy() {
        MChatApplication.removeActivity(this);
        super.onDestroy();
        checkText.clearAnimation();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key opens the dialog; returning true keeps the
        // default back handling from finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick() {
        // Sets a static flag on NewPurchaseTimelyActivity before leaving; exitDialog is non-null
        // here because this listener is registered only in showExitDialog.
        NewPurchaseTimelyActivity.needReset = true;
        exitDialog.dismiss();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onRightClick() {
        exitDialog.dismiss();
    }

}
