package com.tornerio.ui.fragment;

import android.view.View;
import android.widget.Toast;

import com.tornerio.bean.response.CopyrightResponse;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class SoftCopyrightCallback extends HttpCallback {
    final SoftCopyrightFragment fragment;

    SoftCopyrightCallback(SoftCopyrightFragment fragment) {
        super(CopyrightResponse.class);
        this.fragment = fragment;
    }


    public void handleResult(final CopyrightResponse response) {

        if(response!=null&&response.getTypes()!=null&&response.getTypes().getSoftright()!=null&&response.getTypes().getSoftright()
                .size()>0){
            // Only the first page hides the empty view. Later pages leave it as it is.
            if(fragment.pageIndex ==1){
                fragment.emptyViewStub.setVisibility(View.GONE);
            }

            // Rows are appended to the existing list, so results from successive pages build up in
            // order.
            fragment.items.addAll(response.getTypes().getSoftright());
            fragment.adapter.notifyDataSetChanged();
            fragment.recyclerView.onLoadFinished(fragment.pageIndex);
        }else {
            if(fragment.pageIndex ==1){
                fragment.showEmptyView();
            }else {
                fragment.recyclerView.onLoadFinished(fragment.pageIndex);
            }

        }


    }


    @Override
    public void onError() {
        Toast.makeText(fragment.getContext(), R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
        // For example, a failure while loading page 3 sets pageIndex back to 2. A failed first
        // page leaves pageIndex at 1 and does not call onLoadFinished.
        if (fragment.pageIndex > 1) {
            fragment.pageIndex--;
            fragment.recyclerView.onLoadFinished(fragment.pageIndex);
        }
    }

    @Override
    public void onSuccess(Object o) {
        handleResult((CopyrightResponse) o);
    }
}
