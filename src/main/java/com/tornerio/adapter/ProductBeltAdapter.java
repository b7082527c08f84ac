/*
 * RecyclerView adapter for the product belt screen. Position 0 is a header with an auto-scrolling
 * ad banner, three industry belt cards and sort and filter controls. The positions after it are
 * products from productList, and the last position is a load-more footer. The header listeners
 * read and write this adapter's package-visible fields (filters, selectedIndex, location,
 * beltList), and popupHandler shows filter popups anchored to views sent in messages. setupBanner
 * requires viewPager and dotsContainer to be set first.
 */
package com.tornerio.adapter;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tornerio.bean.response.ProductAdResponse;
import com.tornerio.bean.response.ProductByMidIndustryResponse;
import com.tornerio.popup.FilterPopupWindow;
import com.tornerio.popup.ProductBeltPopup;
import com.tornerio.service.AutoScrollHelper;
import com.tornerio.ui.ProductBeltActivity;
import com.tornerio.utils.AppHelper;
import com.tornerio.view.MyViewPager;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

public class ProductBeltAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be assigned before setupBanner runs, which adds a listener and an adapter to it.
     */
    MyViewPager viewPager;

    LinearLayout dotsContainer;
    /**
     * The adapter's own copy of the ads, filled in the constructor.
     */
    ArrayList<ProductAdResponse.TypesBean.AdsBean> adsList = new ArrayList<>();
    private PicAdapter picAdapter;

    private ArrayList<ProductByMidIndustryResponse.TypesEntity.ProductListEntity> productList = new ArrayList<>();

    ProductBeltActivity activity;

    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * When filterA or filterB is non-empty, the header filter checkbox shows as checked.
     */
    String filterA = "";
    String filterB = "";
    String filterC = "";
    ProductBeltPopup filterPopup;
    FilterPopupWindow filterPopup2;
    /**
     * Passed to the footer as its state on each bind.
     */
    public int selectedIndex = 0;
    /**
     * Empty until setLocation is called. Sent as the "lot" and "lat" extras to the belt detail
     * screen.
     */
    String longitude = "";
    String latitude = "";
    boolean loaded;
    ArrayList<ProductAdResponse.TypesBean.ChanyedaiBean> beltList = new ArrayList<>();

    GridLayoutManager layoutManager;

    public ProductBeltAdapter(ProductBeltActivity activity,
                              ArrayList<ProductAdResponse.TypesBean.AdsBean> adList,
                              ArrayList<ProductAdResponse.TypesBean.ChanyedaiBean> beltList,
                              ArrayList<ProductByMidIndustryResponse.TypesEntity.ProductListEntity> productList,
                              GridLayoutManager layoutManager
    ) {
        this.activity = activity;
        // loaded is false on a new object, so the copy happens on every construction.
        if (!loaded) {
            this.adsList.clear();
            this.adsList.addAll(adList);
        }
        // Stored by reference, unlike adsList, so the caller's later changes to these lists show
        // here.
        this.beltList = beltList;
        this.productList = productList;
        this.layoutManager = layoutManager;
    }


    final void setupBanner() {
        // Built over adsList, so ads added later need this adapter refreshed.
        picAdapter = new PicAdapter<>(activity, adsList, 3);

        viewPager.addOnPageChangeListener(new BeltPageChangeListener(this));

        // One dot per ad, added only when there are at least two ads. The first dot starts
        // highlighted.
        for (int i = 0; i < adsList.size(); i++) {
            View view = new View(activity);
            view.setBackgroundResource(R.drawable.icon_222);
            android.widget.LinearLayout.LayoutParams params =
                    new android.widget.LinearLayout.LayoutParams(AppHelper.dipToPx(activity, 12),
                            AppHelper.dipToPx(activity, 12));
            params.leftMargin = AppHelper.dipToPx(activity, 5);
            if (adsList.size() > 1) {
                dotsContainer.addView(view, params);
                if (i == 0) {
                    view.setBackgroundResource(R.drawable.icon_221);
                }
            }

        }
        viewPager.setAdapter(picAdapter);
        // Bound to the main looper, so scheduled scrolls run on the UI thread.
        AutoScrollHelper asHelper = new AutoScrollHelper(handler, viewPager);
        if (adsList != null && adsList.size() > 1) {
            // Rounds 25000 down to a multiple of the ad count, so the first page maps to ad 0. For
            // example, 3 ads give 24999 and 4 ads give 25000.
            int beginIndex = 25000 - 25000 % adsList.size();
            viewPager.setCurrentItem(beginIndex);
            picAdapter.notifyDataSetChanged();

            // Auto-scroll is started only when there is more than one ad.
            asHelper.scheduleNext();
        }
    }


    @Override
    public int getItemCount() {
        // Header plus products plus footer. For example, 5 products give 7 rows, with the footer
        // at position 6.
        return productList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 is the header, the last position is the footer, and every position between them is a
        // product.
        if (position == 0) {
            return 0;
        } else if (position == (productList.size() + 1)) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_belt_top, parent, false);
            vh = new HomeHeaderViewHolder(this,view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_gridview_page, parent, false);
            vh = new ProductViewHolder2(this,view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_belt_loading, parent, false);
            vh = new LoadMoreViewHolder(this,view);
        }

        // An unknown view type returns null, but getItemViewType only produces 0, 1 or 2.
        return vh;
    }

    /**
     * Field initializer, so it is created during construction. It handles codes 16 and 32 to show
     * the filter popups.
     */
    Handler popupHandler = new ProductBeltHandler(this);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HomeHeaderViewHolder) {


            // Belt cards are filled and made clickable only when at least three belts exist.
            // Otherwise they keep whatever content they had.
            if (beltList != null && beltList.size() >= 3) {

                ((HomeHeaderViewHolder) holder).beltIndustry1Title.setText(beltList.get(0).getHangYeChanYeDaiName());
                ((HomeHeaderViewHolder) holder).beltIndustry2Title.setText(beltList.get(1).getHangYeChanYeDaiName());
                ((HomeHeaderViewHolder) holder).beltIndustry3Title.setText(beltList.get(2).getHangYeChanYeDaiName());

                ((HomeHeaderViewHolder) holder).beltIndustry1City.setText(beltList.get(0).getDiQuChanYeDaiName().replace("产业带", ""));
                ((HomeHeaderViewHolder) holder).beltIndustry2City.setText(beltList.get(1).getDiQuChanYeDaiName().replace("产业带", ""));
                ((HomeHeaderViewHolder) holder).beltIndustry3City.setText(beltList.get(2).getDiQuChanYeDaiName().replace("产业带", ""));

                ((HomeHeaderViewHolder) holder).beltIndustry1Count.setText(beltList.get(0).getCompanyCount() + "供应商已入驻");
                ((HomeHeaderViewHolder) holder).beltIndustry1Image.setImageUrl(beltList.get(0).getHangYeUrl());

                ((HomeHeaderViewHolder) holder).beltIndustry2Count.setText(beltList.get(1).getCompanyCount() + "供应商已入驻");
                ((HomeHeaderViewHolder) holder).beltIndustry2Image.setImageUrl(beltList.get(1).getHangYeUrl());

                ((HomeHeaderViewHolder) holder).beltIndustry3Count.setText(beltList.get(2).getCompanyCount() + "供应商已入驻");
                ((HomeHeaderViewHolder) holder).beltIndustry3Image.setImageUrl(beltList.get(2).getHangYeUrl());

                ((HomeHeaderViewHolder) holder).beltIndustry1Layout.setOnClickListener(new BeltFirstClickListener(this));
                ((HomeHeaderViewHolder) holder).beltIndustry2Layout.setOnClickListener(new BeltSecondClickListener(this));
                ((HomeHeaderViewHolder) holder).beltIndustry3Layout.setOnClickListener(new BeltThirdClickListener(this));

            }

            ((HomeHeaderViewHolder) holder).allTypeLayout.setOnClickListener(new ProvinceResetClickListener(this,holder));

            ((HomeHeaderViewHolder) holder).priceLayout.setOnClickListener(new PriceSortClickListener(this, holder));

            ((HomeHeaderViewHolder) holder).provinceLayout.setOnClickListener(new ProvinceLoadClickListener(this, holder));

            // filterC is not checked here, so a filter set only in filterC leaves the box
            // unchecked.
            if (TextUtils.isEmpty(filterA) && TextUtils.isEmpty(filterB)) {
                ((HomeHeaderViewHolder) holder).filterCheckBox.setChecked(false);
                ((HomeHeaderViewHolder) holder).filterText.setTextColor(activity.getResources().getColor(R.color.black));
            } else {
                ((HomeHeaderViewHolder) holder).filterCheckBox.setChecked(true);
                ((HomeHeaderViewHolder) holder).filterText.setTextColor(activity.getResources().getColor(R.color.main_tab_bottom_color_focus));
            }
            ((HomeHeaderViewHolder) holder).filterLayout.setOnClickListener(new CityFilterClickListener(this, holder));

        } else if (holder instanceof LoadMoreViewHolder) {
            ((LoadMoreViewHolder) holder).loadingMoreFooter.setState(selectedIndex);
            ((LoadMoreViewHolder) holder).emptyView.setVisibility(View.VISIBLE);
            // The empty view is first made visible, then hidden again when there are products.
            if (productList == null || productList.size() == 0) {
                ((LoadMoreViewHolder) holder).emptyView.setVisibility(View.VISIBLE);
            } else {
                ((LoadMoreViewHolder) holder).emptyView.setVisibility(View.GONE);
            }
        } else if (holder instanceof ProductViewHolder2) {
            // Product rows sit one position after the header, hence position - 1.
            ProductViewHolder2 vh = (ProductViewHolder2) holder;

            final ProductByMidIndustryResponse.TypesEntity.ProductListEntity item = productList.get(position - 1);
            vh.productName.setText(item.getShangQingTitle());
            // Tradable items (IsTrad 1) show a formatted price. Others show an ask-for-quote
            // label.
            if (item.getIsTrad() == 1) {
                String price = AppHelper.formatTwoDecimals(item.getPrice());
                if (StringUtils.isNotEmpty(price)) {
                    vh.productNumber.setText(activity.getString(R.string.product_price, price));
                } else {
                    // Falls back to a price of 0 when formatting yields an empty string.
                    vh.productNumber.setText(activity.getString(R.string.product_price, 0D));
                }
            } else {
                vh.productNumber.setText("马上询价");
            }

            // The distance is shown only together with a location name. Without a name, a fallback
            // text is shown and the distance is cleared.
            if (StringUtils.isNotEmpty(item.getT_Name())) {
                vh.succeedCount.setText((String) item.getT_Name());
                if (StringUtils.isNotEmpty(item.getDistance())) {
                    vh.succeedDistance.setText(item.getDistance() + "km");
                } else {
                    vh.succeedDistance.setText("");
                }
            } else {
                vh.succeedCount.setText(activity.getString(R.string.not_location_info));
                vh.succeedDistance.setText("");
            }

            //商品图片
            String imageUrl = item.getShangQingImg1();

            vh.productImage.setImageUrl(imageUrl);

            // Shows "Big>Mid" when the big industry name is present, otherwise the mid name alone.
            // When both are empty the text is not set, so a recycled row keeps its old text.
            if (StringUtils.isNotEmpty(item.getBigIndustryName()) || StringUtils.isNotEmpty(item.getMidIndustryName())) {
                //商品分类
                if (StringUtils.isNotEmpty(item.getBigIndustryName())) {
                    vh.bottomProductText.setText(item.getBigIndustryName() + ">" + item.getMidIndustryName());
                } else {
                    vh.bottomProductText.setText(item.getMidIndustryName());
                }
            }
            // The tradable button stays hidden for every product.
            vh.tradableButton.setVisibility(View.GONE);
            if (item.getIsTrad() == 1) {
                // The price colour also depends on IsTrad, matching the text chosen above.
                vh.productNumber.setTextColor(Color.parseColor("#FF4400"));
            } else {
                vh.productNumber.setTextColor(Color.parseColor("#2B589B"));
            }

            vh.productLayout.setOnClickListener(new ProductDetailClickListener(this, item));

        }
    }

    /**
     * Only stores the values. Rows are not rebound, and the values are read when a belt card is
     * tapped.
     */
    public void setLocation(String lot, String lat) {
        this.longitude = lot;
        this.latitude = lat;
    }


}
