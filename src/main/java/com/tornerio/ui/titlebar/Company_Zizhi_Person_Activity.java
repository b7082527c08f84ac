/*
 * Shows the qualification certificates of one customer in a list and lets that customer publish
 * new ones. onCreate builds the views, shows a loading dialog, reads the account and customer ids
 * from the launching Intent, shows the publish button only when the customer id matches the
 * logged-in session's id, and posts message 4455 to the handler. Listener, adapter, handler and
 * callback objects are separate classes built around this activity and work on its package-visible
 * fields, mainly certificates, imageUrls and certificateAdapter. When the publish screen returns
 * under request code 0, the form is posted through HttpPostFormService and a local copy is
 * inserted at the top of the list at once.
 */
package com.tornerio.ui.titlebar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.response.CompanyCertificateResponse;
import com.tornerio.dialog.DelMsgSelectDialog2;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.popup.CommentSender;
import com.tornerio.service.HttpPostFormService;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Company_Zizhi_Person_Activity extends CommonBaseActivity {

    Context context = this;
    LinearLayout containerLayout;
    private ListView certListView;
    private TextView publishButton;
    private ImageView titleLeftIcon;
    ScrollView commentScrollView;
    CommentSender helper;
    LinearLayout emptyLayout;
    int screenWidth;
    private NetworkTaskManager requestService;
    SimpleListAdapter certificateAdapter;
    RefreshLoadingDialog loadingDialog;
    String accountId = "";
    String customerId = "";
    DelMsgSelectDialog2 confirmDialog;

    /**
     * Backing list of the adapter itself, so adding to it and then calling notifyDataSetChanged is
     * enough to refresh the ListView.
     */
    ArrayList<CompanyCertificateResponse> certificates = new ArrayList<CompanyCertificateResponse>();
    /**
     * Rebuilt from certificates after each local insert, one entry per certificate in the same
     * order, so an index into one list matches the other.
     */
    ArrayList<String> imageUrls = new ArrayList<String>();

    int pageIndex;
    /**
     * Set to true as soon as a submission starts.
     */
    boolean submitting = false;
    ArrayList<CompanyCertificateResponse> localCertificates = new ArrayList<CompanyCertificateResponse>();

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * Bound to this activity; it receives the 4455 message from onCreate and is handed to
     * HttpPostFormService as the target for its replies.
     */
    Handler handler = new PersonCertificateHandler(this);

    private void initViews() {
        certListView = (ListView) findViewById(R.id.company_zizhi_listview);
        // A transparent selector removes the default highlight that a ListView draws on the tapped
        // row.
        certListView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // The adapter wraps the certificates list object rather than a copy, which is why
        // onActivityResult can change the list in place.
        certificateAdapter = new PersonCertificateAdapter(this,context,
                R.layout.company_zizhi_gridview_item_layout, certificates);

        certListView.setAdapter(certificateAdapter);

        containerLayout = (LinearLayout) findViewById(R.id.contain);
        titleLeftIcon = (ImageView) findViewById(R.id.title_left_iv);

        TextView titleText = (TextView) findViewById(R.id.title_mid_tv);
        titleText.setText(getResources().getString(R.string.company_qualification));
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels; // 宽度(PX)
        emptyLayout = (LinearLayout) findViewById(R.id.company_zizhi_null_layout);

        commentScrollView = (ScrollView) findViewById(R.id.comment_scrollview);

        publishButton = (TextView) findViewById(R.id.enterbt);
        publishButton.setText(getResources().getString(R.string.pulish));
        // Made visible here, but onCreate hides it again when the page belongs to another
        // customer.
        publishButton.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the string to HttpExecutor.requestString; the reply goes to a
     * PersonCertificateListCallback bound to this activity.
     */
    final void uploadImage(String filePath)
    {
        HttpExecutor.getInstance().requestString(filePath, new PersonCertificateListCallback(this));
    }

    /**
     * Posts the certificate as a multipart form: a fixed __VIEWSTATE value and Button1=Submit
     * travel with the name, organisation, dates, the session's customer id (sent as both UserId
     * and UserCustomerId) and the application's UserKey.
     */
    private void submitCertificate(String imagePath, String name,String jigou,String startTime, String endTime )
    {
        submitting = true;

        Map<String,String> initParams = new HashMap<String,String>();
        initParams.put("__VIEWSTATE", "v+c6w8wPbPPkcX5dfv3CAvM7IxQKLXmeoz+P3A3Oy9kQ9s01Z6pT+J/Q4F00ZImfktoyfmQNK65wKdFiRb5Thd3QChBYxfgZUbqh88KVud/Gy536SWvBNA==");
        initParams.put("UserId", UserSession.getInstance().userCustomerId);
        initParams.put("certname", name);
        initParams.put("organ",jigou);
        initParams.put("startdate",startTime);
        initParams.put("enddate",endTime);

        initParams.put("Button1", "Submit");

        initParams.put("UserCustomerId", UserSession.getInstance().userCustomerId);
        initParams.put("UserKey", MChatApplication.getInstance().UserKey);

        Map<String, String> fileParams = new HashMap<String,String>();
        // The "img" file field is always present; with an empty path it is sent as an empty
        // string, so the file list below always has exactly one entry.
        if(imagePath.length() > 0) {
            fileParams.put("img",imagePath);
        } else {
            fileParams.put("img","");
        }

        // The service Intent carries no extras, so the URL, fields, files and handler reach the
        // service only through this configureWithFiles call, which must come before startService.
        HttpPostFormService.configureWithFiles(ApiUrls.QUALIFICATION_IMAGE_UPLOAD, initParams, fileParams, new ArrayList<String>(fileParams.values()), this, handler);

        Intent service = new Intent();
        service.setClass(this, HttpPostFormService.class);
        startService(service);
    }

    /**
     * Same request pattern as uploadImage, but the reply goes to a
     * PersonCertificateDeleteCallback.
     */
    final void uploadAvatar( String id)
    {
        HttpExecutor.getInstance().requestString(id, new PersonCertificateDeleteCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode)
        {
            // Request code 0 is the publish screen; the extra keys read below are the ones
            // Company_Zizhi_Public_Activity puts on its result Intent.
            case 0:
            {
                if (RESULT_OK == resultCode)
                {
                    // 正常申请：提交到服务器

                    String strContent = data.getStringExtra("content");
                    String imagePath = data.getStringExtra("imgPath");
                    String jigouname = data.getStringExtra("jigouname");
                    String startime = data.getStringExtra("startime");
                    String endtime = data.getStringExtra("endtime");

                    submitCertificate(imagePath, strContent,jigouname,startime,endtime);

                    // 添加本地，以便显示

                    CompanyCertificateResponse certificate = new CompanyCertificateResponse();
                    certificate.setID("");
                    certificate.setImg("");
                    certificate.setCertname(strContent);

                    certificate.setOrgan(jigouname);
                    certificate.setStartdate(startime);
                    certificate.setEnddate(endtime);
                    certificate.setSysdate("");
                    certificate.setUploadFile(imagePath);

                    if( certificates != null ) {
                        // Inserting at index 0 puts the new certificate at the top of the list.
                        certificates.add(0, certificate);
                    } else {
                        certificates.add(0, certificate);
                    }

                    // The list now has at least one entry, so the list view replaces the
                    // empty-state layout.
                    commentScrollView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);

                    if( imageUrls != null )
                        imageUrls.clear();
                    // A placeholder contributes an empty string here, keeping imageUrls
                    // index-aligned with certificates, e.g. two server items plus one new one give
                    // three URLs with "" first.
                    for(int i=0;i<certificates.size();i++) {
                        imageUrls.add( certificates.get(i).getImg());
                    }

                    if( certificateAdapter != null )
                        certificateAdapter.notifyDataSetChanged();
                }
                break;
            }

            default:
                break;
        }

        // The superclass is called for every request code, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.company_zizhi_person_layout);

        initViews();

        requestService = NetworkTaskManager.getInstance();
        loadingDialog = new RefreshLoadingDialog(context);
        // The loading dialog is shown before message 4455 is posted to the handler.
        loadingDialog.show();

        Intent intent = getIntent();
        accountId = intent.getStringExtra("AccountID");
        customerId = intent.getStringExtra("UserCustomerId");

        // Only the owner of the page may publish, so the button is hidden when the viewed customer
        // differs from the logged-in one.
        if( customerId.equals(UserSession.getInstance().userCustomerId) ) {
            publishButton.setVisibility(View.VISIBLE);
        } else {
            publishButton.setVisibility(View.GONE);
        }

        handler.sendEmptyMessage(4455);


        // Registered with the application's activity list here and removed again in onDestroy.
        MChatApplication.addActivity(Company_Zizhi_Person_Activity.this);

        certListView.setOnItemClickListener(new PersonCertificateClickListener(this));
        certListView.setOnItemLongClickListener(new PersonCertificateLongClickListener(this));
        titleLeftIcon.setOnClickListener(new PersonActivityBackListener(this));
        publishButton.setOnClickListener(new PersonCertificateUploadListener(this));
    }

    @Override
    protected void onDestroy() {
        MChatApplication.removeActivity(Company_Zizhi_Person_Activity.this);
        super.onDestroy();
    }

}
