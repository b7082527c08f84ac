/*
 * Handles taps on a checkbox in an IndustryChildAdapter row and reports the change to that
 * adapter's handler as a map of industry ids and names. Checking a box posts code 9005 with a full
 * entry built from the row and the adapter's parentGroup. Unchecking posts code 9006 with only the
 * lowest level available. The adapter's selectedItems list is only read here, to enforce the
 * limit.
 */
package com.tornerio.adapter;

import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.tornerio.utils.Logger;

import java.util.HashMap;
import java.util.Map;

class IndustryCheckListener implements View.OnClickListener {
    final IndustryChildAdapter owner;
    final int position;

    IndustryCheckListener(IndustryChildAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // By the time onClick runs, the CheckBox has already toggled, so isChecked gives the new
        // state.
        CheckBox checkBox = (CheckBox) v;

        Logger.error("Chenming",""+checkBox.isChecked());
        if (checkBox.isChecked()) {

            // With exactly three selected, the new check is undone and nothing is posted; a null
            // selectedItems skips the limit.
            if (owner.selectedItems != null && owner.selectedItems.size() == 3) {
                Toast.makeText(owner.context, "最多只能选择3个行业", Toast.LENGTH_SHORT).show();
                checkBox.setChecked(false);
                return;
            }

            Map<String, String> itemGroup = new HashMap<String, String>();

            // 如果是选中，
            Message msg = owner.handler.obtainMessage(9005);

            // An empty items list means the row stands for the middle level itself, so the
            // small-level fields are empty strings; this mirrors the map IndustryChildAdapter
            // builds to test selection.
            if (owner.items != null && owner.items.size() == 0) {
                itemGroup.put("SmallIndustryId", "");
                itemGroup.put("SmallIndustryName", "");
            } else {
                itemGroup.put("SmallIndustryId", owner.items.get(position).get("SmallIndustryId"));
                itemGroup.put("SmallIndustryName", owner.items.get(position).get("SmallIndustryName"));
            }

            itemGroup.put("BigIndustryId", owner.parentGroup.get("BigIndustryId"));
            itemGroup.put("BigIndustryName", owner.parentGroup.get("BigIndustryName"));
            itemGroup.put("MidIndustryName", owner.parentGroup.get("MidIndustryName"));
            itemGroup.put("MidIndustryId", owner.parentGroup.get("MidIndustryId"));

            msg.obj = itemGroup;
            msg.sendToTarget();
        } else {

            Map<String, String> itemGroup = new HashMap<String, String>();

            // 如果是取消勾选
            Message msg = owner.handler.obtainMessage(9006);
            // On uncheck, the map names the middle level when there are no small items and the
            // small level otherwise, with no parent fields added.
            if (owner.items != null && owner.items.size() == 0) {
                itemGroup.put("MidIndustryId", owner.parentGroup.get("MidIndustryId"));
                itemGroup.put("MidIndustryName", owner.parentGroup.get("MidIndustryName"));
            } else {
                itemGroup.put("SmallIndustryId", owner.items.get(position).get("SmallIndustryId"));
                itemGroup.put("SmallIndustryName", owner.items.get(position).get("SmallIndustryName"));
            }

            msg.obj = itemGroup;
            msg.sendToTarget();
        }
    }
}
