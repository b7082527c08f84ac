package com.tornerio.ui.fragment;

import android.view.View;
import android.widget.Toast;

import com.tornerio.bean.response.CopyrightResponse;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class CopyrightLoadCallback extends HttpCallback {

    final ProductionCopyrightFragment owner;

    CopyrightLoadCallback(final ProductionCopyrightFragment owner) {
        super(CopyrightResponse.class);
        this.owner = owner;
    }

    @Override
    public void onSuccess(final Object result) {
        applyResponse((CopyrightResponse) result);
    }

    @Override
    public void onError() {
        Toast.makeText(owner.getContext(), R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
        // When a later page fails, the page index is stepped back by one before the list is told
        // that loading ended; page 1 is not stepped back.
        if (owner.pageIndex > 1) {
            owner.pageIndex--;
            owner.recyclerView.onLoadFinished(owner.pageIndex);
        }
    }

    public void applyResponse(final CopyrightResponse result) {
        if (result != null && result.getTypes() != null && result.getTypes().getCopyright() != null
                && result.getTypes().getCopyright().size() > 0) {
            if (owner.pageIndex == 1) {
                // Only page 1 hides the empty stub; later pages leave it as it is.
                owner.emptyStub.setVisibility(View.GONE);
            }
            owner.works.addAll(result.getTypes().getCopyright());
            owner.adapter.notifyDataSetChanged();
            owner.recyclerView.onLoadFinished(owner.pageIndex);
        } else if (owner.pageIndex == 1) {
            owner.showEmptyView();
        } else {
            owner.recyclerView.onLoadFinished(owner.pageIndex);
        }
    }
}
