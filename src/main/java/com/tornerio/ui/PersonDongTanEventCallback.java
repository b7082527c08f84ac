package com.tornerio.ui;

import android.view.View;
import android.widget.Toast;

import com.tornerio.bean.PersonalDongTanEventUtil;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.Logger;
import com.example.ui.R;

/**
 * Handles paged event-list responses for the personal feed, writing results straight into the host
 * activity's list, adapter and paging state.
 */
class PersonDongTanEventCallback extends HttpCallback {
    final PersonDongTan2Handler host;

    PersonDongTanEventCallback(PersonDongTan2Handler personDongTan2Handler) {
        super(PersonalDongTanEventUtil.class);
        this.host = personDongTan2Handler;
    }

    /**
     * A null response or an empty list ends the spinner. On the first load, where page is 1,
     * it rebuilds the views so the empty state shows.
     */
    public void handleEventLists(PersonalDongTanEventUtil response) {
        if (response == null) {
            this.host.activity.listView.resetLoading();
            if (this.host.activity.page == 1) {
                this.host.activity.initViews();
                return;
            }
            return;
        }
        this.host.activity.events = response.Types.EventLists;
        Logger.info("PersonDongTanActivity", "个人主页=======" + String.valueOf(this.host.activity.events));
        if (this.host.activity.events == null || this.host.activity.events.size() <= 0) {
            this.host.activity.listView.resetLoading();
            if (this.host.activity.page == 1) {
                this.host.activity.initViews();
                return;
            }
            return;
        }
        // A first page with data hides the empty view through its stub, as showEmpty shows it
        // again (a stub never shown stays as it is).
        if (this.host.activity.page == 1) {
            this.host.activity.emptyStub.setVisibility(View.GONE);
        }
        this.host.activity.events = response.Types.EventLists;
        Logger.info("PersonDongTanActivity", "个人主页=======" + this.host.activity.events.toString());
        // With fewer than 10 items, setResultSize(0) tells the list there is no more to load. A
        // full page of 10 or more keeps load-more enabled.
        if (this.host.activity.events == null || this.host.activity.events.size() == 0) {
            this.host.activity.listView.setResultSize(0);
            this.host.activity.page--;
        } else if (this.host.activity.events.size() < 10) {
            this.host.activity.listView.setResultSize(0);
        } else {
            this.host.activity.listView.setResultSize(1);
        }
        // After a non-empty page, page moves on to the next page, so a later empty response no
        // longer re-runs initViews.
        this.host.activity.page++;
        // When isRefresh is set the list is replaced rather than appended, so a refresh does not
        // duplicate entries.
        if (this.host.activity.isRefresh) {
            this.host.activity.eventList.clear();
        }
        this.host.activity.eventList.addAll(this.host.activity.events);
        this.host.activity.adapter.buildDateIndex();
        this.host.activity.loading.setVisibility(View.GONE);
        this.host.activity.adapter.notifyDataSetChanged();
        this.host.activity.listView.resetLoading();
        this.host.activity.listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(Object response) {
        handleEventLists((PersonalDongTanEventUtil) response);
    }

    @Override
    public void onError() {
        // The timeout toast only shows for a loading that was shown to the user, and isRefresh
        // is then cleared so it does not repeat.
        if (this.host.activity.isRefresh) {
            Toast.makeText(this.host.activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
            this.host.activity.isRefresh = false;
        }
        this.host.activity.listView.resetLoading();
    }
}
