/*
 * Backs a RecyclerView that shows a sort-tab header at position 0 and product cards at every other
 * position. The adapter is its own click listener. A card tap passes the clicked view's tag, the
 * item list and 2 to the IndustryListener. A tab tap moves the selected state to the tapped tab
 * and reports position 0 with a null list and 0. The header's tab list is captured when the header
 * is bound, which happens before any tab can be tapped.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.bean.response.ProductByMidIndustryResponse;
import com.tornerio.callback.IndustryListener;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.List;

public class ProductGridAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_PRODUCT = 2;
    private List<T> items;
    private IndustryListener listener;
    private boolean showVolume;

    private Context context;

    private List<View> sortViews;

    public ProductGridAdapter(Context context, ArrayList<T> items, IndustryListener listener) {
        super();
        this.items = items;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item, so the header row is shown.
        if (items.size() == 0) {
            return 1;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductGridViewHolder) {
            ProductGridViewHolder gridViewHolder = (ProductGridViewHolder) holder;
            // Items are cast to the product entity here, so T must be that type for any list that
            // has product rows.
            ProductByMidIndustryResponse.TypesEntity.ProductListEntity product = (ProductByMidIndustryResponse.TypesEntity.ProductListEntity) items.get(position);
            gridViewHolder.nameText.setText(product.getShangQingTitle());
            gridViewHolder.priceText.setText(context.getString(R.string.product_price, String.valueOf(product.getPrice())));
            if (showVolume) {
                // The sales count shows only above 5: 6 shows the badge and 5 hides it. Every
                // branch sets the visibility, so a recycled card does not keep an old badge.
                if (product.getYiShouShuLiang() > 5) {
                    gridViewHolder.quantityLayout.setVisibility(View.VISIBLE);
                    gridViewHolder.salesText.setText(context.getString(R.string.product_volume, product.getYiShouShuLiang()));
                } else {
                    gridViewHolder.quantityLayout.setVisibility(View.GONE);
                }
            } else {
                gridViewHolder.quantityLayout.setVisibility(View.GONE);
            }
            gridViewHolder.image.setImageUrl(product.getShangQingImg1());
            gridViewHolder.container.setOnClickListener(this);
            gridViewHolder.itemView.setTag(position);
        } else if (holder instanceof SortHeaderViewHolder) {

            SortHeaderViewHolder h = (SortHeaderViewHolder) holder;
            // Keeps the header's tabs so onClick can clear their selection.
            sortViews = h.tabs;

            h.synthesizeTab.setOnClickListener(this);
            h.priceTab.setOnClickListener(this);
            h.newProductTab.setOnClickListener(this);
            h.saleVolumeTab.setOnClickListener(this);
        }
    }


    /**
     * Does not refresh; the flag is read as rows are bound, so only rows bound afterwards reflect
     * a change.
     */
    public void setShowVolume(boolean showVolume) {
        this.showVolume = showVolume;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, and every other position is a product card.
        switch (position) {

            case 0:
                return TYPE_HEADER;
            default:

                return TYPE_PRODUCT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder vh = null;
        View v = null;
        switch (viewType) {
            case TYPE_HEADER:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product_industy_gridview_page, viewGroup, false);
                vh = new SortHeaderViewHolder(v);
                break;
            case TYPE_PRODUCT:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product_gridview_page, viewGroup, false);
                vh = new ProductGridViewHolder(v);
                break;
        }

        return vh;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        switch (id) {
            case R.id.ll_grivdview_product:

                listener.onItemClick(v, (int) v.getTag(), items, 2);
                break;
            default:
                // Any clicked view other than a card is a sort tab: all tabs are deselected, then
                // the tapped one is selected, so exactly one stays highlighted.
                for (View tab : sortViews) {
                    tab.setSelected(false);
                }
                v.setSelected(true);

                listener.onItemClick(v, 0, null, 0);
                break;
        }

    }
}
