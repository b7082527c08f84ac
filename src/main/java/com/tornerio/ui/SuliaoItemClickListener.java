package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornerio.bean.CompanyReleaseBean;
import com.tornerio.bean.ZhaoMeiCommonBean;

/**
 * Opens the entrust purchase screen for a bulk material row, passing a DataListBean copied from
 * the clicked item.
 */
class SuliaoItemClickListener implements View.OnClickListener {
    final SuliaoAdapter adapter;
    final ZhaoMeiCommonBean bean;

    SuliaoItemClickListener(SuliaoAdapter suliaoadapter, ZhaoMeiCommonBean zhaomeicommondata) {
        adapter = suliaoadapter;
        bean = zhaomeicommondata;
    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        CompanyReleaseBean.DataListBean datalistbean = new CompanyReleaseBean.DataListBean();
        datalistbean.setId(bean.getId());
        datalistbean.setMaterialName(bean.getMaterialName());
        datalistbean.setBrandName(bean.getBrandName());
        datalistbean.setCreateTime(bean.getCreateTime());
        datalistbean.setCurrency(bean.getCurrency());
        datalistbean.setAddress(bean.getAddress());
        datalistbean.setAreaName(bean.getAreaName());
        datalistbean.setEnterpriseName(bean.getEnterpriseName());
        datalistbean.setNumber(bean.getNumber());
        datalistbean.setPrice(bean.getPrice());
        // These rows carry no product name or calorific value, so blank defaults are sent in their
        // place.
        datalistbean.setProductname("");
        datalistbean.setQnet(0);
        bundle.putSerializable("data", datalistbean);
        intent.putExtras(bundle);
        intent.setClass(adapter.fragment.getActivity(), Bulk_SlEntrustCaigouActivity.class);
        // "888" tells the target screen which resource kind it was opened from.
        intent.putExtra("strType", "888");
        adapter.fragment.startActivity(intent);
    }
}
