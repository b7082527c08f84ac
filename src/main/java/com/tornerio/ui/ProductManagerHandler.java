/*
 * Handles category-creation results for the product manager. Success shows a toast and reloads the
 * categories, both in the reclassify dialog when one exists and in the category fragment. The
 * failure and timeout codes only show a toast.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.ui.R;

class ProductManagerHandler extends Handler
{
    final ProductManagerActivity activity;

    ProductManagerHandler(ProductManagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);

        switch (msg.what)
        {
            case 2105481:
                Toast.makeText(activity.activity, "创建分类成功", Toast.LENGTH_SHORT).show();
                //分类创建成功之后，刷新分类列表
                if(activity.reclassifyDialog != null)
                {
                    activity.reclassifyDialog.loadCategories();
                }
                activity.categoryFragment.loadCategories();

                break;
            case 2105488:
                Toast.makeText(activity.activity, "创建分类失败", Toast.LENGTH_SHORT).show();
                break;
            case 11001:
                Toast.makeText(activity.activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
