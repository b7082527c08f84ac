/*
 * List adapter that renders the categories held by a ProductCategoryDialog, one row per series
 * entry. It marks the row at the dialog's selectedIndex with the select icon. It reads the
 * dialog's fields on every call, so changes to categories or selectedIndex show once the list
 * redraws. Rows are recycled through ProductCategoryViewHolder tags.
 */
package com.tornerio.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.bean.response.ProductCategoryResponse;
import com.tornerio.view.SoleImageView;
import com.example.ui.R;

class ProductCategoryAdapter extends BaseAdapter {
    final ProductCategoryDialog owner;

    ProductCategoryAdapter(ProductCategoryDialog owner) {
        this.owner = owner;
    }

    /**
     * A null categories list counts as empty, so the list shows no rows instead of failing.
     */
    public int getCount() {
        if (owner.categories != null) {
            return owner.categories.size();
        }

        return 0;
    }

    public Object getItem(int index) {
        if (owner.categories != null) {
            return owner.categories.get(index);
        }
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * convertView is null only when no recycled row is available. In that case the row is inflated
     * once and its child views are cached in a holder stored as the tag, so reuse skips
     * findViewById.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        ProductCategoryViewHolder holder;
        if (convertView == null) {
            holder = new ProductCategoryViewHolder();

            convertView = LayoutInflater.from(this.owner.context).inflate(R.layout.item_select_product_category_layout, null);
            holder.selectIcon = ((ImageView) convertView.findViewById(R.id.product_category_select_icon));
            holder.image = ((SoleImageView) convertView.findViewById(R.id.product_category_image_iv));
            holder.nameView = ((TextView) convertView.findViewById(R.id.product_category_name_tv));
            holder.numView = ((TextView) convertView.findViewById(R.id.product_category_num_tv));
            convertView.setTag(holder);

        } else {
            holder = (ProductCategoryViewHolder) convertView.getTag();

        }

        // The icon is set on both branches because a recycled row may still show the previous
        // row's icon. For example, with selectedIndex 2, row 2 gets the select icon and every
        // other row gets the unselect icon.
        if (position == owner.selectedIndex)
            holder.selectIcon.setImageResource(R.drawable.product_batch_select_icon);
        else
            holder.selectIcon.setImageResource(R.drawable.product_batch_unselect_icon);

        // No null check here: getView is only asked for positions below getCount, which is 0 when
        // categories is null.
        ProductCategoryResponse.TypesEntity.SeriesListEntity temp = owner.categories.get(position);

        holder.image.setProductCategoryImageUrl(temp.ProductSeriesLogo);
        holder.nameView.setText(temp.ProductSeriesName);
        holder.numView.setText(temp.SeriesProductNum);

        return convertView;
    }
}
