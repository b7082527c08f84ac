/*
 * Binds a list of BusinessContactInfo records to list rows. Each row shows a head image, up to
 * three business-news thumbnails, a name, company, job title, city, recommender, supply text, a
 * photo count and an add-friend icon. getView inflates a row once, caches its subviews in a
 * BusinessContactHolder kept in the row's tag, and rebinds it by setting or hiding each section.
 * Thumbnail taps go to ShangQingClickListener, which uses the package-visible context field.
 * Add-friend taps go to AddFriendClickListener, which reports through the package-visible handler
 * field. Thumbnail URLs bound so far collect in loadedImages and are exposed by getLoadedImages.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.bean.BusinessContactInfo;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.UserSession;
import com.tornerio.view.SoleImageView;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 代入商情通讯录适配器
 * 
 * 
 */
public class BusinessContactAdapter extends BaseAdapter {

    /**
     * Holds each thumbnail URL passed to loadSoleImage, recorded once in first-seen order. Nothing
     * in this class removes entries, so the list grows as new thumbnails are bound.
     */
    private ArrayList<String>        loadedImages;
    private ArrayList<String>        imageUrls;
    /**
     * Kept by reference as passed in; a null list makes getCount return 0.
     */
    private List<BusinessContactInfo> contacts;
    private LayoutInflater           inflater;
    /**
     * Package-visible so AddFriendClickListener can obtain message 10000 from it; the adapter
     * itself never sends on it.
     */
    Handler                              handler;
    /**
     * Package-visible so ShangQingClickListener can build and start its intent with it.
     */
    Context                              context;

    /**
     * context must be non-null because the inflater is fetched from it at once; contacts and
     * handler are stored as given.
     */
    public BusinessContactAdapter(Context context, List<BusinessContactInfo> contacts, Handler handler){
        this.loadedImages = new ArrayList<String>();
        this.imageUrls = new ArrayList<String>();
        this.context = context;
        this.contacts = contacts;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.handler = handler;
    }

    /**
     * Tags the view with the URL and always hands the load to ImageDisplayHelper, unlike
     * loadSoleImage, which skips a repeat load.
     */
    private void loadImage(String url, ImageView image) {
        image.setTag(url);
        ImageDisplayHelper.displayIconImage(url, image);
    }

    private void loadSoleImage(String url, SoleImageView image) {
        // A load starts only when the view's tag differs from the URL, so rebinding a row to the
        // same thumbnail leaves the image as it is. url must be non-null because equals is called
        // on it.
        if (image.getTag() == null || (!url.equals(image.getTag()))) {
            image.setTag(url);
            image.setImageUrlSized(url, 80, 80);
        }
        // contains keeps the list free of duplicates at the cost of a linear scan on each bind.
        if (!this.loadedImages.contains(url)) {
            this.loadedImages.add(url);
        }
    }

    public BusinessContactInfo getContact(int position) {
        // Returns null only when there is no list; an out-of-range position throws from List.get.
        return this.contacts != null ? this.contacts.get(position) : null;
    }

    public ArrayList<String> getLoadedImages() {
        return this.loadedImages;
    }

