/*
 * Opens the entrust screen for a tapped SuliaoFragment row: it copies the row's bean into a
 * CompanyReleaseBean.DataListBean, puts it in the intent as serializable "data", and starts
 * Bulk_SlEntrustCaigouActivity with strType "888" from the fragment.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornerio.bean.CompanyReleaseBean;
import com.tornerio.bean.ZhaoMeiCommonBean;

class SuliaoItemClickListener implements View.OnClickListener {
    final SuliaoAdapter adapter;
    final ZhaoMeiCommonBean bean;

    SuliaoItemClickListener(SuliaoAdapter suliaoAdapter, ZhaoMeiCommonBean resource) {
        adapter = suliaoAdapter;
        bean = resource;
    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        CompanyReleaseBean.DataListBean dataListBean = new CompanyReleaseBean.DataListBean();
        dataListBean.setId(bean.getId());
        dataListBean.setMaterialName(bean.getMaterialName());
        dataListBean.setBrandName(bean.getBrandName());
        dataListBean.setCreateTime(bean.getCreateTime());
        dataListBean.setCurrency(bean.getCurrency());
        dataListBean.setAddress(bean.getAddress());
        dataListBean.setAreaName(bean.getAreaName());
        dataListBean.setEnterpriseName(bean.getEnterpriseName());
        dataListBean.setNumber(bean.getNumber());
        dataListBean.setPrice(bean.getPrice());
        // Product name and qnet are not copied from the bean but set to an empty string and 0.
        dataListBean.setProductname("");
        dataListBean.setQnet(0);
        bundle.putSerializable("data", dataListBean);
        intent.putExtras(bundle);
        // The fragment's host activity is the intent's context, so the fragment must be attached
        // when the row is tapped.
        intent.setClass(adapter.fragment.getActivity(), Bulk_SlEntrustCaigouActivity.class);
        intent.putExtra("strType", "888");
        adapter.fragment.startActivity(intent);
    }
}
