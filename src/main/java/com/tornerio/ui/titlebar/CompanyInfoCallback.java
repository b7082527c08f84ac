/*
 * Receives the company list fetched for CompanyAccountSetupActivity and copies its first entry
 * into that activity's fields, its views and the shared UserSession. The constructor passes the
 * list type to HttpCallback, so onSuccess receives a List of CompanyInfoResponse and hands it to
 * handleCompanyInfo. onError only closes the loading dialog and shows the timeout text. Both paths
 * close the loading dialog before doing anything else.
 */
package com.tornerio.ui.titlebar;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.bean.response.CompanyInfoResponse;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.UserSession;
import com.example.ui.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class CompanyInfoCallback extends HttpCallback {
    final CompanyAccountSetupActivity activity;

    CompanyInfoCallback(CompanyAccountSetupActivity activity) {
        // The anonymous TypeReference subclass carries the full generic type
        // List<CompanyInfoResponse> to HttpCallback, which a plain class literal could not
        // express.
        super(new TypeReference<List<CompanyInfoResponse>>() {}.getType());
        this.activity = activity;
    }

    public void handleCompanyInfo(List<CompanyInfoResponse> companyList) {
        if(activity.loadingDialog!=null&&activity.loadingDialog.isShowing())
            activity.loadingDialog.dismiss();
        activity.companyInfoList = (ArrayList<CompanyInfoResponse>) companyList;
        // The cast above requires the parsed list to be an ArrayList. A null or empty list clears
        // only the two defaults and returns, so every other field and view keeps its previous
        // value.
        if(activity.companyInfoList==null||activity.companyInfoList.size()==0){
            activity.defaultWorkingModel = "";
            activity.defaultCreateTime="";
            return;
        }
        // Only the first company in the list is used. Its three industry levels, ids and names,
        // are then copied onto the UserSession singleton before the activity's defaults are read
        // back from there.
        activity.companyInfo = activity.companyInfoList.get(0);
//公司设置判断各种数据是空的给默认
        UserSession.getInstance().bigIndustryId=activity.companyInfo.getUBigIndustryId();
        UserSession.getInstance().bigIndustryName=activity.companyInfo.getBigIndustryName();
        UserSession.getInstance().midIndustryId=activity.companyInfo.getUMidIndustryId();
        UserSession.getInstance().midIndustryName=activity.companyInfo.getMidIndustryName();
        UserSession.getInstance().smallIndustryId=activity.companyInfo.getUSmallIndustryId();
        UserSession.getInstance().smallIndustryName=activity.companyInfo.getUSmallIndustryName();

        activity. createTimeDefault=UserSession.getInstance().smallIndustryName;
        activity.  companyTypeDefault=UserSession.getInstance().midIndustryName;
        activity.  companyDescDefault=UserSession.getInstance().bigIndustryName;


        // A non-empty working model also makes the type spinner visible. Otherwise both
        // working-model fields become empty strings, which none of the spinner cases below match.
        if(!TextUtils.isEmpty(activity.companyInfo.getWorkingModel())){
            activity.companyTypeSpinner.setVisibility(View.VISIBLE);
            activity.defaultWorkingModel = activity.companyInfo.getWorkingModel();
            activity.workingModel=activity.companyInfo.getWorkingModel();
        }else{
            activity.defaultWorkingModel = "";
            activity.workingModel="";
        }
        if(!TextUtils.isEmpty(activity.companyInfo.getCreateTime())){
            // Longer values keep the first 10 characters, e.g. "2015-03-08 00:00:00" becomes
            // "2015-03-08"; values shorter than 7 give today in yyyy-MM-dd as the default while
            // createTime keeps the raw value; lengths 7 to 10 are kept as they are.
            if(activity.companyInfo.getCreateTime().length()>10){
                activity.defaultCreateTime = activity.companyInfo.getCreateTime().substring(0, 10);
                activity.createTime = activity.defaultCreateTime;
            }else if(activity.companyInfo.getCreateTime().length()<7){
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date dt = new Date(System.currentTimeMillis());
                activity.defaultCreateTime = dateFormat.format(dt);
                activity.createTime = activity.companyInfo.getCreateTime();
            }else{
                activity.defaultCreateTime = activity.companyInfo.getCreateTime();
                activity.createTime = activity.companyInfo.getCreateTime();
            }
        }else{
            // A null or empty creation time ends as an empty string, which the final check shows
            // as the not-set text.
            activity.defaultCreateTime = "";
            activity.createTime = "";
        }
        // A null description leaves the description view as it was while the field becomes an
        // empty string.
        if(activity.companyInfo.getCompanyDesc()!= null){
            activity.companyDesc = activity.companyInfo.getCompanyDesc();
            activity.introduceView.setText(activity.companyDesc);
        }else{
            activity.companyDesc = "";
        }

        //公司名称
        if(activity.companyInfo.getCompanyName()!=null){
            activity.companyName = activity.companyInfo.getCompanyName();
//直接截取公司名称
            String companyName = activity.companyInfo.getCompanyName();
            String companyNameShow = companyName;
            // Names longer than 15 characters are cut for display to their first 15 plus "...", so
            // a 20-character name shows 15 characters and the ellipsis. companyName keeps the full
            // text.
            if(companyName.length()>15){
                companyNameShow = companyName.substring(0,15) + "...";
            }
            activity.companyNameView.setText(companyNameShow);
        }
        //公司关键字
        activity.productKeywordsText = "";
        // Each non-null main product is appended to the emptied keywords string, the first two
        // with a trailing space. Products A, B and C give "A B C"; only A and B give "A B ". A
        // null product leaves its mainProduct field unchanged.
        if(activity.companyInfo.getMainProduct()!=null){
            activity.mainProduct1 = activity.companyInfo.getMainProduct();
            activity.productKeywordsText += activity.companyInfo.getMainProduct() + " ";
        }
        if(activity.companyInfo.getMainProduct2()!=null){
            activity.mainProduct2 = activity.companyInfo.getMainProduct2();
            activity.productKeywordsText += activity.companyInfo.getMainProduct2() + " ";
        }
        if(activity.companyInfo.getMainProduct3()!=null){
            activity.mainProduct3 = activity.companyInfo.getMainProduct3();
            activity.productKeywordsText += activity.companyInfo.getMainProduct3();
        }
        activity.productKeywordsView.setText(activity.productKeywordsText);/*赋值公司关键字*/
        // The joined keywords are written back onto the company object as well as shown in the
        // view.
        activity.companyInfo.setProductKeyWord(activity.productKeywordsText);

//		判断工作模式 默认选中
        if(activity.workingModel.equals("生产型")){
            // Positions 0 to 4 follow the order of the five working-model strings. Any other
            // value, including an empty one, leaves the spinner's current selection alone.
            activity.companyTypeSpinner.setSelection(0, true);
        }else if(activity.workingModel.equals("贸易型")){
            activity.companyTypeSpinner.setSelection(1, true);
        }else if(activity.workingModel.equals("服务型")){
            activity.companyTypeSpinner.setSelection(2, true);
        }else if(activity.workingModel.equals("政府")){
            activity.companyTypeSpinner.setSelection(3, true);
        }else if(activity.workingModel.equals("其他机构")){
            activity.companyTypeSpinner.setSelection(4, true);
        }
//		设置创建时间
        if("1900-1-1".equals(activity.createTime)||"1-1-1".equals(activity.createTime)||TextUtils.isEmpty(activity.createTime)){
            // Both placeholder dates reach this check. "1-1-1" has 5 characters, so createTime
            // keeps it raw. "1900-1-1" has 8, so it is kept as it is. These two and an empty value
            // show the not-set text; anything else is shown as stored.
            activity.createTimeView.setText("未设置");
        }else{
            activity.createTimeView.setText(activity.createTime);
        }
    }

    @Override
    public void onSuccess(Object data) {
        // The cast matches the list type given to HttpCallback in the constructor.
        handleCompanyInfo((List<CompanyInfoResponse>) data);
    }

    @Override
    public void onError() {
        // On failure only the loading dialog is closed and the timeout toast shown; the activity's
        // company fields keep their previous values.
        if(activity.loadingDialog!=null&&activity.loadingDialog.isShowing())
            activity.loadingDialog.dismiss();
        Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }
}
