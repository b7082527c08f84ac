/*
 * Drop listener for the drag-sort list of product series. A drop moves the dragged series in the
 * adapter and then builds a URL carrying the whole new order. In that order each series ID is
 * paired with its position as Sort, encoded as a JSON array in the SORT_SERIES_URL query with the
 * user's ID and key. The URL is passed to the fragment's downloadImage.
 */
package com.tornerio.ui.fragment;

import com.alibaba.fastjson.JSONArray;
import com.tornerio.bean.response.ProductCategoryResponse;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.app.MChatApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ProductCategorySortListener implements com.mobeta.android.dslv.DragSortListView.DropListener {

    final ProductCategoryFragment fragment;

    ProductCategorySortListener(ProductCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void drop(int from, int to) {
        ProductCategoryResponse.TypesEntity.SeriesListEntity item = fragment.adapter.getSeries(from);
        fragment.adapter.removeSeries(item);
        fragment.adapter.insertSeries(item, to);
        fragment.adapter.notifyDataSetChanged();

        // The order is read from fragment.seriesList after the move; each Sort is the row index as
        // a string, so three series give "0", "1" and "2".
        int size = fragment.seriesList.size();
        List<Map<String, Object>> type_list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            Map<String, Object> map = new HashMap<>();
            ProductCategoryResponse.TypesEntity.SeriesListEntity entity = fragment.seriesList.get(i);
            map.put("SeriesID", entity.ProductSeriesID);
            map.put("Sort", String.valueOf(i));
            type_list.add(map);
        }
        String json = JSONArray.toJSON(type_list).toString();
        String url = ApiUrls.SORT_SERIES_URL + "&SeriesMap=" + json + "&UserCustomerId=" + UserSession.getInstance().userCustomerId
                + "&UserKey=" + MChatApplication.getInstance().UserKey;
        fragment.downloadImage(url);
    }
}
