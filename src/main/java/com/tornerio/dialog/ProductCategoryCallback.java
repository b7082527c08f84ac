/*
 * Receives the category request result for the category dialog: on success it refills the dialog's
 * list and redraws it, and on error it shows a timeout toast.
 */
package com.tornerio.dialog;

import android.widget.Toast;

import com.tornerio.bean.response.ProductCategoryResponse;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class ProductCategoryCallback extends HttpCallback {

    final ProductCategoryDialog dialog;

    ProductCategoryCallback(ProductCategoryDialog dialog) {
        super(ProductCategoryResponse.class);
        this.dialog = dialog;
    }

    @Override
    public void onError() {

        Toast.makeText(dialog.context, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object response) {
        onResponse((ProductCategoryResponse) response);
    }

	public void onResponse(ProductCategoryResponse response) {
		
		// A null response or null Types leaves the current list as it was; the list is refilled in
		// place, so the field keeps the same list object.
		if (response != null && response.Types != null) {
		    dialog.categories.clear();
		    dialog.categories.addAll(response.Types.SeriesList);
		    dialog.adapter.notifyDataSetChanged();
		}
	}
}
