/*
 * HTTP callback that loads hot tags into the activity. A successful HotTagResponse adds its Rows
 * to hotTags and refreshes hotAdapter, while a network error shows a timeout toast.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.bean.response.HotTagResponse;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class HotTagCallback extends HttpCallback
{
    final ProductHighLightActivity activity;

    HotTagCallback(ProductHighLightActivity activity)
    {
        super(HotTagResponse.class);
        this.activity = activity;
    }

    public void showHotTags(HotTagResponse response)
    {
        if(response != null && response.IsSuccess)
        {
            // Rows are appended to whatever hotTags already holds, because nothing is cleared
            // first.
            activity.hotTags.addAll(response.Rows);

            activity.hotAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError()
    {
        Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object response)
    {
        this.showHotTags((HotTagResponse)response);
    }
}
