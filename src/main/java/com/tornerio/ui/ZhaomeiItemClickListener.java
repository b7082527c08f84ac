/*
 * Opens the detail screen for a tapped ZhaomeiFragment row: it copies the fields of the row's bean
 * into a CompanyReleaseBean.DataListBean, sends it as serializable "data", and picks the target
 * activity from the fragment's resourceType.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornerio.bean.CompanyReleaseBean;
import com.tornerio.bean.ZhaoMeiCommonBean;
import com.tornerio.utils.ApiUrls;

class ZhaomeiItemClickListener implements View.OnClickListener {
    final ZhaomeiAdapter adapter;
    final ZhaoMeiCommonBean bean;

    ZhaomeiItemClickListener(ZhaomeiAdapter zhaomeiAdapter, ZhaoMeiCommonBean resource) {
        adapter = zhaomeiAdapter;
        bean = resource;
    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        // Fields are copied one by one, so the receiving screen gets a separate DataListBean
        // rather than the row's own bean.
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
        dataListBean.setProductname(bean.getProductname());
        dataListBean.setQnet(bean.getQnet());

        bundle.putSerializable("data", dataListBean);
        intent.putExtras(bundle);
        // Type "999" opens Bulk_SlEntrustCaigouActivity with strType "999"; every other type opens
        // ShowNetPagesActivity with a detail URL and isBulk true.
        if (adapter.fragment.resourceType.equals("999")) {
            intent.setClass(adapter.fragment.getActivity(), Bulk_SlEntrustCaigouActivity.class);
            intent.putExtra("strType", "999");
        } else {
            intent.setClass(adapter.fragment.getActivity(), ShowNetPagesActivity.class);
            // Any type other than "666" falls into the "777" branch. The URL is the base plus the
            // bean id, e.g. id 42 with type "666" gives coalDetailUrl followed by 42.
            if (adapter.fragment.resourceType.equals("666")) {
                intent.putExtra("strType", "666");
                intent.putExtra("url", ApiUrls.coalDetailUrl + bean.getId());
            } else {
                intent.putExtra("strType", "777");
                intent.putExtra("url", ApiUrls.materialDetailUrl + bean.getId());
            }
            intent.putExtra("isBulk", true);
        }
        adapter.fragment.startActivity(intent);
    }
}
