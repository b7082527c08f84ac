/*
 * Returns a chosen variety to the caller. The position goes into the static
 * AppState.selectedSubPosition. An intent carries the activity's materialName and areaLevelId as
 * vName and vId, and this entity's name and cid as vSubName and vSubId. It is set as result 6666,
 * and then the activity finishes.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;

import com.tornerio.bean.VarietiesBean;
import com.tornerio.utils.AppState;

class VarietyClickListener2 implements View.OnClickListener {
    final VarietiesListAdapter adapter;
    final int position;
    final VarietiesBean entity;

    VarietyClickListener2(VarietiesListAdapter adapter, int position, VarietiesBean entity) {
        this.adapter = adapter;
        this.position = position;
        this.entity = entity;
    }

    public void onClick(View v) {
        AppState.selectedSubPosition = position;
        Intent intent = new Intent();
        intent.putExtra("vName", this.adapter.activity.materialName);
        intent.putExtra("vId", this.adapter.activity.areaLevelId);
        intent.putExtra("vSubName", entity.getMaterialName());
        intent.putExtra("vSubId", entity.getCid());
        this.adapter.activity.setResult(6666, intent);
        this.adapter.activity.finish();
    }
}
