/*
 * Opens an entry from the recently browsed list, where each row is a JSON string. For companies
 * (searchType 1) the string is passed whole as companyBean to the company detail screen. For
 * products (searchType 2) its fields are read out and sent to the web page screen together with a
 * built product detail URL. The row past the last entry opens the clear-history confirm dialog
 * instead, with the fragment as listener.
 */
package com.tornerio.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.dialog.EditDialog;
import com.tornerio.ui.SearchCompanyInfomationActivity;
import com.tornerio.ui.ShowNetPagesActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.UserSession;
import com.example.ui.R;

import org.json.JSONException;
import org.json.JSONObject;

class SearchBrowseItemClickListener implements AdapterView.OnItemClickListener {

    final SearcLatelyBrowseFragment owner;

    SearchBrowseItemClickListener(final SearcLatelyBrowseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // the row after the last history entry asks to clear the history
        if (position == owner.adapter.getCount()) {
            owner.dialog = new EditDialog(owner.getActivity());
            owner.dialog.setListener(owner);
            owner.dialog.setMessage(owner.getActivity().getString(R.string.clear_search_keyword_history));
            owner.dialog.setButtonTexts(owner.getActivity().getString(R.string.confirm),
                    owner.getActivity().getString(R.string.cannal));
            owner.dialog.show();
        } else {
            // The rows hold the raw JSON text of a browsed item.
            String searchresult_history = (String) parent.getItemAtPosition(position);
            Intent intent = new Intent();
            if (owner.searchType == 1) {
                intent.putExtra("companyBean", searchresult_history);
                intent.setClass(owner.getActivity(), SearchCompanyInfomationActivity.class);
            } else if (owner.searchType == 2) {
                intent = new Intent(owner.getActivity(), ShowNetPagesActivity.class);
                // These stay null, and IsTrad stays 0, when the JSON fails to parse.
                String productName = null, productIcon = null, shangqingid = null, productprice = null, shopname = null;
                int IsTrad = 0;
                try {
                    JSONObject obj = new JSONObject(searchresult_history);

                    // optString returns an empty string for a missing key instead of throwing.
                    productName = obj.optString("ProductName");
                    productIcon = obj.optString("ProductImage");
                    shangqingid = obj.optString("ShangQingID");
                    productprice = obj.optString("ProductPrice");
                    // shopname holds the item's UserCustomerId and goes into the URL under that
                    // same parameter name.
                    shopname = obj.optString("UserCustomerId");
                    IsTrad = Integer.parseInt(obj.optString("IsTrad"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent.putExtra("ProductImage", productIcon);// 产品图片
                intent.putExtra("ProductName", productName);
                intent.putExtra("ShangQingID", shangqingid);// 商情ID
                // Prepending "" turns a null price into the text "null".
                intent.putExtra("ProductPrice", "" + productprice);
                intent.putExtra("isProductDetail", true);
                intent.putExtra("IsTrad", "" + IsTrad);
                // The item id is appended directly to PRODUCT_DETAIL_URL, so that URL must end
                // where the id value goes. For example, id 42, owner 7 and user 9 give
                // PRODUCT_DETAIL_URL + "42&UserCustomerId=7&MyUserCustomerId=9&IsPreview=1".
                intent.putExtra("url", ApiUrls.PRODUCT_DETAIL_URL + shangqingid + "&UserCustomerId=" + shopname
                        + "&MyUserCustomerId=" + UserSession.getInstance().userCustomerId + "&IsPreview=1");
            }
            owner.startActivity(intent);
        }
    }
}
