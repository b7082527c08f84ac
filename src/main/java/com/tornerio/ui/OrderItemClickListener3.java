/*
 * Handles clicks inside one purchase row; a fresh instance is made on every bind with that row's
 * purchase and holder. The quantity label opens a ModifyNumberDialog whose result
 * NumberSelectHandler applies. The minus and plus buttons change the quantity through the adapter
 * and then report the new grand total to priceListener.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.TextView;

import com.tornerio.dialog.ModifyNumberDialog;
import com.example.ui.R;
import com.galvanix.ichat.bean.PurchaseUtil;

//listView-item点击事件处理类
class OrderItemClickListener3 implements View.OnClickListener {
    final PurchaseListAdapter2 adapter;
    PurchaseUtil purchase;
    OrderItemHolder holder;

    public OrderItemClickListener3(PurchaseListAdapter2 purchaseListAdapter, PurchaseUtil purchase, OrderItemHolder holder) {
        this.adapter = purchaseListAdapter;
        this.purchase = purchase;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            //点击购买数量
            case R.id.order_number_tv_0:

                final ModifyNumberDialog dia = new ModifyNumberDialog(adapter.context);
                TextView tv = (TextView) view;

                try {
                    // If the label text is not an integer, the dialog keeps its own starting
                    // number.
                    dia.setNumber(Integer.valueOf(tv.getText().toString()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                dia.setListener(new NumberSelectHandler(this));

                dia.show();
                break;
            case R.id.order_left_btn:
                adapter.changeQuantity(false, purchase, holder);
                if (adapter.priceListener != null) {
                    adapter.priceListener.onPurchaseTotal(adapter.getTotalMoney(), purchase, purchase.number, holder.allMoneyText);
                }
                break;
            case R.id.order_right_btn:
                adapter.changeQuantity(true, purchase, holder);
                if (adapter.priceListener != null) {
                    adapter.priceListener.onPurchaseTotal(adapter.getTotalMoney(), purchase, purchase.number, holder.allMoneyText);
                }
                break;
            // Other ids, such as rowTwoLayout and rowThreeLayout, which also get this listener, do
            // nothing.
            default:
                break;
        }
    }

}
