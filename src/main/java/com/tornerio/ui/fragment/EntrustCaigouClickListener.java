/*
 * Click listener that copies a ComSlStorkBean.TypesBean.DataListBean row from NewSLCommonAdapter
 * into a new CompanyReleaseBean.DataListBean and opens Bulk_SlEntrustCaigouActivity with it. The
 * new bean travels in a bundle under "data". The intent also carries "strType" set to "888".
 */
package com.tornerio.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornerio.bean.ComSlStorkBean;
import com.tornerio.bean.CompanyReleaseBean;
import com.tornerio.ui.Bulk_SlEntrustCaigouActivity;

class EntrustCaigouClickListener implements View.OnClickListener {

    final NewSLCommonAdapter owner;
    final ComSlStorkBean.TypesBean.DataListBean sourceBean;

    EntrustCaigouClickListener(NewSLCommonAdapter owner, ComSlStorkBean.TypesBean.DataListBean sourceBean) {
        this.owner = owner;
        this.sourceBean = sourceBean;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent();
        Bundle bundle = new Bundle();
        // The target activity gets the CompanyReleaseBean shape, so the row is mapped field by
        // field and not passed as it is.
        CompanyReleaseBean.DataListBean dataListEntity=new CompanyReleaseBean.DataListBean();
        dataListEntity.setId(sourceBean.getId());
        dataListEntity.setMaterialName(sourceBean.getMaterialName());
        dataListEntity.setBrandName(sourceBean.getBrandName());
        dataListEntity.setCreateTime(sourceBean.getCreateTime());
        dataListEntity.setCurrency(sourceBean.getCurrency());
        dataListEntity.setAddress(sourceBean.getAddress());
        dataListEntity.setAreaName(sourceBean.getAreaName());
        dataListEntity.setEnterpriseName(sourceBean.getEnterpriseName());
        dataListEntity.setNumber(sourceBean.getNumber());
        dataListEntity.setPrice(sourceBean.getPrice());
        // Productname and Qnet have no source field on the row, so they get fixed empty and zero
        // values.
        dataListEntity.setProductname("");
        dataListEntity.setQnet(0);
        // putSerializable accepts only Serializable values, so the bean type must implement
        // Serializable for this to compile.
        bundle.putSerializable("data",dataListEntity);
        intent.putExtras(bundle);
        intent.setClass(owner.fragment.getActivity(), Bulk_SlEntrustCaigouActivity.class);
        intent.putExtra("strType","888");
        owner.fragment.startActivity(intent);
    }

}
