/*
 * Handler for ProductCategoryFragment result codes. 2105481 shows the success toast, reloads the
 * categories and resets the adapter's keyword, and 2105490 only reloads. 2105488 and 11001 show
 * failure toasts, and any other code is ignored.
 */
package com.tornerio.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.ui.R;

class ProductCategoryHandler extends Handler {

    final ProductCategoryFragment fragment;

    ProductCategoryHandler(ProductCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The default Handler.handleMessage does nothing, so calling it first changes nothing.
        super.handleMessage(msg);
        switch (msg.what) {
            case 2105481:// 保存分类
            {
                Toast.makeText(fragment.activity, "修改分类成功", Toast.LENGTH_SHORT).show();
                fragment.loadCategories();
                // Clears the image path kept for the edited row, so the next edit starts without it.
                fragment.adapter.setKeyword("");
            }
            break;
            case 2105488:// 保存分类失败
                Toast.makeText(fragment.activity, "修改分类失败", Toast.LENGTH_SHORT).show();
                break;
            case 2105490:
                // Reloads the categories silently, with no toast.
                fragment.loadCategories();
                break;
            case 11001:// 服务器响应失败
                Toast.makeText(fragment.activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
