/*
 * Handles the outcome of creating a category. Code 2105481 shows a success toast, reloads the
 * categories and sets returnResult to true. Code 2105488 shows a failure toast and 11001 a timeout
 * toast. Any other code is ignored.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.ui.R;

class ProductCategoryHandler extends Handler
{
    final ProductCategoryActivity activity;

    ProductCategoryHandler(ProductCategoryActivity activity)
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

                activity.loadCategories();

                // Once set, returnResult stays true, because this handler never resets it.
                activity.returnResult = true;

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
