/*
 * Opens GroupDongTaiActivity for a tapped row of the GroupDongTanListAvtivity list, passing the
 * row's info ID under the extra key "infoID".
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.bean.response.GroupSpaceResponse;

class GroupDongTanItemClickListener implements AdapterView.OnItemClickListener {

    private final GroupDongTanListAvtivity listActivity;

    GroupDongTanItemClickListener(GroupDongTanListAvtivity listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items must be GroupInfosBean instances, or the cast throws; a null item
        // would throw at getInfoId.
        GroupSpaceResponse.GroupInfosBean info = (GroupSpaceResponse.GroupInfosBean) parent.getItemAtPosition(position);
        Intent intent = new Intent();
        intent.setClass(listActivity, GroupDongTaiActivity.class);
        intent.putExtra("infoID", info.getInfoId());
        listActivity.startActivity(intent);
    }
}
