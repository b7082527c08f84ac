/*
 * Appends each loaded page of DisHonestBean records to the activity's list. It then tells the
 * paging RecyclerView that loading finished, keyed by the activity's pageNum, which counts from 1.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.bean.response.DishonestResponse;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class DishonestCallback extends HttpCallback {
    final CompanyDishonestActivity activity;

    DishonestCallback(CompanyDishonestActivity activity) {
        super(DishonestResponse.class);
        this.activity = activity;
    }

    public void onDishonestLoaded(DishonestResponse dishonestResponse) {
        // Any non-null record list counts as a page, even an empty one: it is appended and the
        // load ends normally, with no empty view even on page 1.
        if (dishonestResponse != null && dishonestResponse.getTypes() != null && dishonestResponse.getTypes().getDisHonest() != null) {
            activity.disHonestList.addAll(dishonestResponse.getTypes().getDisHonest());
            activity.adapter.notifyDataSetChanged();
            activity.recyclerView.onLoadFinished(activity.pageNum);
        } else {
            // The empty view with its fixed message appears only when page 1 comes back without a
            // record list.
            if (activity.pageNum == 1) {
                activity.showEmptyView("\u6682\u65e0\u5931\u4fe1\u4fe1\u606f");
                return;
            }
            activity.recyclerView.onLoadFinished(activity.pageNum);
        }
    }

    @Override
    public void onError() {
        Toast.makeText(activity.getApplicationContext(), R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
        // On failure, a later page's pageNum is stepped back by one so it again names the last
        // page that loaded. Page 1 stays as it is.
        if (activity.pageNum > 1) {
            activity.pageNum--;
            activity.recyclerView.onLoadFinished(activity.pageNum);
        }
    }

    @Override
    public void onSuccess(Object object) {
        this.onDishonestLoaded((DishonestResponse) object);
    }
}
