/*
 * Caches the views of one purchase row, so getView looks them up once at inflation and reuses them
 * through the view tag.
 */
package com.tornerio.ui;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

//用来缓存每个item中元素的类
class OrderItemHolder {
    final PurchaseListAdapter2 adapter;
    // 布局中的也基本的控件
    /**供应商展示*/
    TextView bigStyleText;
    
    // 产品图片
    ImageView productImage;

    // 产品名称
    TextView nameText;

    // 产品货币类型
    TextView colorText;

    // 产品价格
    TextView moneyText;
    
    //单位
    TextView unitText;

    // 购买数量
    TextView numberTopText;

    // 配送方式
    TextView wayText;

    // 买家留言
    EditText messageEdit;

    // 购买数量(ＸＸ）
    TextView numberText;

    // 数量＋
    ImageView rightButton;

    // 数量－
    ImageView leftButton;

    /**第二排*/
    RelativeLayout rowOneLayout;
    //第三排
    RelativeLayout rowTwoLayout;
    //第四排
    RelativeLayout rowThreeLayout;
    //品类小计
    TextView allCountText;
    /**
     * Company subtotal label; PurchaseListAdapter2 either writes it directly or passes it to
     * priceListener to fill.
     */
    TextView allMoneyText;
    //品类合计
    LinearLayout saleAllLayout;
    /**
     * Its final visibility follows showDetails alone, which is set at the end of getView.
     */
    TextView dividerText;

	OrderItemHolder(PurchaseListAdapter2 purchaseListAdapter) {
		this.adapter = purchaseListAdapter;
	}

}
