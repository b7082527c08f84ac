/*
 * Handler that, on message 2105621, reloads ProductIndustyFragment's products. With no sortParam
 * it calls loadData; otherwise it calls loadProducts with that sortParam, page 1, and 0, 0 and
 * false for the other arguments.
 */
package com.tornerio.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.galvanix.ichat.util.StringUtils;

import java.io.UnsupportedEncodingException;

class ProductIndustyHandler extends Handler {

    final ProductIndustyFragment fragment;

    ProductIndustyHandler(ProductIndustyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2105621:// 获取产品列表
                if (StringUtils.isEmpty(fragment.sortParam)) {
                    fragment.loadData();
                } else {
                    try {
                        fragment.loadProducts(fragment.sortParam, 0, 0, 1, false);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }
}
