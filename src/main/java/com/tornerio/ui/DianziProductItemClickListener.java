/*
 * Handles a tap on a product row. Logged-in users either hand the product back to the calling
 * screen or open it in ShowNetPagesActivity, depending on the activity's keyword. Users who are
 * not logged in get the default login dialog.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;

import com.tornerio.utils.AppHelper;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

import java.io.Serializable;

class DianziProductItemClickListener implements View.OnClickListener {
    final DianziProductAdapter adapter;
    final int position;
    DianziProductItemClickListener(DianziProductAdapter adapter,int position) {

        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        if (MChatApplication.getInstance().isLogin) {
            // The product at the stored position is read from the activity's products list when
            // the row is clicked, not when it is bound.
            Intent i = new Intent(adapter.activity, ShowNetPagesActivity.class);
            i.putExtra("data", (Serializable) adapter.activity.products.get(position));

            // When keyword equals ElectronicsCaiGouOrGongHuoActivity, the product goes back as the
            // result with code 8888 and this screen finishes. Otherwise a detail page opens whose
            // address ends with the product's ID.
            if (StringUtils.isNotEmpty(adapter.activity.keyword) && adapter.activity.keyword.equals("ElectronicsCaiGouOrGongHuoActivity")) {
                adapter.activity.setResult(8888, i);
                adapter.activity.finish();
            } else {
                i.putExtra("dianzi_product", true);
                i.putExtra("url", "http://mobile.example/html5/ICDetail.aspx?productID=" + adapter.activity.products.get(position).getProductID());
                adapter.activity.startActivity(i);
            }

        } else {
            AppHelper.showDefaultLoginDialog(adapter.activity);
        }
    }
}
