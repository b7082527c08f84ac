/*
 * Abstract base for product-list fragments: subclasses must implement loading products and
 * toggling the refresh indicator, while setKeyword is an optional hook that does nothing by
 * default.
 */
package com.tornerio.ui.fragment;

import android.support.v4.app.Fragment;

import java.io.UnsupportedEncodingException;

public abstract class  ProductBaseFragment extends Fragment {
    public abstract void loadProducts(String param1, int param2, int categoryId,int storeId,boolean fromPulling) throws UnsupportedEncodingException;
    public abstract void setRefreshing(boolean flag);

    public void setKeyword(String keyword){

    }



}
