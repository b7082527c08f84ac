/*
 * Collects the category-specific attributes of a product being published and submits the whole
 * product as a form post. On creation it reads the chosen industry levels and the product maps
 * from the launching intent. It then picks one industry id and level and requests that industry's
 * attribute list while a loading dialog shows. When the publish button is tapped, it walks the
 * attribute rows and checks the required ones. It serialises the answers into a JSON array, adds
 * that array and the industry ids to the product parameter map, and hands the map to
 * HttpPostFormService with a handler for the result. It can also send a product message to a chat
 * contact and reacts to the send result.
 */
package com.tornerio.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.bean.ProductPropertyModel;
import com.tornerio.bean.response.ChamberCommerceRow;
import com.tornerio.dialog.LoadingDialog2;
import com.tornerio.dialog.ProductKeywordPushDialog;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.service.HttpPostFormService;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.SerializableMap;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.GlobalMediaPlayer;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.message.parser.GroupMessageParser;
import com.galvanix.ichat.network.SendMessageRequester;
import com.galvanix.ichat.util.AppTools;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductAttributesActivity extends CommonBaseActivity implements View.OnClickListener, SendMessageRequester.OnMessageSendCallBack {
    /**
     * Holds one row per attribute, each a RelativeLayout whose child 0 is the label TextView and
     * child 1 the input. onClick pairs row i with propertyModels entry i, so the container must
     * not hold more rows than there are models, and both must stay in the same order.
     */
    LinearLayout attrContainer;
    ArrayList<ProductPropertyModel> propertyModels;
    RefreshLoadingDialog loadingDialog;
    private ImageView leftIcon;
    private TextView titleText;
    private TextView rightText;
    private TextView warningText;
    Context context=this;
    String productId="";
    String productImage="";
    String productSummary="";
    LinearLayout attrLayout;
    private String bigIndustryId;
    private String bigIndustryName;
    private String subIndustryId;
    private String subIndustryName;
    ProductKeywordPushDialog infoDialog;
    LoadingDialog2 alertDialog;
    /**
     * The product's form fields, taken from the "map1" extra. Publishing writes the attribute JSON
     * and the industry ids into this same map before posting it, and sendProductMessage reads
     * isTrad, ProductPrice and ProductName from it.
     */
    Map<String,String> productParams;
    private String  smallIndustryId;
    private SerializableMap extraMap;
    private String   industryName;
    /**
     * Passed to HttpPostFormService.configure so the upload result comes back to this activity.
     */
    Handler resultHandler=new ProductAttributesHandler(this);
    ArrayList<ChamberCommerceRow>  groups;
    private SerializableMap productInfoMap;
    /**
     * Set in initViews from the most specific usable industry level: type 3 for the small level, 2
     * for the sub level, 1 for the big level. Both stay 0 when no level is usable.
     */
    private int industryId;
    private int industryType;

    /**
     * Requests the attribute definitions for industryId and industryType, with the user's customer
     * id and key as query parameters, and ProductPropertiesCallback handles the reply. initViews
     * must have set the industry fields first, or the request goes out with 0 for both.
     */
    private void fetchPropertyList(){
       String url=ApiUrls.productPropertyUrl+"UserCustomerId="+UserSession.getInstance().userCustomerId+"&UserKey="+MChatApplication.getInstance().UserKey+"&IndustryId="+industryId+"&IndustryType="+industryType;
       HttpExecutor.getInstance().requestString(url,new ProductPropertiesCallback(this));
    }

    /**
     * Creates the loading dialog before the request starts. onClick later calls show() on this
     * same instance when publishing, so this must have run before the publish button is used.
     */
    private void startLoading() {
        loadingDialog = new RefreshLoadingDialog(this);
        loadingDialog.show();
        fetchPropertyList();
    }

    /**
     * Issues a string request for the given URL, with ProductPushCallback handling the reply.
     */
    final void fetchFromUrl(String url) {
        HttpExecutor.getInstance().requestString(url, new ProductPushCallback(this));
    }

    private void initViews() {
        attrLayout= (LinearLayout) findViewById(R.id.ll_project_attr);
        leftIcon = (ImageView) findViewById(R.id.title_left_iv);
        leftIcon.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title_mid_tv);
        titleText.setText(getResources().getString(R.string.product_));
        rightText = (TextView) findViewById(R.id.title_right_tv);
        rightText.setText(getResources().getString(R.string.fabu));
        rightText.setOnClickListener(this);
        warningText=(TextView) findViewById(R.id.tv_red_chatacter);
       Intent intent=getIntent();
        Bundle bundle = intent.getExtras();
        bigIndustryId=intent.getStringExtra("BigIndustryId");
        bigIndustryName=intent.getStringExtra("BIgIndustryName");
        subIndustryId=intent.getStringExtra("SubIndustryId");
        subIndustryName=intent.getStringExtra("SubIndustryName");
        smallIndustryId=intent.getStringExtra("smallIndustryId");
        extraMap = (SerializableMap) bundle.get("map");
        productInfoMap= (SerializableMap) bundle.get("map1");
        // The launching intent must carry extras with a "map1" SerializableMap, since the bundle
        // and that map are used here without null checks.
        productParams=productInfoMap.getMap();
        groups= (ArrayList<ChamberCommerceRow>) bundle.get("Groups");

       // the most specific industry level that is set decides the id and type
       try {
           // Example: smallIndustryId "0" and subIndustryId "12" give industryId 12 and
           // industryType 2. A small id that is neither empty nor "0" always wins over the other
           // two levels.
           if(StringUtils.isEmpty(smallIndustryId)||smallIndustryId.equals("0")){
               if(StringUtils.isEmpty(subIndustryId)||subIndustryId.equals("0")){
                   if(StringUtils.isNotEmpty(bigIndustryId)){
                       industryId=Integer.valueOf(bigIndustryId);
                       industryType=1;
                   }
               }else{
                   industryId=Integer.valueOf(subIndustryId);
                   industryType=2;
               }

           }else {
               if(StringUtils.isNotEmpty(smallIndustryId)){
                   industryId=Integer.valueOf(smallIndustryId);
                   industryType=3;
               }
           }



       }catch (Exception e){
           // A non-numeric id makes Integer.valueOf throw. The exception is only printed, and the
           // industry fields keep what was set before, which is 0 if nothing was.
           e.printStackTrace();
       }

        industryName=intent.getStringExtra("amsllIndustryName");

    }


    /**
     * Does nothing once the activity is finishing, so no dialog is attached to a window that is
     * going away. Each call builds a new dialog and replaces the stored reference.
     */
    public void showMessageDialog(String message) {
        if (isFinishing()) {
            return;
        }
        alertDialog = new LoadingDialog2(this);
        alertDialog.setMessage(message);
        alertDialog.show();
    }


    /**
     * Builds a product-card chat message to one contact and sends it asynchronously, and the
     * result arrives in onMessageSend. gid and createTime come from separate clock reads, so they
     * may differ by a millisecond.
     */
    public void sendProductMessage(String toAccount, String toName, String toPhoto) {
        User current = UserDBManager.getManager().getCurrentUser();
        Message message = new Message();
        message.gid = String.valueOf(System.currentTimeMillis());
        // Reads isTrad, ProductPrice and ProductName from productParams, and a key missing from
        // the map gives null.
        message.content = GroupMessageParser.getInstance().encodeProductMessageContent(current,productId,productImage,productParams.get("isTrad"),productParams.get("ProductPrice"),productParams.get("ProductName"));
        message.sender = current.account;
        message.niname = toName;
        message.receiver = toAccount;
        message.receiver_headimg=toPhoto;
        message.fileType = "15";
        message.file = "";
        message.title = "b";
        message.type = "1";
        message.receiver_niname = toName;
        message.receivercustomerid = message.niname;
        message.headimg = toPhoto;
        message.usercustomerid = UserSession.getInstance().userCustomerId;
        message.createTime = String.valueOf(System.currentTimeMillis());
        message.status = "-1";
        new SendMessageRequester(message, this).execute();
    }

    @Override
    public void onClick(View v) {
        Intent intent=null;
         switch (v.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            // Publish flow: validate and collect the attribute answers, then start the upload
            // service. Nothing is sent if a required field is empty or the network is unavailable.
            case R.id.title_right_tv:
                StringBuilder sb=new StringBuilder();
                StringBuilder message=new StringBuilder();

                JSONArray  contentArray=new JSONArray();
                if(propertyModels!=null&&propertyModels.size()>0){
                        // Row i is matched with propertyModels.get(i). A row whose input is
                        // neither an EditText nor a Spinner adds nothing to the array.
                        for (int i = 0; i < attrContainer.getChildCount(); i++) {
                            RelativeLayout row = (RelativeLayout) attrContainer.getChildAt(i);
                            View input = row.getChildAt(1);
                            if (input instanceof EditText) {
                                ProductPropertyModel tempClass=propertyModels.get(i);
                                String tempContent = ((EditText) input).getText().toString();
                                // A text field counts as required when IsMustInput is 1 or
                                // InputType is 3. The first empty required field appends its label
                                // plus the not-null text, and the break ends the row loop, so only
                                // one error is reported.
                                if((StringUtils.isEmpty(tempContent)&&tempClass.IsMustInput==1)||(StringUtils.isEmpty(tempContent)&&tempClass.InputType==3)){
                                    message.append(((TextView)row.getChildAt(0)).getText().toString()+getResources().getString(R.string.is_not_null));
                                    break;
                                }
                                JSONObject contentItem=new JSONObject();
                                try {
                                    contentItem.put("InputType",tempClass.InputType);
                                    contentItem.put("IndustryColumnName",tempClass.IndustryColumnName);
                                    contentItem.put("ProductIndustryDataId",tempClass.ProductIndustryDataId);
                                    contentItem.put("IndustryDataContent",tempContent);
                                    contentItem.put("IndustryColumnID",tempClass.IndustryColumnID);
                                    // TempValue is empty, IsMustInput is 1 and ProductID is 0 in
                                    // every item, whatever the model holds.
                                    contentItem.put("TempValue","");
                                    contentItem.put("IsMustInput",1);//必填
                                    contentItem.put("ProductID",0);

                                    // Putting a null value removes the key from a JSONObject, so
                                    // ProductPropertyOption never appears in the sent item.
                                    contentItem.put("ProductPropertyOption",null);
                                    contentArray.put(contentItem);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }else if(input instanceof Spinner){
                                // A spinner with no selection returns null here, which is sent
                                // as an empty value.
                                String tempContent = ((Spinner) input).getSelectedItem() == null ? "" : ((Spinner) input).getSelectedItem().toString();

                                ProductPropertyModel tempClass=propertyModels.get(i);
                                JSONObject contentItem=new JSONObject();
                                try {
                                    contentItem.put("InputType",tempClass.InputType);
                                    contentItem.put("IndustryColumnName",tempClass.IndustryColumnName);
                                    contentItem.put("ProductIndustryDataId",tempClass.ProductIndustryDataId);
                                    contentItem.put("IndustryDataContent",tempContent);
                                    contentItem.put("IndustryColumnID",tempClass.IndustryColumnID);
                                    contentItem.put("TempValue","");
                                    contentItem.put("IsMustInput",1);//必填
                                    contentItem.put("ProductID",0);
                                    contentItem.put("ProductPropertyOption",null);
                                    contentArray.put(contentItem);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    // Any validation message stops the publish here. The message is shown in red
                    // and the loading dialog stays hidden.
                    if(!StringUtils.isEmpty(message.toString())){
                        warningText.setTextColor(getResources().getColor(R.color.red));
                        warningText.setText(message.toString());
                        break;
                    }
                    // Without network only a toast is shown, the collected answers are dropped,
                    // and the user must tap again.
                    if (!AppTools.netWorkAvailable(context)) {
                        android.widget.Toast.makeText(context, context.getResources().getString(R.string.network_available), android.widget.Toast.LENGTH_SHORT).show();
                        break;
                    }else {
                        // Reuses the dialog created in startLoading, and the warning text is
                        // hidden because validation passed.
                        loadingDialog.show();
                        warningText.setVisibility(View.GONE);
                    }
                       // The intent carries no extras. The URL, parameters, extraMap and result
                       // handler reach HttpPostFormService through the static configure call,
                       // which must therefore run before startService.
                       intent=new Intent();
                        sb.append(contentArray.toString());
                        intent.setClass(ProductAttributesActivity.this,HttpPostFormService.class);
                        // These puts go into the shared productParams map, so a repeated publish
                        // overwrites the same keys.
                        productParams.put("ProductPropertys", String.valueOf(sb));
                        productParams.put("UserKey", MChatApplication.getInstance().UserKey);
                        productParams.put("BigIndustryId", bigIndustryId);
                        productParams.put("MidIndustryId",subIndustryId);
                        productParams.put("SmallIndustryId",smallIndustryId);
                        HttpPostFormService.configure(ApiUrls.publishProductUrl,productParams ,extraMap.getMap(), ProductAttributesActivity.this, resultHandler);
                    startService(intent);
                }else{
                    if (!AppTools.netWorkAvailable(context)) {
                        android.widget.Toast.makeText(context, context.getResources().getString(R.string.network_available), android.widget.Toast.LENGTH_SHORT).show();
                        break;
                    }
                       intent=new Intent();
                        intent.setClass(ProductAttributesActivity.this,HttpPostFormService.class);
                        productParams.put("ProductPropertys","[]" );
                        productParams.put("UserKey", MChatApplication.getInstance().UserKey);
                        productParams.put("BigIndustryId", bigIndustryId);
                        productParams.put("MidIndustryId", subIndustryId);
                        productParams.put("SmallIndustryId",smallIndustryId);
                        HttpPostFormService.configure(ApiUrls.publishProductUrl,productParams ,extraMap.getMap(), ProductAttributesActivity.this, resultHandler);
                    startService(intent);
                }


              break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_attributes);
        initViews();
        startLoading();
    }

    @Override
    public void onMessageSend(Message message) {
        if (message != null) {
            MessageDBManager.getManager().saveMessage(message);
            GlobalMediaPlayer.getPlayer().start(R.raw.sent_message);
        }

        sendBroadcast(new Intent("receiver_group_shangqing_send_successed"));
        MessageFragment.needRefresh = true;
    }

}
