package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.bean.CommonCompanyItem;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.tornerio.view.DampView;
import com.tornerio.view.SoleImageView;
import com.example.ui.R;
import com.galvanix.ichat.activity.ChatFriendMessageActivity;
import com.galvanix.ichat.activity.MapViewActivity;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.component.MGridView;
import com.galvanix.ichat.util.StringUtils;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 公司信息
 */
public class SearchCompanyInfomationActivity extends CommonBaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private LinearLayout patentLayout;
    private LinearLayout copyrightLayout;
    private LinearLayout brandLayout;
    private LinearLayout certificateLayout;
    private LinearLayout developHistoryLayout;
    private LinearLayout companyNewsLayout;
    private LinearLayout companyJobLayout;

    private ImageView businessFilesImage;
    private ImageView investorImage;
    private ImageView affiliatedImage;
    private ImageView annualReportsImage;
    private ImageView courtDecisionImage;
    private ImageView creditImage;
    private ImageView personEnforcedImage;
    private ImageView patentImage;
    private ImageView copyrightImage;
    private ImageView brandImage;
    private ImageView certificateImage;
    private ImageView developHistoryImage;
    private ImageView companyNewsImage;
    private ImageView companyJobImage;
    private TextView titleText;
    private ImageView backIcon;
    ImageView cardArrowImage;

    SoleImageView headerImage;
    SoleImageView sendMessageImage;
    private DampView dampView;
    /**
     * Raw JSON from the "companyBean" extra, parsed once in initViews.
     */
    private String companyBeanJson;
    TextView companyNameText;
    TextView addressText;
    TextView phoneText;
    TextView contactText;
    LinearLayout addressLayout;

    private LinearLayout companyInfoLayout;
    LinearLayout phoneLayout;
    LinearLayout contactLayout;
    private LinearLayout productTopLayout;

    MGridView productGridView;

    private LinearLayout businessFilesLayout;
    private LinearLayout investorLayout;
    private LinearLayout affiliatedLayout;
    private LinearLayout annualReportsLayout;
    private LinearLayout courtNoticeLayout;
    private LinearLayout courtDecisionLayout;
    private LinearLayout creditLayout;
    private LinearLayout personEnforcedLayout;

    private ArrayList<String> names = new ArrayList<>();

    /**
     * Company detail read by the base-info, business-file, investor, affiliated, annual-report,
     * certificate and product handlers. Most of those branches check it and its types for null
     * before reading.
     */
    CommonCompanyItem companyItem;
    private String companyName;
    private String bgImageUrl;
    /**
     * Read from the "CompanyID" key. It goes into the detail URL and into the extras of every
     * screen that takes a name and ID.
     */
    private String companyId;
    private String accountId;
    /**
     * Read from "UserCustomerId" in the JSON and passed on to the chat screen.
     */
    String userCustomerId;
    private String legalPersonName;
    String othersId;
    LinearLayout productLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_companyinfomation_layout);

        // getStringExtra returns null when the extra is absent. Parsing waits until initViews has
        // bound every view, so the hide branches there can act on them.
        companyBeanJson = getIntent().getStringExtra("companyBean");
        initViews();
    }

    /**
     * Binds views before parsing, so each value from the JSON either fills an already-found row or
     * hides it. This must run after setContentView.
     */
    private void initViews() {
        dampView = (DampView) findViewById(R.id.dampview);
        productLayout = (LinearLayout) findViewById(R.id.item_search_product_layout);

        backIcon = ((ImageView) findViewById(R.id.title_left_iv));
        cardArrowImage = ((ImageView) findViewById(R.id.iv_card_arrow));
        backIcon.setOnClickListener(this);
        titleText = ((TextView) findViewById(R.id.title_mid_tv));
        titleText.setText("企业信息");

        headerImage = (SoleImageView) findViewById(R.id.search_layout_header_image);
        headerImage.setImageResource(R.drawable.company_detail_bg);
        sendMessageImage = (SoleImageView) findViewById(R.id.iv_send_message);
        sendMessageImage.setOnClickListener(this);

        companyNameText = ((TextView) findViewById(R.id.item_search_companyname));
        addressText = ((TextView) findViewById(R.id.item_search_companyinfo_address));
        phoneText = ((TextView) findViewById(R.id.item_search_companyinfo_iphone));
        contactText = ((TextView) findViewById(R.id.item_search_companyinfo_contact));

        companyInfoLayout = (LinearLayout) findViewById(R.id.item_search_companyinfo_layout);
        companyInfoLayout.setOnClickListener(this);
        contactLayout = (LinearLayout) findViewById(R.id.item_search_companyinfo_contact_layout);
        phoneLayout = (LinearLayout) findViewById(R.id.item_search_companyinfo_iphone_layout);
        addressLayout = (LinearLayout) findViewById(R.id.item_search_companyinfo_address_layout);
        addressLayout.setOnClickListener(this);
        productTopLayout = (LinearLayout) findViewById(R.id.item_product_top_layout);
        productTopLayout.setOnClickListener(this);


        // Product grid taps go to onItemClick, which maps the tapped position onto companyItem's
        // product list.
        productGridView = (MGridView) findViewById(R.id.item_search_product_gridview);
        productGridView.setOnItemClickListener(this);

        businessFilesLayout = (LinearLayout) findViewById(R.id.ll_business_files);
        investorLayout = (LinearLayout) findViewById(R.id.ll_investor);
        affiliatedLayout = (LinearLayout) findViewById(R.id.ll_affiliated_enterprise);
        annualReportsLayout = (LinearLayout) findViewById(R.id.ll_annual_reports);
        courtNoticeLayout = (LinearLayout) findViewById(R.id.ll_court_notice);
        courtDecisionLayout = (LinearLayout) findViewById(R.id.ll_court_decision);
        creditLayout = (LinearLayout) findViewById(R.id.ll_credit_information);
        personEnforcedLayout = (LinearLayout) findViewById(R.id.ll_person_enforced);
        patentLayout = (LinearLayout) findViewById(R.id.ll_patent);
        copyrightLayout = (LinearLayout) findViewById(R.id.ll_copyright);
        brandLayout = (LinearLayout) findViewById(R.id.ll_brand);
        certificateLayout = (LinearLayout) findViewById(R.id.ll_companyzz_layout);
        developHistoryLayout = (LinearLayout) findViewById(R.id.ll_development_history);
        companyNewsLayout = (LinearLayout) findViewById(R.id.ll_company_news);
        companyJobLayout = (LinearLayout) findViewById(R.id.ll_company_job);

        businessFilesImage = (ImageView) findViewById(R.id.iv_business_files);
        investorImage = (ImageView) findViewById(R.id.iv_investor);
        affiliatedImage = (ImageView) findViewById(R.id.iv_affiliated_enterprise);
        annualReportsImage = (ImageView) findViewById(R.id.iv_annual_reports);
        courtDecisionImage = (ImageView) findViewById(R.id.iv_court_decision);
        creditImage = (ImageView) findViewById(R.id.iv_credit_information);
        personEnforcedImage = (ImageView) findViewById(R.id.iv_person_enforced);
        patentImage = (ImageView) findViewById(R.id.iv_patent);
        copyrightImage = (ImageView) findViewById(R.id.iv_copyright);
        brandImage = (ImageView) findViewById(R.id.iv_brand);
        certificateImage = (ImageView) findViewById(R.id.iv_companyzz_layout);
        developHistoryImage = (ImageView) findViewById(R.id.iv_development_history);
        companyNewsImage = (ImageView) findViewById(R.id.iv_company_news);
        companyJobImage = (ImageView) findViewById(R.id.iv_company_job);


        // Each row layout sends its taps to onClick, which switches on the view ID.
        developHistoryLayout.setOnClickListener(this);
        brandLayout.setOnClickListener(this);
        copyrightLayout.setOnClickListener(this);

        companyNewsLayout.setOnClickListener(this);
        companyJobLayout.setOnClickListener(this);
        patentLayout.setOnClickListener(this);
        personEnforcedLayout.setOnClickListener(this);
        businessFilesLayout.setOnClickListener(this);
        certificateLayout.setOnClickListener(this);
        investorLayout.setOnClickListener(this);
        affiliatedLayout.setOnClickListener(this);
        annualReportsLayout.setOnClickListener(this);
        courtDecisionLayout.setOnClickListener(this);
        creditLayout.setOnClickListener(this);

        // optString returns an empty string for a missing key, so an absent field and an empty one
        // both take the hide branch. Only a string that is not valid JSON reaches the catch, which
        // happens before any field is read, so every row keeps its layout state.
        try {
            final JSONObject object = new JSONObject(companyBeanJson);
            companyName = object.optString("CompanyName");
            bgImageUrl = object.optString("BgImageUrl");
            companyId = object.optString("CompanyID");
            accountId = object.optString("AccountID");

            userCustomerId = object.optString("UserCustomerId");
            legalPersonName = object.optString("LegalPersonName");
            if (StringUtils.isNotEmpty(companyName)) {
                companyNameText.setText(companyName);
                // The detail request goes out only when a name is present. It is keyed on
                // companyId as well as the name, so companyId must be parsed before this call.
                loadCompanyDetail(companyName);
            } else {
                companyNameText.setVisibility(View.GONE);
            }
            if (StringUtils.isNotEmpty(object.optString("CompanyAddress"))) {
                addressText.setText(object.optString("CompanyAddress"));
            } else {
                addressLayout.setVisibility(View.GONE);
            }

            // The contact row shows the legal person's name, the same value kept in
            // legalPersonName for the chat screen.
            if (StringUtils.isNotEmpty(object.optString("LegalPersonName"))) {
                contactText.setText(object.optString("LegalPersonName"));
            } else {
                contactLayout.setVisibility(View.GONE);
            }

            if (StringUtils.isNotEmpty(object.optString("MobilePhone"))) {
                phoneText.setText(object.optString("MobilePhone"));
            } else {
                phoneLayout.setVisibility(View.GONE);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a GET URL from companyQueryUrl with methodData=GSQueryDetail, the URL-encoded name,
     * the raw companyId and the signed-in user's id from UserSession. It logs the URL under the
     * tag "dev" and hands the string request to HttpExecutor with a CompanyInfoCallback bound to
     * this activity. The one-argument URLEncoder.encode uses the platform default charset, and it
     * turns a space in the name into '+'.
     */
    private void loadCompanyDetail(String cName) {

        String url = ApiUrls.companyQueryUrl+"methodData=GSQueryDetail"
                +"&cName="+ URLEncoder.encode(cName)+"&cId="+companyId+"&UserCustomerId="+ UserSession.getInstance().userCustomerId;
        Logger.error("dev","url:"+url);

        HttpExecutor.getInstance().requestString(url, new CompanyInfoCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.item_search_companyinfo_layout:
                // The base-info screen opens only when the detail carries at least one base-info
                // entry; otherwise the tap does nothing.
                if (companyItem != null && companyItem.getTypes() != null && companyItem.getTypes().getBaseInfo() != null
                        && companyItem.getTypes().getBaseInfo().size() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(this, CompanyInfoDeatilActivity.class);
                    intent.putExtra("companyItem", companyItem);
                    intent.putExtra("forCompanyKey", 1);
                    startActivity(intent);
                }

                break;
            case R.id.ll_business_files:
                Intent intent1 = new Intent();
                intent1.setClass(this, CompanyInfoDeatilActivity.class);
                // Unlike the base-info row, this screen opens even without detail data, just
                // without the companyItem and key extras.
                if (companyItem != null && companyItem.getTypes() != null) {
                    intent1.putExtra("companyItem", companyItem);
                    intent1.putExtra("forCompanyKey", 2);
                }
                startActivity(intent1);
                break;
            case R.id.item_product_top_layout:
                // The first product is used only for its AccountID and UserCustomerId; the title
                // and the remaining extras are fixed strings.
                CommonCompanyItem.TypesEntity.ProductListBean bean = companyItem.getTypes().getProducts().get(0);
                Intent intent4 = new Intent();
                intent4.setClass(this, CompanyProductList.class);
                String productAccountId = bean.getAccountID() + "";
                intent4.putExtra("AccountID", productAccountId);
                intent4.putExtra("hasHongdian", "0");
                intent4.putExtra("infoType", "1");
                intent4.putExtra("UserCustomerId", "" + bean.getUserCustomerId());
                intent4.putExtra("companyName", "产品橱窗");
                intent4.putExtra("iscomfromMy", "1");
                intent4.putExtra("from", "1");
                intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent4);

                break;
            case R.id.ll_companyzz_layout:
                Intent intent6 = new Intent();
                intent6.setClass(this, CompanyImgActivity.class);
                intent6.putExtra("isLogo", false);
                intent6.putExtra("isOtherCompany", true);
                // The first certificate's UserCustomerId goes out under the key "AccountId". With
                // no certificate, the image screen gets isEmpty=true instead.
                if (companyItem != null && companyItem.getTypes() != null && companyItem.getTypes().getCertificate() != null
                        && companyItem.getTypes().getCertificate().size() > 0 && companyItem.getTypes().getCertificate().get(0) != null) {
                    intent6.putExtra("AccountId", companyItem.getTypes().getCertificate().get(0).getUserCustomerId());
                } else {
                    intent6.putExtra("isEmpty", true);
                }
                startActivity(intent6);
                break;
            case R.id.ll_investor:
                Intent intent = new Intent();
                intent.setClass(this, CompanyInfoDeatilActivity.class);
                // Investors and affiliated firms share forCompanyKey 3 and are told apart by
                // investTag, 1 for investors and 2 for affiliated firms.
                if (companyItem != null && companyItem.getTypes() != null) {
                    intent.putExtra("companyItem", companyItem);
                    intent.putExtra("forCompanyKey", 3);
                    intent.putExtra("investTag", 1);
                }

                startActivity(intent);
                break;
            case R.id.ll_affiliated_enterprise:
                Intent intent2 = new Intent();
                intent2.setClass(this, CompanyInfoDeatilActivity.class);
                if (companyItem != null && companyItem.getTypes() != null) {
                    intent2.putExtra("companyItem", companyItem);
                    intent2.putExtra("forCompanyKey", 3);
                    intent2.putExtra("investTag", 2);
                }
                startActivity(intent2);
                break;
            case R.id.ll_annual_reports:
                Intent intent3 = new Intent();
                intent3.setClass(this, CompanyInfoDeatilActivity.class);
                // Annual reports use forCompanyKey 4. The codes sent to that screen are 1 for base
                // info, 2 for business files, 3 for investment and 4 for annual reports.
                if (companyItem != null && companyItem.getTypes() != null) {
                    intent3.putExtra("companyItem", companyItem);
                    intent3.putExtra("forCompanyKey", 4);
                }
                startActivity(intent3);
                break;
            case R.id.ll_court_decision:
                // This row and the rows below it do not read companyItem. They pass only the name
                // and ID parsed from the JSON.
                Intent intent5 = new Intent();
                intent5.putExtra("companyName", companyName);
                intent5.putExtra("companyID", companyId);
                intent5.setClass(this, CompanyLawsuitActivity.class);
                startActivity(intent5);
                break;
            case R.id.ll_credit_information:
                Intent intent7 = new Intent();
                intent7.putExtra("companyName", companyName);
                intent7.putExtra("companyID", companyId);
                intent7.setClass(this, CompanyDishonestActivity.class);
                startActivity(intent7);
                break;
            case R.id.ll_person_enforced:
                Intent intent8 = new Intent();
                intent8.putExtra("companyName", companyName);
                intent8.putExtra("companyID", companyId);
                intent8.setClass(this, PersonInfocedActivity.class);
                startActivity(intent8);
                break;
            case R.id.ll_patent:
                Intent intent9 = new Intent();
                intent9.putExtra("companyName", companyName);
                intent9.putExtra("companyID", companyId);
                intent9.setClass(this, CompanyPatentActivity.class);
                startActivity(intent9);
                break;
            case R.id.ll_copyright:
                Intent intent10 = new Intent();
                intent10.putExtra("companyName", companyName);
                intent10.putExtra("companyID", companyId);
                intent10.setClass(this, CopyrightListActivity.class);
                startActivity(intent10);
                break;
            case R.id.ll_brand:
                Intent intent11 = new Intent();
                intent11.putExtra("companyName", companyName);
                intent11.putExtra("companyID", companyId);
                intent11.setClass(this, CompanyBrandListActivity.class);
                startActivity(intent11);
                break;
            case R.id.ll_development_history:
                Intent intent12 = new Intent();
                intent12.putExtra("companyName", companyName);
                intent12.putExtra("companyID", companyId);
                intent12.setClass(this, DevelopHistoryActivity.class);
                startActivity(intent12);
                break;
            case R.id.ll_company_news:
                Intent intent13 = new Intent(this, CompanyNewsActivity.class);
                intent13.putExtra("companyName", companyName);
                intent13.putExtra("companyID", companyId);
                startActivity(intent13);
                break;
            case R.id.ll_company_job:
                Intent intent14 = new Intent(this, CompanyJobActivity.class);
                intent14.putExtra("companyName", companyName);
                intent14.putExtra("companyID", companyId);
                startActivity(intent14);
                break;
            case R.id.item_search_companyinfo_address_layout:
                Intent mapIntent = new Intent(SearchCompanyInfomationActivity.this, MapViewActivity.class);
                // Passes the address text as displayed, trimmed, rather than a coordinate. When
                // the address is empty its row is hidden with GONE and cannot be tapped.
                mapIntent.putExtra("MyAddress", addressText.getText().toString().trim());
                startActivity(mapIntent);
                break;
            case R.id.iv_send_message:
                // Opens a chat with the company's legal person. The IDs come from the parsed JSON,
                // the image, background and company fields are empty, and the follow flag is fixed
                // at "1".
                Intent intent14Person = new Intent();
                intent14Person.setClass(this, ChatFriendMessageActivity.class);
                intent14Person.putExtra("othersId", othersId);
                intent14Person.putExtra("othersName", legalPersonName);
                intent14Person.putExtra("headimg", "");
                intent14Person.putExtra("UserCustomerId", userCustomerId);
                intent14Person.putExtra("BgImgUrl", "");
                intent14Person.putExtra("IsGuanZhued", "1");
                intent14Person.putExtra("AccountID", accountId);
                intent14Person.putExtra("Company", "");
                intent14Person.putExtra("isFromGuanzhu", "0");
                intent14Person.putExtra("isFromCompanyName", true);
                startActivity(intent14Person);
                break;
        }
    }

    /**
     * position indexes the product list directly, so the grid's items must be in the same order as
     * that list. The page URL appends ShangQingID, the product owner's UserCustomerId, the
     * viewer's id from UserSession and IsPreview=1. The same values also go out as separate
     * extras, with price and IsTrad turned into strings.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CommonCompanyItem.TypesEntity.ProductListBean bean = companyItem.getTypes().getProducts().get(position);
        Intent intent = new Intent(this, ShowNetPagesActivity.class);
        String productName = bean.getProductName();
        String shangQingId = bean.getShangQingID() + "";
        String productImg = bean.getProductImage();
        String productPrice = bean.getProductPrice() + "";
        int isTrad = bean.getIsTrad();
        intent.putExtra("ProductImage", productImg);
        intent.putExtra("ProductName", productName);
        intent.putExtra("ShangQingID", shangQingId);
        intent.putExtra("ProductPrice", productPrice + "");
        intent.putExtra("UserCustomerId", bean.getUserCustomerId());
        intent.putExtra("isProductDetail", true);
        intent.putExtra("IsTrad", isTrad + "");

        intent.putExtra("url", ApiUrls.productDetailUrl + bean.getShangQingID() + "&UserCustomerId=" + bean.getUserCustomerId() + "&MyUserCustomerId=" + UserSession.getInstance().userCustomerId+"&IsPreview=1");
        startActivity(intent);
    }
}
