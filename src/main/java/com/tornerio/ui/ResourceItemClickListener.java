/*
 * Opens the detail for one row of XianHuoAdapter. It copies the row's fields into a
 * CompanyReleaseBean.DataListBean and passes it as the serializable "data" extra together with the
 * fragment's type. It then picks the target by type: "666" and "777" open ShowNetPagesActivity
 * with a detail URL built from the row ID and the isBulk flag, and any other type opens
 * Bulk_SlEntrustCaigouActivity.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornerio.bean.CompanyReleaseBean;
import com.tornerio.bean.ZhaoMeiCommonBean;
import com.tornerio.utils.ApiUrls;

class ResourceItemClickListener implements View.OnClickListener {
    final XianHuoAdapter adapter;
    final ZhaoMeiCommonBean bean;

    ResourceItemClickListener(XianHuoAdapter adapter, ZhaoMeiCommonBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Only these twelve fields are copied; any other field of the new bean keeps its default
        // value.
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
        intent.putExtra("strType", adapter.fragment.type);

        // Type "666" with row ID 42 sends ApiUrls.coalDetailUrl followed by 42 as the url extra;
        // "777" uses materialDetailUrl the same way.
        if (adapter.fragment.type.equals("666")) {
            intent.setClass(adapter.fragment.getActivity(), ShowNetPagesActivity.class);
            intent.putExtra("url", ApiUrls.coalDetailUrl + bean.getId());
            intent.putExtra("isBulk", true);
            adapter.fragment.startActivity(intent);
        } else if (adapter.fragment.type.equals("777")) {
            intent.setClass(adapter.fragment.getActivity(), ShowNetPagesActivity.class);
            intent.putExtra("url", ApiUrls.materialDetailUrl + bean.getId());
            intent.putExtra("isBulk", true);
            adapter.fragment.startActivity(intent);
        } else {
            // This screen receives the bundle and strType but no url or isBulk extra.
            intent.setClass(adapter.fragment.getActivity(), Bulk_SlEntrustCaigouActivity.class);
            if (adapter.fragment.type.equals("999")) {
                intent.putExtra("strType", adapter.fragment.type);
            } else {
                intent.putExtra("strType", adapter.fragment.type);
            }
            adapter.fragment.startActivity(intent);
        }
    }
}
