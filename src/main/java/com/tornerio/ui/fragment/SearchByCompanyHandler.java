/*
 * Routes the company search fragment's main-thread messages. One code schedules a load, and the
 * other loads hot companies, which is the code CompanyCacheLoader posts after reading the cache.
 * Other codes are ignored.
 */
package com.tornerio.ui.fragment;

import android.os.Handler;
import android.os.Message;

class SearchByCompanyHandler extends Handler {

    final SearchByCompanyFragment owner;

    SearchByCompanyHandler(final SearchByCompanyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 2105653:
                owner.scheduleLoad();
                break;

            case 2105654:
                owner.loadHotCompanies();
                break;
        }
    }
}
