/*
 * Binds group feed entries to list rows and reports row taps to the owning screen through the
 * Handler it is given. Only entries whose info type is "1" fill the feed section: the name with
 * friend motto preferred, the text, a relative time, profile fields, a shortened address, and
 * either one sized image or a grid of several. Avatar and content taps become handler messages
 * 8888 and 9999 carrying the row position. The delete button stores position and clickType in
 * shared fields and opens confirmDialog, and onRightClick sends 8889 with them. The single holder
 * field is reassigned in each getView, and bindImages reads it, so image binding must run inside
 * getView after holder is set.
 */
package com.tornerio.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.bean.response.GroupSpaceResponse;
import com.tornerio.dialog.ButtonClickListener;
import com.tornerio.dialog.EditDialog;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.UserSession;
import com.tornerio.view.RoundAngleImageView;
import com.tornerio.view.SoleImageView;
import com.example.ui.R;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.component.EmoticonsTextView;
import com.galvanix.ichat.component.MGridView;
import com.galvanix.ichat.db.FriendDBManager;
import com.galvanix.ichat.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class GroupSpaceAdapter extends BaseAdapter implements ButtonClickListener{
    Context context;
    private ArrayList<GroupSpaceResponse.GroupInfosBean> groups;
    /**
     * The row being bound right now; set at the start of getView and read by bindImages.
     */
    private GroupSpaceViewHolder holder;
    private LayoutInflater inflater;
    /**
     * Caps the longer side of a single image. For example, a 1080 px wide screen gives 1080 / 10 =
     * 108, times 7.2 = 777.6, cast to 777.
     */
    private int imageMaxSize;
    Handler handler;
    /**
     * 1 to 4 as set by DeleteClickListener, sent as arg2 of message 8889.
     */
    int clickType = 0;
    /**
     * Row waiting for delete confirmation, sent as arg1 of message 8889.
     */
    int position;
    EditDialog confirmDialog;
    public GroupSpaceAdapter(Context context, ArrayList<GroupSpaceResponse.GroupInfosBean> groups, Handler handler){
        this.context = context;
        this.groups = groups;
        this.handler = handler;
        inflater = LayoutInflater.from(context);
        // Casts the context to Activity, so this adapter needs an Activity context or the cast
        // throws.
        imageMaxSize = (int) ((AppHelper.getScreenWidth((Activity) this.context) / 10) * 7.2);
        confirmDialog = new EditDialog(this.context);
        // Makes this adapter the dialog's button listener, so its buttons call onLeftClick and
        // onRightClick.
        confirmDialog.setListener(this);
    }

    /**
     * Copies the array into a new list; a null array gives an empty list.
     */
    ArrayList<String> toStringList(String[] array) {
        ArrayList<String> list = new ArrayList<String>();
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                list.add(array[i]);
            }
        }
        return list;
    }

    /**
     * Parses the time with a slash or dash pattern, chosen by whether it contains '-', and writes
     * a relative label. On a ParseException the text is left unchanged.
     */
    private void formatTime(TextView timetext, String datetime) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dff;
        String today;
        if(datetime.contains("-")) {
            dff = new SimpleDateFormat("yyyy-M-d H:mm:ss");
            today = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) +1) + "-" + cal.get(Calendar.DAY_OF_MONTH);
        }else {
            dff = new SimpleDateFormat("yyyy/M/d H:mm:ss");
            today = cal.get(Calendar.YEAR) + "/" + (cal.get(Calendar.MONTH) +1) + "/" + cal.get(Calendar.DAY_OF_MONTH);
        }
        try {
            Date date = dff.parse(datetime);
            long postedMillis = date.getTime();
            long nowMillis = System.currentTimeMillis();
            // Dividing by 24 before comparing with one hour's milliseconds keeps times about 24
            // hours old or less on the minutes and hours path. For example, 90 minutes is
            // 5,400,000 ms, and / 24 gives 225,000, which takes this path and shows 90 / 60 = 1
            // hour.
            if ((nowMillis - postedMillis) / 24 <= 3600*1000) {
                int min = (int) ((nowMillis - postedMillis) / 1000 / 60);
                if (min < 60) {
                    // Under a minute still reads as 1 minute.
                    if (min == 0) {
                        min = 1;
                    }
                    timetext.setText(min + "分钟前");
                } else {
                    timetext.setText(min / 60 + "小时前");
                }
            } else {
                // Whole days after dividing; 24 to 48 hours gives 1 (yesterday), 48 to 72 gives 2.
                int days = (int) ((nowMillis - postedMillis) / 24 / 3600/1000);
                switch (days) {
                    case 1:
                        timetext.setText("昨天");
                        break;
                    case 2:
                        timetext.setText("前天");
                        break;
                    // Three or more days shows month/day, such as "3/7".
                    default:
                        dff.applyPattern("M/d");
                        timetext.setText(dff.format(new Date(postedMillis)));
                        break;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the button first so a reused row never keeps another entry's delete button, then shows
     * it only when the poster is the signed-in user.
     */
    private void setupDeleteButton(TextView button, String userCustomerId, int position, String type) {
        button.setVisibility(View.GONE);
        if (StringUtils.isNotEmpty(userCustomerId) && userCustomerId.equals(UserSession.getInstance().userCustomerId)) {
            button.setTag(position);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new DeleteClickListener(this, userCustomerId, type));
        }
    }

    /**
     * Splits the comma-separated URLs. One URL gives a single image sized from the entry's stated
     * dimensions, and more than one gives a three-column grid.
     */
    private void bindImages(GroupSpaceResponse.GroupInfosBean item) {
        String[] myStrings = item.getFileUrlAll().split(",");
        ArrayList<String> list = toStringList(myStrings);
        if (list.size() == 1) {
            if (!StringUtils.isEmpty(item.getImageWidth()) && !StringUtils.isEmpty(item.getImageHeight())) {
                String sw = item.getImageWidth().trim();
                String sh = item.getImageHeight().trim();
                // Stated dimensions are doubled and must be decimal integers. For example, "200"
                // by "600" gives w=400 and h=1200; with imageMaxSize 777, height becomes 777 and
                // width 777*400/1200 = 259.
                int w = Integer.valueOf(sw) * 2;
                int h = Integer.valueOf(sh) * 2;
                if (h > w) {// 高度大于宽度
                    if (h > imageMaxSize) {
                        // The chained assignments give the layout and the image the same size.
                        holder.singleImageLayout.getLayoutParams().height = holder.singleImage.getLayoutParams().height = imageMaxSize;
                        holder.singleImageLayout.getLayoutParams().width = holder.singleImage.getLayoutParams().width = imageMaxSize * w / h;
                    } else {
                        holder.singleImageLayout.getLayoutParams().height = holder.singleImage.getLayoutParams().height = h;
                        holder.singleImageLayout.getLayoutParams().width = holder.singleImage.getLayoutParams().width = w;
                    }
                } else {// 高度小于等于宽度
                    // Square images take this branch and are capped by width.
                    if (w > imageMaxSize) {
                        holder.singleImageLayout.getLayoutParams().width = holder.singleImage.getLayoutParams().width = imageMaxSize;
                        holder.singleImageLayout.getLayoutParams().height = holder.singleImage.getLayoutParams().height = imageMaxSize * h / w;
                    } else {
                        holder.singleImageLayout.getLayoutParams().width = holder.singleImage.getLayoutParams().width = w;
                        holder.singleImageLayout.getLayoutParams().height = holder.singleImage.getLayoutParams().height = h;
                    }
                }
            } else {
                // Without stated dimensions the image gets a fixed 200 by 200 box.
                holder.singleImageLayout.getLayoutParams().width = holder.singleImage.getLayoutParams().width = 200;
                holder.singleImageLayout.getLayoutParams().height = holder.singleImage.getLayoutParams().height = 200;
            }
            ArrayList<String> list_images = toStringList(myStrings);
            holder.singleImageLayout.setVisibility(View.VISIBLE);
            holder.imageGrid.setVisibility(View.GONE);
            String filePath = list_images.get(0);
            if (holder.singleImage.getTag() == null || !filePath.equals(holder.singleImage.getTag())) {
                holder.singleImage.setTag(list_images);
                holder.singleImage.setImageUrl(filePath);
            }
        } else {
            holder.singleImageLayout.setVisibility(View.GONE);
            holder.imageGrid.setVisibility(View.VISIBLE);
            // The cast requires the grid's parent to be a RelativeLayout, and the width is 80% of
            // the screen, so 1080 gives 864.
            RelativeLayout.LayoutParams mgvParams = (RelativeLayout.LayoutParams) holder.imageGrid.getLayoutParams();
            mgvParams.width = AppHelper.getScreenWidth((Activity) context) / 10 * 8;
            holder.imageGrid.setLayoutParams(mgvParams);
            holder.imageGrid.setNumColumns(3);
            holder.imageGrid.setData(list);
        }
    }

    /**
     * Binds the images, then sets a grid item click that opens the tapped URL's index.
     */
    private void bindImageClick(final GroupSpaceResponse.GroupInfosBean item, int position) {
        String[] myStrings = item.getFileUrlAll().split(",");
        bindImages(item);
        holder.imageGrid.setOnItemClickListener(new ImageItemClickListener(this, myStrings));

    }

    @Override
    public int getCount() {
        // Unlike CommentAdapter, the list must not be null.
        return groups.size();
    }
    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A view is reused only when it carries all four tags; otherwise a new row is inflated.
        if (view != null && view.getTag(R.id.tag_first) != null && view.getTag(R.id.tag_second) != null && view.getTag(R.id.tag_three) != null && view.getTag(R.id.tag_four) != null) {
            holder = (GroupSpaceViewHolder) view.getTag(R.id.tag_second);
        } else {
            view = inflater.inflate(R.layout.groupspace_listview_item_layout, viewGroup, false);
            holder = new GroupSpaceViewHolder();
            holder.headImage = (RoundAngleImageView) view.findViewById(R.id.group_dongtai_headimg);//头像
            holder.nameText = (TextView) view.findViewById(R.id.dongtai_name);//姓名
            holder.addressText = (TextView) view.findViewById(R.id.renmai_address);//地址
            holder.deptText = (TextView) view.findViewById(R.id.dongtai_dept);
            holder.companyText = (TextView) view.findViewById(R.id.dongtai_company_tv);
            holder.contentText = (EmoticonsTextView) view.findViewById(R.id.dongtai_content_p);//内容
            holder.moreText = (TextView) view.findViewById(R.id.dongtai_content_more);
            holder.deleteText = (TextView) view.findViewById(R.id.group_dongtai_shangqing_delete_tv);//删除动态
            holder.singleImage = (SoleImageView) view.findViewById(R.id.dongtai_single_img_iv);
            holder.singleImageLayout = (RelativeLayout) view.findViewById(R.id.dongtai_single_img_layout);
            holder.imageGrid = (MGridView) view.findViewById(R.id.dongtai_move_gridview);
            holder.timeText = (TextView) view.findViewById(R.id.dongtai_time);//时间
            holder.commentCountText = (TextView) view.findViewById(R.id.dongtai_pinglun_tv);//评论
            holder.contentLayout = (RelativeLayout) view.findViewById(R.id.dongtai_content);//内容父布局
            holder.imageTitleLayout = (RelativeLayout) view.findViewById(R.id.dongtai_image_title);// 图片头布局
            holder.likeLayout = (RelativeLayout) view.findViewById(R.id.dongtai_dianzan_layout);//点赞图片布局
            view.setTag(R.id.tag_second, holder);
        }
        // Hidden on every bind and shown again only for type "1", so rows of other types show none
        // of the feed section.
        view.findViewById(R.id.group_dongtai).setVisibility(View.GONE);
        GroupSpaceResponse.GroupInfosBean item = groups.get(position);
        // Rebuilt from the friend table on every bind, so motto changes show on the next bind.
        HashMap<String, String> mottoByUserId = new HashMap<>();
        List<Friend> list = FriendDBManager.getManager().queryFriendList();
        for (int i = 0; i < list.size(); i++) {
            mottoByUserId.put(list.get(i).UsercustomerId, list.get(i).motto);
        }
            if (item.getInfoType() != null && item.getInfoType().equals("1")) {// 动态
                view.findViewById(R.id.group_dongtai).setVisibility(View.VISIBLE);
                if (item.getNiName() != null && !item.getNiName().equals("")) {
                    if (StringUtils.isNotEmpty(mottoByUserId.get(item.getUserCustomerId()))) {
                        holder.nameText.setText(mottoByUserId.get(item.getUserCustomerId()));
                    } else {
                        holder.nameText.setText(item.getNiName());
                    }
                }
                holder.contentText.setText("         " + item.getInfoContent());
                holder.contentText.setOnClickListener(new MessageClickListener(this, position, 2));
                holder.imageTitleLayout.setOnClickListener(new MessageClickListener(this, position, 2));
                holder.likeLayout.setOnClickListener(new MessageClickListener(this, position, 2));
                // The more label shows only when the text currently lays out in exactly two lines.
                if (holder.contentText.getLineCount() == 2) {
                    holder.moreText.setVisibility(View.VISIBLE);
                } else {
                    holder.moreText.setVisibility(View.GONE);
                }
                holder.commentCountText.setText(item.getPingLunCount());
                // The literal "刚刚" is shown as is rather than parsed.
                if ("刚刚".equals(item.getUpdateTime())) {
                    holder.timeText.setText("刚刚");
                } else {
                    formatTime(holder.timeText, item.getUpdateTime());
                }
                holder.headImage.setUserHeadImageUrl(item.getHeadImg());
                holder.deptText.setText(item.getProfession());
                holder.companyText.setText(item.getCompanyName());
                String address = item.getCompanyAddress();
                // A 20-character address shows its first 16 characters plus "...", and the tag
                // keeps the full address for AddressClickListener.
                if (address != null && address.length() > 16) {
                    address = address.substring(0, 16) + "...";
                }
                holder.addressText.setText(address);
                holder.addressText.setTag(R.id.renmai_address, item.getCompanyAddress());
                holder.headImage.setOnClickListener(new MessageClickListener(this, position, 1));
                holder.addressText.setOnClickListener(new AddressClickListener(this));
                if (StringUtils.isNotEmpty(item.getFileUrlAll())) {
                    String[] myStrings = item.getFileUrlAll().split(",");
                    bindImageClick(item, position);
                    // Sets the single-image visibility again from the URL count after
                    // bindImageClick.
                    holder.singleImageLayout.setVisibility(myStrings.length == 1 ? View.VISIBLE : View.GONE);
                } else {
                    holder.singleImageLayout.setVisibility(View.GONE);
                }
                holder.contentLayout.setOnClickListener(new MessageClickListener(this, position, 2));
                holder.moreText.setOnClickListener(new MessageClickListener(this, position, 2));
                setupDeleteButton(holder.deleteText, item.getUserCustomerId(), position, "动态");
            }
        return view;
    }

    @Override
    public void onLeftClick() {
        // Cancel only closes the dialog; position and clickType stay as set.
        confirmDialog.dismiss();
    }

    @Override
    public void onRightClick() {
        confirmDialog.dismiss();
        // Sends 8889 to the handler with the pending row in arg1 and its type code in arg2.
        Message ms= handler.obtainMessage();
        ms.arg1 = position;
        ms.arg2 = clickType;
        ms.what = 8889;
        ms.sendToTarget();
    }
}
