/*
 * Opens a screen for a tapped industry tile on HomeFindProductFragment, chosen by the item's
 * O2OBigCategroyId. Id 0 opens MoreIndrstryActivity, and ids 2 and 5 open
 * SelectBottomItemIndustryActivity with the name, id and the fragment's coordinates. Id 3 opens
 * ElectronicsActivity with the name and id, and ids 666, 777, 888 and 999 open
 * DetailRelaseActivity. Each branch starts its activity only when AppHelper.isClickAllowed()
 * returns true; any other id does nothing.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.bean.response.NewProductIndexResponse.TypesBean.IndustryBean;
import com.tornerio.utils.AppHelper;

class IndustryItemClickListener2 implements AdapterView.OnItemClickListener {
    final HomeFindProductFragment fragment;

    IndustryItemClickListener2(HomeFindProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> a, View v, int position, long id) {
        Intent in = new Intent();

        // The position indexes the fragment's industryList directly, so the grid must show that
        // list in the same order.
        IndustryBean item = fragment.industryList.get(position);

        switch (item.getO2OBigCategroyId()) {
            case 0:
                if (AppHelper.isClickAllowed()) {
                    in.setClass(fragment.getActivity(), MoreIndrstryActivity.class);
                    fragment.startActivity(in);
                }

                break;
            case 2:
            case 5:
                if (AppHelper.isClickAllowed()) {
                    in.setClass(fragment.getActivity(), SelectBottomItemIndustryActivity.class);
                    in.putExtra("name", item.getCategoryname());
                    in.putExtra("id", item.getO2OBigCategroyId());
                    // Longitude is sent under the key "lot" and latitude under "lat".
                    in.putExtra("lot", fragment.longitude);
                    in.putExtra("lat", fragment.latitude);
                    fragment.startActivity(in);
                }

                break;
            case 3:
                if (AppHelper.isClickAllowed()) {
                    in.setClass(fragment.getActivity(), ElectronicsActivity.class);
                    in.putExtra("name", item.getCategoryname());
                    in.putExtra("id", item.getO2OBigCategroyId());
                    fragment.startActivity(in);
                }

                break;
            case 666:
            case 777:
            case 888:
            case 999:
                if (AppHelper.isClickAllowed()) {
                    in = new Intent(fragment.getActivity(), DetailRelaseActivity.class);
                    // The id is sent as text here, so 777 becomes "777", while the other branches
                    // send it as a number.
                    in.putExtra("style", String.valueOf(item.getO2OBigCategroyId()));
                    fragment.startActivity(in);
                }

                break;
            default:
                break;

        }


    }


}
