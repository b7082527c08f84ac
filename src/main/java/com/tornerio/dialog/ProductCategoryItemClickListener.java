/*
 * Records the tapped row as the category dialog's selection, redraws the list and passes that
 * row's series ID to the dialog's listener.
 */
package com.tornerio.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.tornerio.bean.response.ProductCategoryResponse.TypesEntity.SeriesListEntity;

class ProductCategoryItemClickListener implements AdapterView.OnItemClickListener {

    final ProductCategoryDialog dialog;

    ProductCategoryItemClickListener(ProductCategoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {	
    	
    	dialog.selectedIndex = position;
        dialog.adapter.notifyDataSetChanged();
        
        // The item comes from the adapter behind the list, so that adapter must hold
        // SeriesListEntity objects for this cast.
        SeriesListEntity entity = (SeriesListEntity)parent.getItemAtPosition(position);
        dialog.listener.onSeriesSelected(entity.ProductSeriesID);
    }
}
