/*
 * Opens the category drop-down under the title area of CompanyProductList when that area is
 * touched. Both data sets come from the activity: categories from the series request and
 * categoryList from the category request. categoryLoaded is set once the category request
 * succeeds.
 */
package com.tornerio.ui;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.tornerio.popup.CompanyProductCategoryPopup;

class CompanyProductListTouchListener implements View.OnTouchListener {

    private final CompanyProductList activity;

    CompanyProductListTouchListener(CompanyProductList activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_DOWN acts, and true is returned for every event, so the touch is consumed
        // here.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if(!activity.categoryLoaded){
                    // Until the category request succeeds, only a notice is shown.
                    Toast.makeText(CompanyProductList.instance, "分类信息获取中……", Toast.LENGTH_SHORT).show();
                }else{
                    // An empty series list or a null category list shows a no-category notice
                    // instead of an empty popup.
                    if(activity.categories.size() != 0 && activity.categoryList !=null) {
                        CompanyProductCategoryPopup categoryPopWindow = new CompanyProductCategoryPopup(activity, activity.handler, activity.categories, activity.categoryList);
                        WindowManager windowManager = activity.getWindowManager();
                        Display display = windowManager.getDefaultDisplay();
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        display.getMetrics(outMetrics);
                        int width = outMetrics.widthPixels;
                        // The x offset shifts the popup left by half the screen width minus 60
                        // pixels; on a 1080-pixel-wide screen, that is -(540 - 60) = -480.
                        categoryPopWindow.showAsDropDown(activity.titleParent, -(width / 2 - 60), 0);
                        categoryPopWindow.update();
                    }else{
                        Toast.makeText(CompanyProductList.instance, "暂无分类", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

}
