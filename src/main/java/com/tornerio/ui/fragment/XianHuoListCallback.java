/*
 * Handles paged list replies for XianHuo fragments. The caller supplies the parse type, and the
 * result is read as a CommonListBean whose types is a CommonTypeBean. Page 1 clears the fragment's
 * dataList first, later pages append to it, and then the list is refreshed.
 */
package com.tornerio.ui.fragment;

import android.view.View;
import android.widget.Toast;

import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

import java.lang.reflect.Type;

class XianHuoListCallback extends HttpCallback {
    final XianHuoBaseFragment fragment;

    /**
     * The Type given here decides what the reply parses into. It must produce a CommonListBean
     * with CommonTypeBean types, or the casts in onSuccess fail.
     */
    XianHuoListCallback(XianHuoBaseFragment xianHuoBaseFragment, Type type) {
        super(type);
        fragment = xianHuoBaseFragment;
    }

    @Override
    public void onError() {
        Toast.makeText(fragment.getActivity(), R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onSuccess(Object bean) {

        CommonListBean commonListBean = (CommonListBean) bean;


        // The list is cleared before any check, so a null or empty first page leaves dataList
        // empty.
        if (fragment.pageIndex == 1) {
            fragment.dataList.clear();
        }

        if (commonListBean != null && commonListBean.getTypes() != null && ((CommonTypeBean) commonListBean.getTypes()).getDataList() != null && ((CommonTypeBean) commonListBean.getTypes()).getDataList().size() > 0) {


            fragment.dataList.addAll(((CommonTypeBean) commonListBean.getTypes()).getDataList());
            fragment.pullDownView.setVisibility(View.VISIBLE);


            fragment.pullDownView.finishLoad();

        } else {

            // The list view is hidden only when nothing has loaded at all. For example, an empty
            // page 2 after 20 rows keeps the view visible and signals there is no more data.
            if (fragment.dataList.size() == 0) {
                fragment.pullDownView.setVisibility(View.GONE);
            } else {
                fragment.pullDownView.setVisibility(View.VISIBLE);
            }


            fragment.pullDownView.notifyNoMoreData();

        }

        // The list is refreshed on both branches. Only page 1 also scrolls back to the top.
        fragment.refreshList();
        if (fragment.pageIndex == 1) {
            fragment.pullDownView.getListView().setSelection(0);
        }


    }
}
