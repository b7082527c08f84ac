/*
 * Shows one patent's details for the id passed in the intent. onCreate lays out the views, and
 * initViews binds the text fields, creates the loading dialog and calls loadDetail. loadDetail
 * shows the dialog and sends the request with a CompanyPatentDetailCallback that holds this
 * activity. The text fields and dialog are visible to the package, so that callback can reach
 * them. joinOrDash turns a list of strings into one display value.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.List;

public class CompanyPatentDetailActivity extends CommonBaseActivity implements View.OnClickListener {

    private ImageView backIcon;
    TextView patentTitle;
    TextView applicationNumber;
    TextView applicationDate;
    TextView publicationNumber;
    TextView publicationDate;
    TextView companyNameText;
    TextView agencyCompany;
    TextView inventorText;
    TextView kindCodeText;
    TextView sortNumberText;
    TextView sortNameText;
    TextView legalStatusText;
    TextView describeText;
    RefreshLoadingDialog loadingDialog;

    /**
     * The empty default is replaced in initViews by the extra, which is null when absent, so the
     * URL would then end in patentID=null.
     */
    private String patentId = "";

    /**
     * Joins every entry with no separator and returns "-" when the joined text is empty. Examples:
     * ["A","B"] gives "AB", while an empty list or [""] gives "-". A null entry adds the text
     * "null", and a null list throws when the loop starts.
     */
    final String joinOrDash(List<String> source){
        String result = "";
        for(String name:source){
            result += name;
        }
        if(TextUtils.isEmpty(result)){
            result = "-";
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_patent_detail);
        initViews();
    }

    private void initViews() {
        TextView titleMidText = (TextView) findViewById(R.id.title_mid_tv);
        backIcon = (ImageView) findViewById(R.id.title_left_iv);
        backIcon.setOnClickListener(this);
        titleMidText.setText("专利详细");
        patentId = getIntent().getStringExtra("patentId");

        patentTitle = (TextView) findViewById(R.id.tv_patent_title);
        applicationNumber = (TextView) findViewById(R.id.tv_applicationNumber);
        applicationDate = (TextView) findViewById(R.id.tv_applicationDate);
        publicationNumber = (TextView) findViewById(R.id.tv_publicationNumber);
        publicationDate = (TextView) findViewById(R.id.tv_publicationDate);
        companyNameText = (TextView) findViewById(R.id.tv_company_name);
        agencyCompany = (TextView) findViewById(R.id.tv_agency_company);
        inventorText = (TextView) findViewById(R.id.tv_inventor);
        kindCodeText = (TextView) findViewById(R.id.tv_kindCodeDesc);
        sortNumberText = (TextView) findViewById(R.id.tv_sort_number);
        sortNameText = (TextView) findViewById(R.id.tv_sort_name);
        legalStatusText = (TextView) findViewById(R.id.tv_legalStatusDesc);
        describeText = (TextView) findViewById(R.id.tv_describe);
        // The dialog must exist before loadDetail on the next line, which shows it before sending
        // the request.
        loadingDialog = new RefreshLoadingDialog(this);

        loadDetail();
    }

    /**
     * patentId goes into the URL without encoding, and no user-id parameter is appended here. The
     * response is handed to the callback rather than returned.
     */
    private void loadDetail() {
        loadingDialog.show();
        String url = ApiUrls.COMPANY_DATA_URL + "Method=PatentDetail&patentID=" + patentId;
        HttpExecutor.getInstance().requestString(url, new CompanyPatentDetailCallback(this));
    }

    @Override
    public void onClick(View view) {
        // Only the back icon's id is handled, and it closes the screen.
        switch (view.getId()){
            case R.id.title_left_iv:
                finish();
                break;
        }
    }
}
