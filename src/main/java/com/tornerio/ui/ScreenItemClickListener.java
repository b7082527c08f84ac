/*
 * Turns a tap on a filter row of ScreenActivity into a result Intent and closes the activity. It
 * tests the same flags as ScreenAdapter in the same order, so the position is read from the list
 * the row was drawn from. Each branch adds different extras: industry id, name and sub-level flag,
 * small-industry id and name, brand, model, or a data string with its name. The Intent is returned
 * with HotProductActivity.SCREEN_REQUEST_CODE as the result code.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;


class ScreenItemClickListener
  implements AdapterView.OnItemClickListener
{

  final ScreenActivity activity;

  ScreenItemClickListener(ScreenActivity screenActivity)
  {
    activity = screenActivity;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Intent intent = new Intent();
    if ((activity.columnId == 1) && (activity.fromHotBrand == -1))
    {
      intent.putExtra("HaveSmall", SelectBottomItemIndustryActivity.industryList.get(position).getHaveSmall());
      intent.putExtra("industryColumnID", SelectBottomItemIndustryActivity.industryList.get(position).getO2OSmallCategroyId());
      intent.putExtra("name", SelectBottomItemIndustryActivity.industryList.get(position).getO2OSmallCategroyName());
    }
    else if ((HotProductActivity.haveSmall != 0) && (activity.fromHotBrand == -1))
    {
      // haveSmall values other than 1 reach this block but add no extras, so an empty Intent is
      // returned.
      if (HotProductActivity.haveSmall == 1)
      {
        if (activity.columnId == 2)
        {
          // Picking a small industry sets the static isFiltered flag, which later sends columns 3
          // and 4, here and in ScreenAdapter, to the activity's dataList.
          HotProductActivity.isFiltered = true;
          intent.putExtra("SmallIndustryId", String.valueOf(HotProductActivity.smallIndustryList.get(position).getSmallIndustryId()));
          intent.putExtra("SmallIndustryName", HotProductActivity.smallIndustryList.get(position).getSmallIndustryName());
        }
        else if (activity.columnId == 3)
        {
          if (HotProductActivity.isFiltered)
          {
            // Spaces are removed; the fixed string checked next gives an empty data extra, and any
            // other value becomes "industryColumnId:value", e.g. id 5 and "A B" give "5:AB".
            String value = activity.dataList.get(position).getDropDownListDataValue().replaceAll(" ", "");
            intent.putExtra("data", "所有".equals(value) ? "" : activity.industryColumnId + ":" + value);
            intent.putExtra("name", value);
          }
          else
          {
            intent.putExtra("brand", HotProductActivity.brandList.get(position).getBrand());
          }
        }
        else if (activity.columnId == 4)
        {
          if (HotProductActivity.isFiltered)
          {
            String value = activity.dataList.get(position).getDropDownListDataValue().replaceAll(" ", "");
            intent.putExtra("data", "所有".equals(value) ? "" : activity.industryColumnId + ":" + value);
            intent.putExtra("name", value);
            Log.e("devone", ">>>>>>name:" + value);
          }
          else
          {
            intent.putExtra("model", HotProductActivity.prodmodelList.get(position).getProductModel());
          }
        }
      }
    }
    else
    {
      String value = activity.dataList.get(position).getDropDownListDataValue().replaceAll(" ", "");
      intent.putExtra("data", "所有".equals(value) ? "" : activity.industryColumnId + ":" + value);
      intent.putExtra("name", value);
    }
    // The request-code constant is passed as the result code, so the caller must compare
    // resultCode against it.
    activity.setResult(HotProductActivity.SCREEN_REQUEST_CODE, intent);
    activity.finish();
  }
}
