/*
 * Shows purchase rows grouped by company. The constructor sorts the list by company name; the
 * first row of each company shows the name, and the last row shows the company's item count and
 * money total. Each getView reuses an OrderItemHolder through the view tag and binds a new
 * OrderItemClickListener3. That listener calls back into changeQuantity, refreshItemTotals and
 * getTotalMoney when a quantity changes. Totals are recomputed by scanning every row. When
 * priceListener is set, it receives the grand total, and for one caller it also fills the footer
 * money label itself.
 */
package com.tornerio.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.ListSorter;
import com.example.ui.R;
import com.galvanix.ichat.bean.PurchaseUtil;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

/**
 * 采购清单适配器 2
 * 有修改购买数量点击事件
 */
public class PurchaseListAdapter2 extends BaseAdapter {


    /**
     * Package-visible because OrderItemClickListener3 builds its quantity dialog from it.
     */
    Context context;
    private ArrayList<PurchaseUtil> purchases;
    /**
     * Callers check it for null before each use.
     */
    OrderTotalListener priceListener;
    /**
     * Compared with BusinessMsgSendActivity's class name in getView to decide who writes the
     * footer money.
     */
    private String callerName;

    // 是否显示商品详情
    private boolean showDetails = true;
    /**
     * Overwritten on every getView; each row keeps its own instance through the views it was set
     * on.
     */
    private OrderItemClickListener3 itemClickListener;

    public PurchaseListAdapter2(Context context,
                                ArrayList<PurchaseUtil> purchases, String callerName) {
        this.context = context;
        this.purchases = purchases;
        // isLastOfCompany compares neighbours, so the footer logic relies on this sort putting
        // rows of one company next to each other.
        ListSorter<PurchaseUtil> sorter = new ListSorter<>();
        //按公司名字排序
        sorter.sort(purchases, "getCompanyname", "asc");

        this.callerName = callerName;
    }

    // 根据公司名字统计总金额
    private float getCompanyMoney(PurchaseUtil purchase) {
        // Sums getItemMoney over all rows with the same companyname; with rows A 10.0, B 5.0 and A
        // 2.5, the result for A is 12.5.
        float money = 0;
        for (int i = 0; i < getCount(); i++) {
            if (purchase.companyname.equals(getPurchase(i).companyname)) {
                money += getItemMoney(getPurchase(i));
            }
        }
        return money;
    }

    // 刷新价格、数量等显示
    void refreshItemTotals(PurchaseUtil purchase, OrderItemHolder holder) {
        if (purchase != null) {
            holder.numberText.setText("x" + purchase.number);//购买数量

            // Written as a raw float here, so 12.5 shows as 合计:￥12.5, unlike the two-decimal text
            // set in getView.
            holder.allMoneyText.setText("合计:￥" + getCompanyMoney(purchase));//商品金额

            holder.allCountText.setText("" + getCompanyCount(purchase));//商品数量
        }
    }

