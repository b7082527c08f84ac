/*
 * Click listener for one brand entry of a BrandAreaAdapter: a click opens DianziProductActivity
 * from the adapter's fragment and passes the brand bean's CID, turned into a string, as the extra
 * "pp".
 */
package com.tornerio.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.tornerio.bean.ElectronicsBrandBean;
import com.tornerio.ui.DianziProductActivity;

class ElectronicsBrandClickListener implements View.OnClickListener {

    final BrandAreaAdapter owner;
    final ElectronicsBrandBean brandBean;

    ElectronicsBrandClickListener(BrandAreaAdapter owner, ElectronicsBrandBean brandBean) {
        this.owner = owner;
        this.brandBean = brandBean;
    }

    @Override
    public void onClick(View v) {
        Intent i=new Intent(owner.fragment.getActivity(), DianziProductActivity.class);
        i.putExtra("pp",""+brandBean.getCID());
        owner.fragment.getActivity().startActivity(i);
    }

}
