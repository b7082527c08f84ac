/*
 * Shows product categories as list rows, each with a title and a GridView of that category's
 * items. Each time getView binds a row, it builds a new ProductFilterAdapter, sets it on the row's
 * grid, and then calls setGridViewHeight. That call gives the grid its full content height, so it
 * does not scroll inside the list. The constructor's list is read directly by getCount and
 * getProductAt, so it must be non-null.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.tornerio.bean.ApplyBean;
import com.tornerio.view.FlowLayout;
import com.example.ui.R;

import java.util.List;

public class ProductSectionAdapter extends BaseAdapter {
    Context context;
    private List<ApplyBean.ProductDataBean> productList;
    private LayoutInflater inflater;


    public ProductSectionAdapter(Context context, List<ApplyBean.ProductDataBean> objects) {
        this.context = context;
        productList = objects;
        inflater = LayoutInflater.from(context);

    }

    /**
     * 根据 GridView 子项目多少 动态设置 高度
     */
    public static void setGridViewHeight(GridView gridView) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter != null) {


            // Worked example: 10 items make the loop visit indices 0, 4 and 8, adding three
            // measured heights; an empty adapter leaves the height at 0. The step of 4 must match
            // the grid's column count.
            int totalHeight = 0;
            for (int i=0; i<listAdapter.getCount(); i+=4) {
                // Passing null as convertView makes the adapter build a new item view, which is
                // used only for measuring.
                View listItem = listAdapter.getView(i, null, gridView);
                // measure(0, 0) passes MeasureSpec.UNSPECIFIED on both axes, so each item reports
                // its natural height.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight(); // 每行（4 列）取一个子项统计总高度
            }

            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            params.height = totalHeight;

            // The cast requires margin-capable layout params from the grid's parent, or it throws
            // ClassCastException; the margins are 10 pixels on every side.
            ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams)params;
            params1.setMargins(10,10,10,10);


            // Reassigning the params requests a new layout pass that uses the computed height.
            gridView.setLayoutParams(params);
        }
    }

    /**
     * 获取指定的 产品属性
     */
    public ApplyBean.ProductDataBean getProductAt(int position) {
        return productList.get(position);
    }

    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public Object getItem(int position) {
        return getProductAt(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ApplyBean.ProductDataBean bean = getProductAt(position);

        FlowTagsHolder holder;
        if(convertView == null)
        {
            holder = new FlowTagsHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_applysub_layout,null);

            holder.tags = (FlowLayout) convertView.findViewById(R.id.product_flowlayout);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.item_sub_top_lin);
            holder.title = (TextView) convertView.findViewById(R.id.item_top_title_txt);
            holder.grid = (GridView) convertView.findViewById(R.id.sub_gridView);
            convertView.setTag(holder);

        }
        else
        {
            holder = (FlowTagsHolder) convertView.getTag();
        }

        holder.title.setText(bean.getCategoryItemName()) ;

        List<ApplyBean.ProductDataBean.ProductItemDataBean> slist = bean.getProductItemData();

        // A new adapter is built on each bind, so a recycled row never keeps the previous
        // category's items.
        SimpleListAdapter<ApplyBean.ProductDataBean.ProductItemDataBean> adapter = new ProductFilterAdapter(this,this.context,R.layout.item_type_profession, slist  );


        // The adapter must be set before the height is computed, because setGridViewHeight reads
        // the items through gridView.getAdapter().
        holder.grid.setAdapter(adapter);
        setGridViewHeight(holder.grid); // 重点 -----设置动态高度
        adapter.notifyDataSetChanged ();

        return convertView;
    }
}
