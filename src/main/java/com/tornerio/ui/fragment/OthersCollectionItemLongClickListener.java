/*
 * Long-click listener for the collection list. It records the pressed entry in selectedIndex and
 * builds an OptionsDialog whose operation listener is the fragment, then shows it. For an InfoType
 * "8" entry whose nested message content has a non-empty infotype, the sendother option and its
 * divider are hidden first.
 */
package com.tornerio.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tornerio.bean.response.OtherCollectResponse;
import com.tornerio.utils.Logger;
import com.example.ui.R;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.component.OptionsDialog;
import com.galvanix.ichat.util.StringUtils;

class OthersCollectionItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final OthersCollectionFragment fragment;

    OthersCollectionItemLongClickListener(OthersCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter position is two ahead of the collectionList index, so position 2 maps to
        // index 0; positions 0 and 1 give a negative index and open nothing.
        fragment.selectedIndex = position - 2;
        if (fragment.selectedIndex >= 0 && fragment.collectionList.size() > fragment.selectedIndex) {
            fragment.optionsDialog = new OptionsDialog(fragment.getActivity());
            fragment.optionsDialog.hintView();
            fragment.optionsDialog.setOperationListener(fragment);
            OtherCollectResponse map = (OtherCollectResponse) parent.getItemAtPosition(position);
            if (map != null) {
                Logger.info("ccccccccccc", " map = " + map);
                if (map.getInfoType().equals("8")) {
                    Message message = JSON.parseObject(map.getInfoContent(), Message.class);
                    try {
                        // Content that is not a JSON object throws here and ends in the catch,
                        // leaving every option of the dialog visible.
                        JSONObject object = JSON.parseObject(message.content);
                        String type = object.getString("infotype");
                        if (!StringUtils.isEmpty(type)) {
                            fragment.optionsDialog.hide(R.id.sendother);
                            fragment.optionsDialog.hide(R.id.sendother_line);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The dialog is shown only while the fragment's type is empty; otherwise it is
                // built but never shown.
                if (StringUtils.isEmpty(fragment.type)) {
                    fragment.optionsDialog.show();
                }
            }
        }
        return true;
    }
}
