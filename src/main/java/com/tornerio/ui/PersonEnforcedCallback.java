/*
 * Handles one page of enforcement records for PersonInfocedActivity. A missing or empty court list
 * shows the empty message on page 1, or only ends the load-more state on later pages. Otherwise
 * the records go into courts, the adapter is refreshed and loading ends. On error a timeout toast
 * shows and, past page 1, page is decremented before loading ends.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.bean.response.PersonEnforcedResponse;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class PersonEnforcedCallback extends HttpCallback {
    final PersonInfocedActivity activity;

    PersonEnforcedCallback(PersonInfocedActivity activity) {
        super(PersonEnforcedResponse.class);
        this.activity = activity;
    }

    public void handleResponse(PersonEnforcedResponse response) {
        // Any null along the chain counts as empty, for example a reply whose Types is null.
        if (response == null || response.getTypes() == null || response.getTypes().getCourt() == null || response.getTypes().getCourt().size() <= 0) {
            // On page 1 an empty reply means there are no records at all, so the empty view
            // replaces the list.
            if (this.activity.page == 1) {
                this.activity.showEmpty("暂无被执行人");
                return;
            } else {
                this.activity.recyclerView.onLoadFinished(this.activity.page);
                return;
            }
        }
        // Records are appended, so courts collects every page loaded so far.
        this.activity.courts.addAll(response.getTypes().getCourt());
        this.activity.adapter.notifyDataSetChanged();
        this.activity.recyclerView.onLoadFinished(this.activity.page);
    }

    @Override
    public void onSuccess(Object response) {
        handleResponse((PersonEnforcedResponse) response);
    }

    @Override
    public void onError() {
        Toast.makeText(this.activity.getApplicationContext(), R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
        // Page 1 is never decremented, so page stays at 1 or more.
        if (this.activity.page > 1) {
            this.activity.page--;
            this.activity.recyclerView.onLoadFinished(this.activity.page);
        }
    }
}
