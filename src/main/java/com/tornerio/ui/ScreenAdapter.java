/*
 * Supplies rows for the filter list of a ScreenActivity, taking each row's text from one of
 * several lists chosen by the activity's columnId and fromHotBrand and by static state in
 * HotProductActivity. getCount and getView test the same conditions in the same order: first the
 * industry list, then HotProductActivity's small-industry, brand or model list, and finally the
 * activity's own dataList. Rows reuse convertView through a ScreenViewHolder kept as the view tag.
 */
package com.tornerio.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.ui.R;

class ScreenAdapter extends BaseAdapter
{

  final ScreenActivity activity;

  ScreenAdapter(ScreenActivity screenActivity)
  {
    activity = screenActivity;
  }

  public int getCount()
  {
    // Column 1 with fromHotBrand at -1 lists industries from SelectBottomItemIndustryActivity.
    if ((activity.columnId == 1) && (activity.fromHotBrand == -1))
      return SelectBottomItemIndustryActivity.industryList.size();
    // HotProductActivity lists apply when haveSmall is nonzero and either no filter is set or
    // column 2 is shown; for example haveSmall 1, isFiltered true and columnId 3 skip this block
    // and count dataList.
    if ((HotProductActivity.haveSmall != 0) && ((!HotProductActivity.isFiltered) || (activity.columnId == 2)) && (activity.fromHotBrand == -1))
    {
      if ((HotProductActivity.haveSmall == 1) && (activity.columnId == 2))
        return HotProductActivity.smallIndustryList.size();
      if ((HotProductActivity.haveSmall == 1) && (activity.columnId == 3))
        return HotProductActivity.brandList.size();
      // Any other column in this block, and any haveSmall value other than 1, counts the
      // product-model list.
      return HotProductActivity.prodmodelList.size();
    }
    return activity.dataList.size();
  }

  public Object getItem(int position)
  {
    return null;
  }

  public long getItemId(int position)
  {
    // Positions double as item ids.
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    ScreenViewHolder holder;
    // A new row is inflated and its TextView looked up once; a recycled row gets its holder back
    // from the tag.
    if (convertView == null)
    {
      holder = new ScreenViewHolder(this);
      convertView = View.inflate(activity.context, R.layout.item_screen_lv, null);
      holder.nameView = ((TextView)convertView.findViewById(R.id.tv_type_name));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ScreenViewHolder)convertView.getTag();
    }
    if ((activity.columnId == 1) && (activity.fromHotBrand == -1))
    {
      holder.nameView.setText(SelectBottomItemIndustryActivity.industryList.get(position).getO2OSmallCategroyName());
    }
    else if ((HotProductActivity.haveSmall != 0) && ((!HotProductActivity.isFiltered) || (activity.columnId == 2)) && (activity.fromHotBrand == -1))
    {
      if ((HotProductActivity.haveSmall == 1) && (activity.columnId == 2))
        holder.nameView.setText(HotProductActivity.smallIndustryList.get(position).getSmallIndustryName());
      else if ((HotProductActivity.haveSmall == 1) && (activity.columnId == 3))
        holder.nameView.setText(HotProductActivity.brandList.get(position).getBrand());
      else if ((HotProductActivity.haveSmall == 1) && (activity.columnId == 4))
        holder.nameView.setText(HotProductActivity.prodmodelList.get(position).getProductModel());
    }
    else
    {
      holder.nameView.setText(activity.dataList.get(position).getDropDownListDataValue());
    }
    return convertView;
  }
}
