/*
 * Binds product entities to RecyclerView rows in either a list or a grid layout, and
 * ProductListViewHolder holds both. Each row shows the title, image, location, distance and
 * industry path. A tap opens the detail page through ProductDetailClickListener2, which reads this
 * adapter's context. gridMode only chooses which layout is inflated; binding is the same for both.
 */
package com.tornerio.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.bean.response.ProductByMidIndustryResponse;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<T> products;
    /**
     * Fixed at construction; it chooses the row layout that is inflated.
     */
    private boolean gridMode;
    private boolean filterEnabled;

    Context context;

    public ProductListAdapter(Context context, ArrayList<T> products, boolean gridMode) {
        super();
        this.products = products;
        this.gridMode = gridMode;
        this.context = context;
    }

    @Override
    public int getItemCount() {

        return products.size();

    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        if (holder instanceof ProductListViewHolder) {
            ProductListViewHolder listViewHolder = (ProductListViewHolder) holder;
            final ProductByMidIndustryResponse.TypesEntity.ProductListEntity product = (ProductByMidIndustryResponse.TypesEntity.ProductListEntity) products.get(position);
            listViewHolder.nameText.setText(product.getShangQingTitle());

            // If the formatted price is empty, 0.00 is passed to the price format instead.
            String priceFm = AppHelper.formatTwoDecimals(product.getPrice());
            if (StringUtils.isNotEmpty(priceFm))
                listViewHolder.priceText.setText(context.getString(R.string.product_price, priceFm));
            else
                listViewHolder.priceText.setText(context.getString(R.string.product_price, 0.00));

            // The location name fills salesText. The distance gets a "km" suffix, so "3.2" shows
            // "3.2km", and it is blanked when missing so a recycled row does not keep an old
            // value.
            if (StringUtils.isNotEmpty(product.getT_Name())) {
                listViewHolder.salesText.setText((String) product.getT_Name());
                if (StringUtils.isNotEmpty(product.getDistance()))
                    listViewHolder.distanceText.setText(product.getDistance() + "km");
                else
                    listViewHolder.distanceText.setText("");
            } else {
                listViewHolder.salesText.setText(context.getString(R.string.not_location_info));// 暂无位置信息
                listViewHolder.distanceText.setText("");
            }

            listViewHolder.image.setImageUrl(product.getShangQingImg1());
            // Shows "Big>Mid" when the big name is present, for example "Metal>Pipes"; otherwise
            // it shows the mid name alone.
            if (StringUtils.isNotEmpty(product.getBigIndustryName()) || StringUtils.isNotEmpty(product.getMidIndustryName())) {
                if (StringUtils.isNotEmpty(product.getBigIndustryName())) {
                    listViewHolder.industryText.setText(product.getBigIndustryName() + ">" + product.getMidIndustryName());
                } else
                    listViewHolder.industryText.setText(product.getMidIndustryName());
            }

            // Every row ends with the dark-gray non-tradable button and with the price view
            // showing the immediate_inquiry text in #2B589B, which replaces the price set above.
            listViewHolder.tradeButton.setBackgroundResource(R.drawable.corners_bg_dark_gray);
            listViewHolder.tradeButton.setText(context.getString(R.string.bt_no_tradable_txt));
            listViewHolder.priceText.setTextColor(Color.parseColor("#2B589B"));
            listViewHolder.priceText.setText(R.string.immediate_inquiry);

            // A new listener is made on each bind and captures this row's product.
            listViewHolder.container.setOnClickListener(new ProductDetailClickListener2(this, product));
        }

    }

    public void setFilterEnabled(boolean filterEnabled) {
        this.filterEnabled = filterEnabled;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = null;
        if (gridMode) {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product_gridview_page, viewGroup, false);
        } else {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product_listview_page, viewGroup, false);
        }
        return new ProductListViewHolder(v);
    }


}
