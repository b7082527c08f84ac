/*
 * Bridges JavaScript in the hosting page to native screens and storage: each @JavascriptInterface
 * method takes plain strings or ints from the page, parses any JSON in them, and then starts an
 * activity, saves a cart row through PurchaseDBManager, sends a request through the activity's
 * services, or sets a field on the host activity. Every method works through the single
 * BusinessMsgSendActivity held in the field. It uses that activity's context, handler, request and
 * post services, and fields such as price, inCart, productTitle and productImgUrl. Sharing goes
 * through the process-wide AppConfig extras map, which each share call replaces before posting. No
 * method returns anything to the page; failures are only printed or shown as toasts.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.DynamicEventClickListener;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.activity.ChatFriendMessageActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.PurchaseUtil;
import com.galvanix.ichat.db.PurchaseDBManager;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// --- JS bridge object exposed to the web page ---
public class JsObject {
    /**
     * Host screen: it is the Context for intents and toasts, owns the handler that receives
     * request results, and holds the page state that the bridge reads and writes.
     */
    BusinessMsgSendActivity activity;

    public JsObject(BusinessMsgSendActivity activity2) {
        this.activity = activity2;
    }

    /**
     * 大图浏览、转发、个人主页、聊天消息
     *
     * @param vaule1 逗号分隔的图片地址
     * @param vaule2 点击的下标值
     * @param vaule3 为"0"时转发，否则为用户信息的JSON字符串
     */
    @JavascriptInterface
    public void getMessage(String vaule1,int vaule2,String vaule3){
        // A non-empty image list takes priority, so vaule3 is ignored and the viewer opens even
        // when vaule3 carries user data.
        if(vaule1!=null && vaule1.length()>0){
            // Split keeps empty pieces between commas, so "a.jpg,,b.jpg" gives three entries with
            // an empty middle one.
            String[] imageUrls = vaule1.split(",");
            ArrayList<String> afterUrlList=new ArrayList<String>();
            afterUrlList.addAll(Arrays.asList(imageUrls));//字符串数组转List
            Intent intent = new Intent(activity.context,ImagePagerActivity.class);
            intent.putExtra("imageList", afterUrlList);
            // The page counts from 1 and the viewer counts from 0, so a tap on the third image
            // (vaule2 = 3) opens index 2.
            intent.putExtra("imagePosition", vaule2-1);
            activity.context.startActivity(intent);
        } else {
            // With no images, "0" opens the friend picker for sharing, and the result comes back
            // to the activity with request code 2. A null vaule3 does nothing at all.
            if(vaule3!=null && vaule3.equals("0")){//wap网页点击转发
                    Intent intent1 = new Intent(activity, MyFridendListOfShareActivity.class);
                    intent1.putExtra("type", "1");
                    activity.startActivityForResult(intent1, 2);
            }else if(vaule3!=null && vaule3.equals("0")==false){
                // Every field starts null, so a missing key or bad JSON leaves null extras.
                // optString with a null fallback also keeps absent keys as null.
                String UserCustomerId=null,UserCustomerName=null,AccountID=null,HeadImg=null,Company=null,BgImgUrl=null,AccountName=null,CompanyLogoUrl=null;
                String ProductCount=null,CaiGouCount=null,JobCount=null,ZiZhiCount=null,niName=null;
                try {
                    JSONObject user=new JSONObject(vaule3);
                    UserCustomerId=user.optString("UserCustomerId", null);
                    UserCustomerName=user.optString("UserCustomerName", null);
                    AccountID=user.optString("AccountID", null);
                    HeadImg=user.optString("HeadImg", null);
                    Company=user.optString("Company", null);
                    user.optString("MobilePhone", null);
                    BgImgUrl=user.optString("BgImgUrl", null);
                    AccountName=user.optString("AccountName", null);
                    CompanyLogoUrl=user.optString("CompanyLogoUrl", null);
                    ProductCount=user.optString("ProductCount", null);
                    CaiGouCount=user.optString("CaiGouCount", null);
                    JobCount=user.optString("JobCount", null);
                    ZiZhiCount=user.optString("ZiZhiCount", null);
                    niName=user.optString("niName",null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                // Here vaule2 picks the target screen, not an image index: 0 is the company page,
                // 1 is chat, 2 is the short personal page, and any other value is the full
                // personal page.
                switch (vaule2) {
                    case 0:
                        intent.setClass(activity.context, CompanyInfoActivity.class);
                        intent.putExtra("AccountID",AccountID);
                        activity.context.startActivity(intent);
                        break;
                    case 1://发消息
                        // Chatting with yourself is refused with a toast. A null UserCustomerId
                        // does not match, so it goes on to the chat screen.
                        if(UserCustomerId!=null&&UserCustomerId.equals(
                                UserSession.getInstance().userCustomerId)){
                            Toast.makeText(activity.context,activity.getResources().getString(R.string.no_me), Toast.LENGTH_SHORT).show();
                        }else{
                            intent.setClass(activity.context, ChatFriendMessageActivity.class);
                            // With CLEAR_TOP, if a chat activity is already in the task, the
                            // activities above it are closed and that activity receives the
                            // intent.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除之前的界面；
                            intent.putExtra("othersName",niName);
                            intent.putExtra("othersId", UserCustomerName);
                            intent.putExtra("headimg", HeadImg);
                            intent.putExtra("UserCustomerId", UserCustomerId);
                            intent.putExtra("BgImgUrl", "");
                            intent.putExtra("IsGuanZhued", "1");
                            intent.putExtra("AccountID", AccountID);
                            intent.putExtra("Company", "");
                            intent.putExtra("isFromGuanzhu", "0");
                            activity.startActivity(intent);
                        }
                        break;
                    case 2:
                        // Logged-out users are sent to login instead. The same intent object is
                        // used, so only its target class changes.
                        if (MChatApplication.getInstance().isLogin) {
                            intent.setClass(activity.context, PersonanInformationActivity.class);
                            intent.putExtra("UserCustomerId", UserCustomerId);
                            intent.putExtra("othersName",niName);
                        } else {
                            intent.setClass(activity.context, LoginNewActivity.class);
                        }
                        activity.startActivity(intent);

                        break;
                    default://查看个人主页
                        // The previous personal page is closed before a new one opens, whether or
                        // not the user is logged in.
                        MChatApplication.finishPersonDongTanActivity();//关闭之前的个人主页activity
                        if (MChatApplication.getInstance().isLogin ) {
                            intent.setClass(activity.context,
                                    PersonanInformationActivity.class);
                            intent.putExtra("BgImgUrl", BgImgUrl);
                            intent.putExtra("HeadImg", HeadImg);
                            intent.putExtra("UserCustomerId", UserCustomerId);
                            intent.putExtra("AccountID", AccountID);
                            intent.putExtra("AccountName", AccountName);
                            intent.putExtra("Company", Company);
                            intent.putExtra("CompanyLogoUrl", CompanyLogoUrl);
                            intent.putExtra("ProductCount", ProductCount);
                            intent.putExtra("CaiGouCount", CaiGouCount);
                            intent.putExtra("JobCount", JobCount);
                            intent.putExtra("ZiZhiCount", ZiZhiCount);
                            intent.putExtra("othersName",niName);
                            intent.putExtra("othersId",UserCustomerName);
                            intent.putExtra("IsGuanZhued","0");
                        } else {
                            intent.setClass(activity.context, LoginNewActivity.class);
                        }
                        activity.startActivity(intent);

                        break;
                }
            }
        }
    }

    /**
     * 加入购物车
     *
     * @param vaule1 操作类型，"1" 保存到购物车，"2" 只做校验提示
     * @param vaule2 传入的信息JSON字符串
     */
    @JavascriptInterface
    public void getPurchaseInfo(String vaule1,String vaule2) {
        // getString throws on any missing key, so the payload must carry every field below; a
        // single missing key aborts before anything is saved or any toast is shown.
        try {
            JSONObject jsonObject = new JSONObject(vaule2);
            PurchaseUtil purchaseUtil=new PurchaseUtil();
            purchaseUtil.account= UserSession.getInstance().userCustomerName;
            purchaseUtil.content="";
            // gid and createTime come from two separate clock reads, so they can differ by a
            // millisecond.
            purchaseUtil.gid=String.valueOf(System.currentTimeMillis());
            purchaseUtil.createTime=String.valueOf(System.currentTimeMillis());
            purchaseUtil.companyname=jsonObject.getString("companyname");
            // companyid and sellerAccountID are both filled from the sellerAccountID key.
            purchaseUtil.companyid=jsonObject.getString("sellerAccountID");//卖家的AccountID
            purchaseUtil.usercustomerid=jsonObject.getString("usercustomerid");
            purchaseUtil.productImg=jsonObject.getString("productImg");
            purchaseUtil.productTitle=jsonObject.getString("productTitle");
            purchaseUtil.number=jsonObject.getString("number");//数量
            purchaseUtil.ShangQingID= jsonObject.getString("ShangQingID");
            purchaseUtil.price= jsonObject.getString("price");
            purchaseUtil.unit=jsonObject.getString("unit");
            purchaseUtil.LogisticsID=jsonObject.getString("LogisticsID");
            purchaseUtil.LogisticsName=jsonObject.getString("LogisticsName");
            purchaseUtil.sellerAccountID=jsonObject.getString("sellerAccountID");//卖家的AccountID
            purchaseUtil.sellerUserCustomerId=jsonObject.getString("sellerUserCustomerId");
            purchaseUtil.price1=jsonObject.getString("price1");
            purchaseUtil.price2=jsonObject.getString("price2");
            purchaseUtil.price3=jsonObject.getString("price3");
            purchaseUtil.num1=jsonObject.getString("num1");
            purchaseUtil.num2=jsonObject.getString("num2");
            purchaseUtil.num3=jsonObject.getString("num3");
            purchaseUtil.productID=jsonObject.getString("productID");
            purchaseUtil.ProductWeight=jsonObject.getString("ProductWeight");
            purchaseUtil.templateID=jsonObject.getString("templateID");
            purchaseUtil.Areap=jsonObject.getString("Area_p");
            purchaseUtil.Areat=jsonObject.getString("Area_t");

            String attributes="";
            // The attribute value is itself a JSON array in string form. Each element must be an
            // object with name and value, or the cast or getString throws.
            JSONArray attributeArray=new JSONArray(jsonObject.getString("attribute"));
            for (int i=0,length=attributeArray.length();i<length;i++){
                JSONObject object= (JSONObject) attributeArray.get(i);
                // Pairs are joined with ';' and no trailing separator. For example,
                // [{name:color,value:red},{name:size,value:L}] gives "color:red;size:L", and an
                // empty array gives "".
                if(i==(length-1)){
                    attributes+=object.getString("name")+":"+object.getString("value");
                }else{
                    attributes+=object.getString("name")+":"+object.getString("value")+";";
                }
            }
            purchaseUtil.attribute=attributes;
            // vaule1 must not be null. Values other than "1" and "2" parse the payload but do
            // nothing with it.
            if(vaule1.equals("1")){
                // Saving needs a buyer id other than "0" and a non-zero price. A price such as
                // "abc" throws NumberFormatException, which is caught below, so nothing is saved.
                if(jsonObject.getString("usercustomerid")!=null&&jsonObject.getString("usercustomerid").equals("0")==false&&Double.parseDouble(jsonObject.getString("price"))!=0){
                    PurchaseDBManager manager=PurchaseDBManager.getManager();
                    manager.savePurchaseUtil(purchaseUtil);
                    // inCart is set only after the row has been saved.
                    activity.inCart=true;
                }else{
                    Toast.makeText(activity, activity.getResources().getString(R.string.shoppingNotice), Toast.LENGTH_SHORT).show();
                }
            }else if(vaule1.equals("2")){

                // Mode "2" shows a warning only when the mode "1" condition fails, and it never
                // saves.
                if(jsonObject.getString("usercustomerid")==null||jsonObject.getString("usercustomerid").equals("0")||Double.parseDouble(jsonObject.getString("price"))==0){
                    Toast.makeText(activity, activity.getResources().getString(R.string.shoppingNotice2), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点赞和转发，产品的参数不一样
     * @param vaule 传入点赞、转发的标志， 1 表示点赞；2 表示转发；
     */
    @JavascriptInterface
    public void praiseOrShare(int vaule){
        Logger.info("dddddddddddd"," type = "+vaule);
        // Like: the parameters are appended directly after ApiUrls.praiseUrl without URL encoding,
        // so that base string supplies any separator before AccountID.
        if(1==vaule){//点赞
            StringBuffer sb1 = new StringBuffer();
            sb1.append(ApiUrls.praiseUrl);
            sb1.append("AccountID=").append(UserSession.getInstance().accountId);
            sb1.append("&UserCustomerId=").append(UserSession.getInstance().userCustomerId);
            sb1.append("&ShangQingID=").append(BusinessMsgSendActivity.shangqingId);
            sb1.append("&UserKey="+MChatApplication.getInstance().UserKey);
            String url = sb1.toString();
            // The praise result is delivered to the activity's handler.
            activity.requestService.requestPraise(url, activity.handler);
        } else if(2==vaule){ //转发
            // A fresh map replaces any earlier share parameters, so keys from a previous share are
            // not carried into this one.
            AppConfig.getInstance().extras = new HashMap<String, String>();
            AppConfig.getInstance().extras.put("Uid",
                    UserSession.getInstance().userCustomerId);

            AppConfig.getInstance().extras.put("InfoType", "1");

            AppConfig.getInstance().extras.put("ShangQingType", "5");
            AppConfig.getInstance().extras.put("InfoId", BusinessMsgSendActivity.shangqingId);
            AppConfig.getInstance().extras.put("InfoTitle",activity.productTitle);
            AppConfig.getInstance().extras.put("IsTrad",activity.isTrad);
            AppConfig.getInstance().extras.put("Comment", "");
            AppConfig.getInstance().extras.put("imgUrl", activity.productImgUrl);//产品图片地址
            // Extra images come from the last event held by DynamicEventClickListener, if there is
            // one. Each getter must return non-null because replace is called on it. The "s_" to
            // "b_" swap turns "s_a.jpg" into "b_a.jpg".
            if(DynamicEventClickListener.currentEventUtil!=null){
                AppConfig.getInstance().extras.put("imgUrl2", DynamicEventClickListener.currentEventUtil.getImgUrl2().replace("s_", "b_"));
                AppConfig.getInstance().extras.put("imgUrl3", DynamicEventClickListener.currentEventUtil.getImgUrl3().replace("s_", "b_"));
                AppConfig.getInstance().extras.put("imgUrl4", DynamicEventClickListener.currentEventUtil.getImgUrl4().replace("s_", "b_"));
                AppConfig.getInstance().extras.put("imgUrl5", DynamicEventClickListener.currentEventUtil.getImgUrl5().replace("s_", "b_"));
                AppConfig.getInstance().extras.put("imgUrl6", DynamicEventClickListener.currentEventUtil.getImgUrl6().replace("s_", "b_"));
            }
            AppConfig.getInstance().extras.put("ShareWebSite",activity.getResources().getString(R.string.dynamic_soumai));
            AppConfig.getInstance().extras.put("UserCustomerId",UserSession.getInstance().userCustomerId);
            AppConfig.getInstance().extras.put("UserKey",MChatApplication.getInstance().UserKey);
            // Posts the map to ApiUrls.submitUrl. A vaule other than 1 or 2 sends nothing.
            activity.postService.uploadShareFile(AppConfig.getInstance().extras,ApiUrls.submitUrl, activity.handler);
        }
    }

    /**
     * 记录商品价格，已有值时不覆盖
     * @param price 商品的价格
     */
    @JavascriptInterface
    public void getProductPrice(String price) {
        // The first non-empty price wins; later calls never overwrite it while it stays non-empty.
        if(StringUtils.isEmpty(activity.price)){
            activity.price=price;
        }
    }

    /**
     * 打开卖家个人主页
     * @param vaule 卖家的 UserCustomerId
     */
    @JavascriptInterface
    public void getZuJiUserInfo(String vaule){
        // Null or empty ids are ignored. Unlike getMessage, this method makes no login check
        // before opening the page.
        if(!StringUtils.isEmpty(vaule)){
            Intent intent1=new Intent(activity.context, PersonanInformationActivity.class);
            intent1.putExtra("UserCustomerId", vaule);
            activity.startActivity(intent1);
        }
    }

}
