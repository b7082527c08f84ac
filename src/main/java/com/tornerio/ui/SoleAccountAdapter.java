/*
 * List adapter for the accounts listed in BindSoleAccountActivity. Each row shows the account
 * name, and its checkbox and password field follow the item's isChoose flag. Row taps go to the
 * activity with the row's position as an Integer tag.
 */
package com.tornerio.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.response.CheckSoleAccountResponse;
import com.example.ui.R;

import java.util.ArrayList;

class SoleAccountAdapter extends SimpleListAdapter<CheckSoleAccountResponse.TypesBean.UsersBean> {

    final BindSoleAccountActivity activity;

    public  SoleAccountAdapter(BindSoleAccountActivity activity,Context context, int itemLayoutId, ArrayList<CheckSoleAccountResponse.TypesBean.UsersBean> users) {
        super(context, itemLayoutId, users);
        this.activity = activity;
    }

    @Override
    protected void convert(AdapterViewHolder holder, int position, CheckSoleAccountResponse.TypesBean.UsersBean model) {
        holder.setText(R.id.tv_sole_account_name, model.getUserCustomerName());
        if (model.isChoose()) {
            holder.setChecked(R.id.cb_sole_account_name, true);
            holder.setVisibility(R.id.et_sole_account_psd, View.VISIBLE);
        } else {
            holder.setChecked(R.id.cb_sole_account_name, false);
            holder.setVisibility(R.id.et_sole_account_psd, View.GONE);
            holder.setText(R.id.et_sole_account_psd, "");
        }
        holder.setClickListenerWithTag(R.id.ll_parent, activity, Integer.valueOf(position));

        // Each bind adds another CategoryDropListener for the activity to the password field.
        EditText editText = (EditText) holder.getView().findViewById(R.id.et_sole_account_psd);
        editText.addTextChangedListener(new CategoryDropListener(activity));
    }
}
