/*
 * Shows a company's profile screen for the account id passed in the intent. onCreate lays out the
 * views, wires the back and grid-item listeners, and then sends two string requests through
 * HttpExecutor: one for profile data and one for certificate data. Each request gets a callback
 * that holds this activity. The views, the loading dialog, the two response lists and imageUrls
 * are visible to other classes in the package, so the callbacks and listeners given this activity
 * can reach them. refreshImageGrid is the step that pushes imageUrls into the picture grid.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.adapter.PicGridAdapter;
import com.tornerio.bean.response.CompanyCertificateResponse;
import com.tornerio.bean.response.CompanyInfoResponse;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.component.CustomGridView;

import java.util.ArrayList;

public class CompanyInfoActivity extends CommonBaseActivity {

    private ImageView titleBackText;
    private TextView titleMidText;
    TextView companyNameText;
    TextView creatTimeText;
    TextView typeText;
    TextView keyword1Text;
    private TextView keyword2Text;
    private TextView keyword3Text;
    TextView addressText;
    TextView introductionText;
    private LinearLayout keywordLayout1;
    private LinearLayout keywordLayout2;
    private LinearLayout keywordLayout3;
    private CustomGridView imageGridView;
    PicGridAdapter imageAdapter;
    RefreshLoadingDialog loadingDialog;
    ArrayList<CompanyInfoResponse> companyInfoList;
    ArrayList<CompanyCertificateResponse> certificateList;
    private String accountId;

    public ArrayList<String> imageUrls = new ArrayList<String>();

    /**
     * Must run after setContentView, because every findViewById here looks up a view in
     * company_info_layout. The title text comes from a string resource, and the back image takes
     * the initial focus at the end.
     */
    private void init() {

        titleBackText = (ImageView) findViewById(R.id.imageView_back);
        titleMidText = (TextView) findViewById(R.id.back_name);

        titleMidText.setText(getResources().getString(R.string.company_info_title));
        companyNameText = (TextView) findViewById(R.id.company_name_tx);
        creatTimeText = (TextView) findViewById(R.id.company_creat_time_tx);
        typeText = (TextView) findViewById(R.id.company_type_tx);
        keyword1Text = (TextView) findViewById(R.id.product_keyword_tx1);
        keyword2Text = (TextView) findViewById(R.id.product_keyword_tx2);
        keyword3Text = (TextView) findViewById(R.id.product_keyword_tx3);
        keywordLayout1 = (LinearLayout) findViewById(R.id.product_keyword_layout1);
        keywordLayout2 = (LinearLayout) findViewById(R.id.product_keyword_layout2);
        keywordLayout3 = (LinearLayout) findViewById(R.id.product_keyword_layout3);
        addressText = (TextView) findViewById(R.id.address_tx);
        introductionText = (TextView) findViewById(R.id.company_introduction_tx);
        imageGridView = (CustomGridView) findViewById(R.id.imageGridView);

        titleBackText.setOnClickListener(new CompanyInfoBackListener(this));

        imageGridView.setOnItemClickListener(new CompanyInfoItemClickListener(this));

        titleBackText.requestFocus();
    }

    /**
     * Issues the profile request. Nothing is returned; the response is handed to
     * CompanyInfoCallback2, which was built with this activity.
     */
    private void getDataFromServer(String url) {

        HttpExecutor.getInstance().requestString(url, new CompanyInfoCallback2(this));
    }

    /**
     * Needs imageGridView, so it must run after init. The first call builds a PicGridAdapter over
     * imageUrls and attaches it to the grid. Each later call only tells that same adapter its data
     * changed, so new URLs reach the grid by changing imageUrls and calling this again rather than
     * by setting a new adapter.
     */
    final void refreshImageGrid(){
        if (imageAdapter == null) {
            imageAdapter = new PicGridAdapter(this,imageUrls);
            imageGridView.setAdapter(imageAdapter);
        } else {
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Certificate request; its response goes to CompanyCertificateCallback, built with this
     * activity.
     */
    private void loadCertificateData(String url){
        HttpExecutor.getInstance().requestString(url, new CompanyCertificateCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_info_layout);

        // If the "AccountID" extra is absent, accountId is null, and both URLs below end in the
        // text "null", since Java string concatenation prints a null reference that way.
        accountId = getIntent().getStringExtra("AccountID");
        init();
        loadingDialog = new RefreshLoadingDialog(this);
        // The profile URL adds an AccountId= parameter, while the certificate URL appends the bare
        // id to its base. The dialog is created before the first request and shown right after
        // that request is sent.
        getDataFromServer(ApiUrls.COMPANY_INFO_URL + "AccountId=" + accountId);
        loadingDialog.show();
        loadCertificateData(ApiUrls.COMPANY_CERTIFICATE_URL + accountId);

    }
}