    // 改变商品数量
    final void changeQuantity(boolean isAdd, PurchaseUtil purchase, OrderItemHolder holder) {
        try {
            if (purchase != null) {
                // A non-numeric number throws NumberFormatException, a subclass of
                // IllegalArgumentException, so the catch below skips all view updates.
                int num = Integer.valueOf(purchase.number);
                if (isAdd) {
                    num = num + 1;
                    purchase.number = "" + num;
                } else {
                    // Decrement stops at 1, so "1" stays "1" and "3" becomes "2"; increment has no
                    // upper bound.
                    if (num > 1) {
                        purchase.number = "" + (num - 1);
                    }
                }

                // Money labels are not touched here; callers pass allMoneyText to priceListener
                // after this returns.
                holder.numberText.setText("x" + purchase.number);
                holder.numberTopText.setText(purchase.number);
                holder.allCountText.setText("" + getCompanyCount(purchase));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    // 是否在当前位置之前已经出现此公司的商品
    private boolean hasCompanyBefore(int current, String companyName) {
        boolean found = false;
        // Position 0 has no earlier rows, so its company name is always shown.
        if (current == 0) {
            return found;
        }
        for (int i = 0; i < current; i++) {
            if (getPurchase(i).companyname.equals(companyName)) {
                found = true;
                break;
            }
        }
        return found;
    }

    // 根据公司名字统计商品总数量
    private int getCompanyCount(PurchaseUtil purchase) {
        int allCount = 0;
        for (int i = 0; i < getCount(); i++) {
            // An empty name on either side skips the row, so a purchase with no company name
            // counts 0.
            if (StringUtils.isNotEmpty(purchase.companyname)
                    && StringUtils.isNotEmpty(getPurchase(i).companyname)
                    && purchase.companyname.equals(getPurchase(i).companyname)) {
                allCount += getItemNumber(getPurchase(i));
            }
        }
        return allCount;
    }

    // 当前位置是否是公司分组中的最后一项
    private boolean isLastOfCompany(int current) {
        // The end-of-list check comes first, so current + 1 is never read past the last row.
        return current == getCount() - 1
                || !getPurchase(current).companyname
                .equals(getPurchase(current + 1).companyname);
    }

    // 获取某个商品总价格
    private float getItemMoney(PurchaseUtil purchase) {
        return purchase.getALLMoney();
    }

    // 获取某个商品总数量
    private int getItemNumber(PurchaseUtil purchase) {
        // An empty or non-numeric number counts as 1, while "4" counts as 4.
        int allCount = 1;
        try {
            if (StringUtils.isNotEmpty(purchase.number)) {
                allCount = Integer.valueOf(purchase.number);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return allCount;
    }

    // 获取总价格
    public float getTotalMoney() {
        // Grand total across all companies; this is the value passed to priceListener.
        float money = 0;
        for (int i = 0; i < getCount(); i++) {
            money += getItemMoney(getPurchase(i));
        }
        return money;
    }

    // 获取某项数据
    public PurchaseUtil getPurchase(int position) {
        if (purchases != null) {
            // Out-of-range positions throw from ArrayList.get; only a null list gives null.
            return purchases.get(position);
        }
        return null;
    }

    // 显示详情
    public void setShowDetails(boolean showDetails) {
        // rowOneLayout and rowTwoLayout read this flag only when a row view is inflated, while
        // saleAllLayout and dividerText read it on every bind.
        this.showDetails = showDetails;
    }

    @Override
    public int getCount() {
        if (purchases != null) {
            return purchases.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return getPurchase(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final OrderItemHolder holder;
        // A new row view is inflated only when none is recycled; its views are looked up once and
        // kept in the holder tag.
        if (convertView == null) {
            holder = new OrderItemHolder(this);

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.order_list_content_layout, null);

            holder.bigStyleText = (TextView) convertView.findViewById(R.id.big_style_tv);
            holder.productImage = (ImageView) convertView.findViewById(R.id.order_image_iv);
            holder.nameText = (TextView) convertView.findViewById(R.id.order_name_tv);
            holder.colorText = (TextView) convertView.findViewById(R.id.order_color_tv);
            holder.moneyText = (TextView) convertView.findViewById(R.id.order_money_tv);
            holder.numberTopText = (TextView) convertView.findViewById(R.id.order_number_tv_0);
            holder.wayText = (TextView) convertView.findViewById(R.id.order_way_tv);
            holder.messageEdit = (EditText) convertView.findViewById(R.id.order_msg_left_et);
            holder.numberText = (TextView) convertView.findViewById(R.id.order_number_tv);
            holder.rightButton = (ImageView) convertView.findViewById(R.id.order_right_btn);
            holder.leftButton = (ImageView) convertView.findViewById(R.id.order_left_btn);
            holder.rowTwoLayout = (RelativeLayout) convertView.findViewById(R.id.order_rl_2);
            holder.rowOneLayout = (RelativeLayout) convertView.findViewById(R.id.order_rl_1);
            holder.rowThreeLayout = (RelativeLayout) convertView.findViewById(R.id.order_rl_3);
            holder.allCountText = (TextView) convertView.findViewById(R.id.order_single_all_count_tv);
            holder.allMoneyText = (TextView) convertView.findViewById(R.id.order_single_all_money_tv);
            holder.saleAllLayout = (LinearLayout) convertView.findViewById(R.id.order_sale_all_ll);
            holder.dividerText = (TextView) convertView.findViewById(R.id.order_list_fengexian);
            holder.unitText = (TextView) convertView.findViewById(R.id.order_unit_tv);
            if (!showDetails) {
                holder.rowTwoLayout.setVisibility(View.GONE);
                holder.rowOneLayout.setVisibility(View.GONE);
                holder.saleAllLayout.setVisibility(View.GONE);
                holder.dividerText.setVisibility(View.GONE);
            } else {
                holder.rowTwoLayout.setVisibility(View.VISIBLE);
                holder.rowOneLayout.setVisibility(View.VISIBLE);
                holder.saleAllLayout.setVisibility(View.VISIBLE);
                holder.dividerText.setVisibility(View.VISIBLE);
            }

            convertView.setTag(holder);
        } else {
            holder = (OrderItemHolder) convertView.getTag();
        }

        PurchaseUtil purchase = getPurchase(position);
        // A new listener per bind ties the recycled holder to the purchase now shown, so clicks
        // act on the current row.
        itemClickListener = new OrderItemClickListener3(this, purchase, holder);

        // 公司名称
        holder.bigStyleText.setText(purchase.companyname);

        // 产品图片
        ImageDisplayHelper.displayLargeIconImage(purchase.productImg,
                holder.productImage, 0);
        holder.unitText.setText(purchase.unit);
        // 产品名称
        holder.nameText.setText(purchase.productTitle);

        // 产品价格
        holder.moneyText.setText("￥" + purchase.getCurPrice());

        // 购买数量
        holder.numberTopText.setText(purchase.number);
        // 配送方式
        holder.wayText.setText(purchase.LogisticsName);
        holder.numberText.setText("x" + purchase.number);

        // 添加事件
        holder.rightButton.setOnClickListener(itemClickListener);
        holder.leftButton.setOnClickListener(itemClickListener);
        holder.rowTwoLayout.setOnClickListener(itemClickListener);
        holder.rowThreeLayout.setOnClickListener(itemClickListener);


        // 同一公司只在第一项显示公司名
        if (hasCompanyBefore(position, purchase.companyname)) {
            holder.bigStyleText.setVisibility(View.GONE);
        } else {
            holder.bigStyleText.setVisibility(View.VISIBLE);
        }
        //底部合计
        if (isLastOfCompany(position)) {
            if (!showDetails) {
                holder.saleAllLayout.setVisibility(View.GONE);
            } else {
                holder.saleAllLayout.setVisibility(View.VISIBLE);
            }
            if (purchase != null) {
                holder.allCountText.setText(""
                        + getCompanyCount(purchase));
            }

            // For BusinessMsgSendActivity, the footer money label is handed to priceListener to
            // fill; other callers get the company sum formatted by AppHelper.formatTwoDecimals.
            if (callerName.equals(BusinessMsgSendActivity.class.getName())) {
                if (priceListener != null) {
                    priceListener.onTotalTextReady(holder.allMoneyText);
                }
            } else {
                float money = getCompanyMoney(purchase);
                if (money < 1) {
                    holder.allMoneyText.setText("合计:￥"
                            + AppHelper.formatTwoDecimals(money));
                } else {
                    holder.allMoneyText.setText("合计:￥"
                            + AppHelper.formatTwoDecimals(money));
                }
            }
            holder.dividerText.setVisibility(View.VISIBLE);
        } else {
            holder.saleAllLayout.setVisibility(View.GONE);
            holder.dividerText.setVisibility(View.GONE);
        }

        // Runs after the footer branch, so the divider ends up visible on every row when
        // showDetails is true and hidden otherwise.
        if (!showDetails) {
            holder.dividerText.setVisibility(View.GONE);
        } else {
            holder.dividerText.setVisibility(View.VISIBLE);
        }

        // The quantity label's listener is set last; its id, order_number_tv_0, is the one
        // OrderItemClickListener3 answers with the quantity dialog.
        holder.numberTopText.setOnClickListener(itemClickListener);

        return convertView;
    }


}
