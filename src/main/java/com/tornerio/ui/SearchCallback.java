/*
 * Handles the search reply on the publish screen. After closing the wait dialog it parses the
 * "Rows" array into ProductIndustry items. It opens SearchProductActivity with those items, or
 * MyInfoMultiActivity when there are none. Either way the activity's file URL params, post params
 * and chamber groups go along in the bundle, and the result returns under request code 1618.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.tornerio.bean.ProductIndustry;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.Logger;
import com.tornerio.utils.SerializableMap;
import com.example.ui.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class SearchCallback extends HttpCallback
{
    final Public_Activity activity;

    SearchCallback(Public_Activity activity)
    {
        this.activity = activity;
    }

    public void openSearchResults(String response)
    {
        if (activity.waitDialog != null && activity.waitDialog.isShowing())
        {
            activity.waitDialog.dismiss();
        }

        // A null or empty reply opens nothing and shows no message.
        if (!TextUtils.isEmpty(response))
        {
            try
            {
                JSONObject jsonObject = new JSONObject(response);
                String rows = jsonObject.optString("Rows");
                // A missing "Rows" key becomes an empty string, from which parseArray may give
                // null, which is treated as no matches.
                ArrayList<ProductIndustry> mlist = (ArrayList<ProductIndustry>) JSON.parseArray(rows,
                        ProductIndustry.class);
                // The intent and bundle are built before the branch because both targets receive
                // the same extras below.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (mlist != null && mlist.size() > 0)
                {
                    intent.setClass(activity.context, SearchProductActivity.class);
                    bundle.putSerializable("mlist", mlist);
                }
                else
                {
                    // 无产品数据则跳入个人信息界面
                    intent.setClass(activity.context, MyInfoMultiActivity.class);
                }
                intent.putExtra("isFromPulic_Activity", "yes");
                SerializableMap myMap = new SerializableMap();
                SerializableMap myMap2 = new SerializableMap();
                // The plain maps are wrapped in SerializableMap so they can be stored with
                // putSerializable.
                myMap.setMap(activity.fileUrlParams);
                myMap2.setMap(activity.postParams);
                Logger.info("msg", ">>>>>>>>>===" + myMap + ">>>>>>>>===" + activity.fileUrlParams);
                bundle.putSerializable("map", myMap);
                bundle.putSerializable("map1", myMap2);
                // putSerializable requires chamberGroups to be Serializable.
                bundle.putSerializable("Groups", activity.chamberGroups);
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, 1618);

            }
            catch (JSONException e)
            {
                // On malformed JSON no screen opens, and the wait dialog has already been
                // dismissed above.
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onError()
    {
        if (activity.waitDialog != null && activity.waitDialog.isShowing())
        {
            activity.waitDialog.dismiss();
        }
        Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object response)
    {
        this.openSearchResults((String)response);
    }
}
