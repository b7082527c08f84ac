/*
 * HTTP callback for the product category screen. It hides the loading dialog, then either copies
 * the returned series into the activity's seriesList and refreshes the adapter, or shows the empty
 * view. Both paths do nothing once the activity is finishing, so no dialog or view is touched
 * while the screen is going away.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.Toast;

import com.tornerio.bean.response.ProductCategoryResponse;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class ProductCategoryCallback extends HttpCallback
{
    final ProductCategoryActivity activity;

    ProductCategoryCallback(ProductCategoryActivity activity)
    {
        super(ProductCategoryResponse.class);
        this.activity = activity;
    }

    public void showCategories(ProductCategoryResponse response)
    {
        if(!activity.isFinishing())
        {
            if (null != activity.loadingDialog)
            {
                activity.loadingDialog.dismiss();
            }

            // A null at any level of the response, or an empty SeriesList, counts as empty.
            if(response != null && response.Types != null && response.Types.SeriesList != null && response.Types.SeriesList.size() > 0)
            {
                // The empty stub is hidden here because showEmptyView may have shown it on an
                // earlier load.
                activity.emptyStub.setVisibility(View.GONE);

                // Clearing and then adding keeps the same list instance that the adapter reads
                // from.
                activity.seriesList.clear();

                activity.seriesList.addAll(response.Types.SeriesList);

                activity.categoryAdapter.notifyDataSetChanged();
            }
            else
            {
                activity.showEmptyView();
            }
        }
    }

    @Override
    public void onError()
    {
        if(!activity.isFinishing())
        {
            if (null != activity.loadingDialog)
            {
                activity.loadingDialog.dismiss();
            }

            Toast.makeText(activity.activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(Object response)
    {
        this.showCategories((ProductCategoryResponse)response);
    }
}
