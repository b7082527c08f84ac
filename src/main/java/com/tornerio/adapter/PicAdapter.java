/*
 * Drives a banner ViewPager over a list of ad items whose class is chosen by an integer code. For
 * each page it reads the item's picture, title and link into shared fields, then loads the picture
 * into a new SoleImageView. Page numbers map back to items by modulo, so a large page count makes
 * the banner look endless. The click listener receives the item index rather than the page number.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tornerio.bean.BannerBean;
import com.tornerio.bean.RecyclerItem;
import com.tornerio.bean.response.NewProductIndexResponse;
import com.tornerio.bean.response.ProductAdResponse;
import com.tornerio.bean.response.WShopResponse;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.view.SoleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PicAdapter<T> extends PagerAdapter {
    Context context;
    List<T> items;

    /**
     * Selects how instantiateItem reads an item: 1 RecyclerItem, 2 WShop ad, 3 product ad, 4 and 7
     * plain strings, 5 new-product ad, 6 banner data.
     */
    int adType;
    String adPicUrl = "";
    String adTitle = "";
    String adUrl = "";

    public PicAdapter(Context context, List<T> items, int type) {
        this.items = items;
        this.context = context;
        adType = type;

    }

    // 返回当前的Page个数
    @Override
    public int getCount() {
        // A null list gives 0 pages and a single item gives exactly 1, so a lone banner cannot be
        // swiped. Any other size reports 50000 pages, which instantiateItem wraps by modulo.
        return items != null ? items.size() == 1 ? 1 : 50000 : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // 对ViewPager页号求模取出View列表中要显示的项
        SoleImageView iv = null;
        if (items != null && items.size() > 0) {
            // With 3 items, page 25001 gives 25001 % 3 = 2, so the third item is shown.
            final int res = position % items.size();
            T item = items.get(res);
            if (adType == 1) {
                adPicUrl = ((RecyclerItem) item).AdPicUrl;
                adTitle = ((RecyclerItem) item).AdTitle;
                adUrl = ((RecyclerItem) item).AdUrl;
            } else if (adType == 2) {
                adPicUrl = ((WShopResponse.TypesEntity.AppAdEntity) item).getAdPicUrl();
                adUrl = ((WShopResponse.TypesEntity.AppAdEntity) item).getAdUrl();
            } else if (adType == 3) {
                adPicUrl = ((ProductAdResponse.TypesBean.AdsBean) item).getAdPicUrl();
                adTitle = ((ProductAdResponse.TypesBean.AdsBean) item).getAdTitle();
                adUrl = ((ProductAdResponse.TypesBean.AdsBean) item).getAdUrl();
            } else if (adType == 4) {
                // Type 4 uses the one string as picture, title and link. Type 7 sets only the
                // picture, and type 2 sets no title. The fields a type does not set keep the
                // values from the previously built page.
                adPicUrl = (String) item;
                adTitle = (String) item;
                adUrl = (String) item;
            } else if (adType == 5) {
                adPicUrl = ((NewProductIndexResponse.TypesBean.AdsBean) item).getAdPicUrl();
                adTitle = ((NewProductIndexResponse.TypesBean.AdsBean) item).getAdTitle();
                adUrl = ((NewProductIndexResponse.TypesBean.AdsBean) item).getAdUrl();
            } else if (adType == 6) {
                adPicUrl = ((BannerBean.TypesBean.AdDataBean) item).getAdPicUrl();
                adTitle = ((BannerBean.TypesBean.AdDataBean) item).getAdTitle();
                adUrl = ((BannerBean.TypesBean.AdDataBean) item).getAdUrl();
            } else if (adType == 7) {
                adPicUrl = (String) item;
            }
            iv = new SoleImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(adPicUrl, iv, ImageDisplayHelper.buildDisplayOptions());
            container.addView(iv);
            iv.setOnClickListener(new PhotoClickListener(this, res));

        }

        return iv;
    }
}
