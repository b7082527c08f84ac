/*
 * View holder caching the three text views of a branch row in CompanyInfoAdapter.
 */
package com.tornerio.adapter;

import android.widget.TextView;

class BranchHolder {
    TextView tv_refore;
    TextView tv_after;
    TextView tv_remark;
    final CompanyInfoAdapter adapter;

    BranchHolder(CompanyInfoAdapter adapter) {
        this.adapter = adapter;
    }
}
