/*
 * Builds a seller either empty or from a JSONObject. The JSON constructor reads three strings and
 * the UserInfo array, which fastjson turns into UserInfoResponse objects appended to a public list
 * created with each instance.
 */
package com.tornerio.bean;

import com.alibaba.fastjson.JSON;
import com.tornerio.bean.response.UserInfoResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The seller of a business message: its account, user and company, and the seller's user cards
 * (UserInfo) that the chat menu offers.
 */
public class LandLordUtil {

    private String AccountID;
    private String UserCustomerId;
    private String CompanyName;

    public ArrayList<UserInfoResponse> userInfoResponses = new ArrayList<UserInfoResponse>();

    public LandLordUtil() {
    }

    /**
     * Reads the seller from the reply of the seller-info interface.
     */
    public LandLordUtil(JSONObject json) {
        // optString gives an empty string rather than null for a missing key, so these three
        // fields are not left null by this constructor.
        AccountID = json.optString("AccountID");
        UserCustomerId = json.optString("UserCustomerId");
        CompanyName = json.optString("CompanyName");
        JSONArray userInfo = json.optJSONArray("UserInfo");
        // optJSONArray yields null when the key is missing or does not hold an array. This check
        // skips parsing then, leaving the list empty but never null.
        if (userInfo != null) {
            userInfoResponses.addAll(JSON.parseArray(userInfo.toString(), UserInfoResponse.class));
        }
    }

    public String getAccountID() {
        return AccountID;
    }

    public void setAccountID(String AccountID) {
        this.AccountID = AccountID;
    }

    public String getUserCustomerId() {
        return UserCustomerId;
    }

    public void setUserCustomerId(String UserCustomerId) {
        this.UserCustomerId = UserCustomerId;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }
}
