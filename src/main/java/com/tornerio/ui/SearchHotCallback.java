/*
 * Handles a page of connection results for SearchAllTypeContantsActivity, parsed as an RmHotItem.
 * A non-empty page is stored in results and added to contacts, page 1 first clearing contacts and
 * hiding the empty view; then the adapter is notified and the recycler told loading finished. An
 * empty or malformed reply clears results and shows the empty view on page 1, or only ends loading
 * on later pages. Errors end loading, clear results and toast a timeout message.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.Toast;

import com.tornerio.bean.RmHotItem;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.List;

class SearchHotCallback extends HttpCallback
{

  final SearchAllTypeContantsActivity activity;

  SearchHotCallback(SearchAllTypeContantsActivity contactsActivity)
  {
    super(RmHotItem.class);
    activity = contactsActivity;
  }

  public void onError()
  {
    activity.recyclerView.onLoadFinished(activity.pageIndex);
    activity.results = null;
    Toast.makeText(activity.getApplicationContext(), R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
  }

  public void onSuccess(Object result)
  {
    showConnections((RmHotItem)result);
  }

  public void showConnections(RmHotItem item)
  {
    // Each level is null-checked, so a missing types or connections field counts as an empty page.
    if ((item != null)&&(item.getTypes() != null)&&(item.getTypes().getConnections() != null)&& (item.getTypes().getConnections().size() > 0))
    {
            List<RmHotItem.TypesBean.ConnectionsBean> connections = item.getTypes().getConnections();
            // The cast assumes the parser built an ArrayList.
            activity.results = ((ArrayList)connections);
            if (activity.pageIndex == 1)
            {
                    activity.contacts.clear();
                    activity.emptyViewStub.setVisibility(View.GONE);
            }
            activity.contacts.addAll(connections);
            activity.adapter.notifyDataSetChanged();
            activity.recyclerView.onLoadFinished(activity.pageIndex);
            return;
    }
        activity.results = null;
        if (activity.pageIndex == 1)
        {
                // The early return skips onLoadFinished on an empty first page.
                activity.showEmptyView();
                return;
        }
        activity.recyclerView.onLoadFinished(activity.pageIndex);
    }
}