    @Override
    public int getCount() {
        return this.contacts != null ? this.contacts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getContact(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they change when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BusinessContactHolder holder = null;
        // A new row inflates the layout and caches every subview in the holder; a recycled row
        // reads the same holder back from its tag.
        if (convertView == null) {
            holder = new BusinessContactHolder(this);
            convertView = this.inflater.inflate(R.layout.business_contact_info_new_item, null);
            holder.headImage = ((ImageView) convertView.findViewById(R.id.headImage)); // 头像
            holder.userName = ((TextView) convertView.findViewById(R.id.userName)); // 用户名称
            holder.imageCount = ((TextView) convertView.findViewById(R.id.images_num_tv)); // 相片数量
            holder.companyName = ((TextView) convertView.findViewById(R.id.companyName)); // 公司名字
            holder.jobTitle = ((TextView) convertView.findViewById(R.id.zhiwei)); // 公司职位
            holder.supplyContent = ((TextView) convertView.findViewById(R.id.gongYingContent)); // 供应文字
            holder.purchaseContent = ((TextView) convertView.findViewById(R.id.caiGouContent)); // 采购文字
            holder.addFriend = ((ImageView) convertView.findViewById(R.id.add_friend)); // 加好友图标
            holder.addFriendLayout = ((RelativeLayout) convertView.findViewById(R.id.addFriendLayout)); // 加好友RelativeLayout
            holder.city = ((TextView) convertView.findViewById(R.id.dizhi)); // 城市
            holder.recommender = ((TextView) convertView.findViewById(R.id.tuiJianRen));
            holder.recommenderLayout = ((LinearLayout) convertView.findViewById(R.id.tuijianren_layout));
            holder.recommenderText = ((TextView) convertView.findViewById(R.id.tuiJianRentxt));
            holder.image1 = ((SoleImageView) convertView.findViewById(R.id.img_1));
            holder.image2 = ((SoleImageView) convertView.findViewById(R.id.img_2));
            holder.image3 = ((SoleImageView) convertView.findViewById(R.id.img_3));
            convertView.setTag(holder);

        } else {
            holder = (BusinessContactHolder) convertView.getTag();
        }

        // contact is used without a null check, so the list must not hold null entries.
        BusinessContactInfo contact = getContact(position);
        // 加载头像路径 换图标
        if (contact.getHeadImg() != null && contact.getHeadImg().trim().length() > 0) {
            loadImage(contact.getHeadImg(), holder.headImage);
        } else {
            holder.headImage.setImageResource(R.drawable.icon_048);
        }
        List<Map<String, String>> sqList = contact.getShangQingList();
        if (sqList != null && sqList.size() > 0) {
            //有图片信息
            convertView.findViewById(R.id.img_layout).setVisibility(View.VISIBLE); // 3张图片布局
            // All three slots are hidden first so a recycled row shows only the slots filled
            // below. If no entry has an image, the layout stays visible with every slot hidden.
            holder.image1.setVisibility(View.GONE);
            holder.image2.setVisibility(View.GONE);
            holder.image3.setVisibility(View.GONE);
            // i counts filled slots while j walks the entries. Null entries and entries without
            // ShangQingImg1 use no slot, and once i reaches 3 the switch matches no case. Example:
            // entries [no image, A, B, C, D] put A, B and C in the three slots and ignore D.
            int i = 0;
            for (int j = 0; j < sqList.size(); j++) {
                if (sqList.get(j) != null) {
                    if (sqList.get(j).get("ShangQingImg1") != null && sqList.get(j).get("ShangQingImg1").length() > 0) {
                        final String title = sqList.get(j).get("ShangQingTitle");
                        final String shangqingID = sqList.get(j).get("ShangQingID");
                        final String shangQingimg1 = sqList.get(j).get("ShangQingImg1");
                        final String isTrad = sqList.get(j).get("shangqing_isTrad");
                        // Each filled slot gets its own listener holding that entry's title, id,
                        // raw ShangQingImg1 value and isTrad flag. The slot itself loads the
                        // small-image key AppHelper derives from the same value.
                        ShangQingClickListener clickListener = new ShangQingClickListener(this, title, shangqingID,
                            shangQingimg1, isTrad);
                        switch (i) {
                        case 0:
                            holder.image1.setVisibility(View.VISIBLE);
                            loadSoleImage(
                                AppHelper.toSmallImageKey(sqList.get(j).get("ShangQingImg1")),
                                holder.image1);
                            holder.image1.setOnClickListener(clickListener);
                            i++;
                            break;
                        
                        case 1:
                            holder.image2.setVisibility(View.VISIBLE);
                            loadSoleImage(
                                AppHelper.toSmallImageKey(sqList.get(j).get("ShangQingImg1")),
                                holder.image2);
                            holder.image2.setOnClickListener(clickListener);
                            i++;
                            break;
                        case 2:
                            holder.image3.setVisibility(View.VISIBLE);
                            loadSoleImage(
                                AppHelper.toSmallImageKey(sqList.get(j).get("ShangQingImg1")),
                                holder.image3);
                            holder.image3.setOnClickListener(clickListener);
                            i++;
                            break;
                        }

                    }
                }
            }
        } else {
            convertView.findViewById(R.id.img_layout).setVisibility(View.GONE); // 3张图片布局
        }
        // 名称
        if (contact.getNiName() != null && contact.getNiName().length() > 0) {
            // Names over 14 characters are cut to their first 13 plus "..": a 20-character
            // nickname shows 13 characters and two dots, while a 14-character one is shown whole.
            // The customer name is used only when the nickname is null or empty.
            if (contact.getNiName().length() > 14) {
                holder.userName.setText(contact.getNiName().substring(0, 13) + "..");
            } else {
                holder.userName.setText(contact.getNiName());
            }
        } else if (contact.getUserCustomerName() != null) {
            if (contact.getUserCustomerName().length() > 14) {
                holder.userName.setText(contact.getUserCustomerName().substring(0, 13) + "..");
            } else {
                holder.userName.setText(contact.getUserCustomerName());
            }
        }
        // 公司
        if (contact.getCompany() != null && contact.getCompany().length() > 0) {
            holder.companyName.setVisibility(View.VISIBLE);
            // Company names over 15 characters are cut to only their first 6 plus "...": a
            // 16-character name shows 6 characters and three dots.
            if (contact.getCompany().length() > 15) {
                holder.companyName.setText(contact.getCompany().subSequence(0, 6) + "...");
            } else {
                holder.companyName.setText(contact.getCompany());
            }
        } else {
            holder.companyName.setVisibility(View.GONE);
        }
        // 职位
        if (contact.getProfession() != null && contact.getProfession().length() > 0) {
            holder.jobTitle.setVisibility(View.VISIBLE);
            holder.jobTitle.setText(contact.getProfession());
        } else {
            holder.jobTitle.setVisibility(View.GONE);
        }
        // 城市
        if (contact.getCity() != null && contact.getCity().length() > 0) {
            holder.city.setVisibility(View.VISIBLE);
            holder.city.setText(contact.getCity());
        } else {
            // INVISIBLE rather than GONE keeps the city's space in the layout when the city is
            // empty.
            holder.city.setVisibility(View.INVISIBLE);
        }

        // 推荐人信息 有数据推荐信息 无数据隐藏推荐信息
        holder.recommenderLayout.setVisibility(View.VISIBLE);
        if ((contact.getTuiJianRen() == null) || contact.getTuiJianRen().isEmpty()) {
            holder.recommender.setVisibility(View.GONE);
            holder.recommenderText.setVisibility(View.GONE);
        } else {
            holder.recommender.setVisibility(View.VISIBLE);
            holder.recommenderText.setVisibility(View.VISIBLE);
            if ("0".equals(contact.getTuiJianRen())) {
                holder.recommender.setText("来自通讯录的好友"); // 自己通讯录联系人
            } else {
                holder.recommender.setText(contact.getTuiJianRen());
                holder.recommenderText.setText("可以为您推荐");
            }
        }

        // 我有
            if ((contact.getMyHave() != null) && (contact.getMyHave().length() > 0)) {
                // MyHave takes priority over the supply-info title; the gongying block is hidden
                // only when both are null or empty.
                convertView.findViewById(R.id.gongying).setVisibility(View.VISIBLE);
                holder.supplyContent.setText(contact.getMyHave());
            } else if ((contact.getSupplyInfoTitle() != null) && (contact.getSupplyInfoTitle().length() > 0)) {
                convertView.findViewById(R.id.gongying).setVisibility(View.VISIBLE);
                holder.supplyContent.setText(contact.getSupplyInfoTitle());
            } else {
                convertView.findViewById(R.id.gongying).setVisibility(View.GONE);
            }

        // 相片数量
        String XiangCeNum = contact.getXiangPianCount();
        // Counts 1 to 9 are shown as they are and 10 or more as "9+": "7" shows "7" and "12" shows
        // "9+". A count that is not an integer throws NumberFormatException from Integer.valueOf.
        if (StringUtils.isEmpty(XiangCeNum) || XiangCeNum.equals("0")) {
            holder.imageCount.setText("");
            holder.imageCount.setVisibility(View.GONE);
        } else {
            holder.imageCount.setVisibility(View.VISIBLE);
            if (Integer.valueOf(XiangCeNum) < 10) {
                holder.imageCount.setText(XiangCeNum);
            } else {
                holder.imageCount.setText("9+");
            }

        }

        // The xuqiu block is hidden on every bind, whatever the contact holds.
        convertView.findViewById(R.id.xuqiu).setVisibility(View.GONE);
  
            // The icon is hidden for the signed-in account's own row or for a friend flag of "1".
            // Flag "6", which AddFriendClickListener sets on tap, shows the add_frends background.
            // Any other value, null included, shows add_frend.
            String accountId = contact.getAccountID();
        
            String myAccountId = UserSession.getInstance().accountId;
            //自己
            if (myAccountId != null && myAccountId.equals(accountId)) {
                holder.addFriend.setVisibility(View.GONE);
            } else if (contact.getIsFriend() != null && ("1".equals(contact.getIsFriend().trim()))) {
                holder.addFriend.setVisibility(View.GONE);
            }// 没有按钮
            else if (contact.getIsFriend() != null && contact.getIsFriend().equals("6")) {
                holder.addFriend.setVisibility(View.VISIBLE);
                holder.addFriend.setBackgroundResource(R.drawable.add_frends);
            } else {
                holder.addFriend.setVisibility(View.VISIBLE);
                holder.addFriend.setBackgroundResource(R.drawable.add_frend);
            }

        //点击加好友状态改变监听
        holder.addFriend.setOnClickListener(new AddFriendClickListener(this, contact, position));

        return convertView;

    }
}
