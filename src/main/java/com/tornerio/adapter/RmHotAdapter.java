/*
 * Shows a recycler list of connection entries with name, company, avatar, job, city and main
 * product, and opens a profile screen when a row's search layout is tapped. The adapter itself is
 * the click listener for every row. Binding stores the row position in the view's tag, and onClick
 * reads it back to pick the entry from the shared list. Opening a profile needs a logged-in user.
 * The current user's own entry leads to a different screen than other users' entries.
 */
package com.tornerio.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.bean.RmHotItem;
import com.tornerio.ui.PersonDongTanActivity2;
import com.tornerio.ui.PersonanInformationActivity;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

public class RmHotAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Caller's list, held by reference; it may be null, and getItemCount then reports no rows.
     */
    private ArrayList<RmHotItem.TypesBean.ConnectionsBean> connections;
    private Activity activity;

    public RmHotAdapter(Activity activity, ArrayList<RmHotItem.TypesBean.ConnectionsBean> connections) {
        this.activity = activity;
        this.connections = connections;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never binds any position.
        return connections != null ? connections.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Rows whose holder is not a CommentHolder, or whose entry is null, are left as the
        // recycled view had them. Otherwise the search layout gets this adapter as listener and
        // the position as tag, which onClick casts back to an int.
        if (viewHolder instanceof CommentHolder
                && connections != null
                && connections.get(position) != null) {
            ((CommentHolder) viewHolder).search.setOnClickListener(this);
            ((CommentHolder) viewHolder).search.setTag(position);
            // The nickname is preferred, and when it is null or empty the customer name is used
            // instead; this same value feeds the text avatar below.
            String name = connections.get(position).getNiName();
            if (TextUtils.isEmpty(name)) {
                name = connections.get(position).getUserCustomerName();
            }
            ((CommentHolder) viewHolder).username.setText(name);
            ((CommentHolder) viewHolder).company.setText(connections.get(position).getCompany());
            // Without a head image URL, a text avatar replaces the picture and shows the name's
            // first character; for example, name "Wang" shows "W".
            if (TextUtils.isEmpty(connections.get(position).getHeadImg())) {
                ((CommentHolder) viewHolder).imgLeftTxt.setVisibility(View.VISIBLE);
                ((CommentHolder) viewHolder).imgLeft.setVisibility(View.GONE);
                // Guards the substring call, which would throw on an empty string.
                if (!TextUtils.isEmpty(name)) {
                    ((CommentHolder) viewHolder).imgLeftTxt.setText(name.substring(0, 1));
                }
            } else {
                ((CommentHolder) viewHolder).imgLeft.setVisibility(View.VISIBLE);
                ((CommentHolder) viewHolder).imgLeftTxt.setVisibility(View.GONE);
                ((CommentHolder) viewHolder).imgLeft.setUserHeadImageUrl(connections.get(position).getHeadImg());
            }
            ((CommentHolder) viewHolder).jobname.setText(connections.get(position).getProfession());
            // The divider beside the job title is hidden when there is no profession, so no stray
            // separator shows.
            if (TextUtils.isEmpty(connections.get(position).getProfession())) {
                ((CommentHolder) viewHolder).jobDivide.setVisibility(View.GONE);
            } else {
                ((CommentHolder) viewHolder).jobDivide.setVisibility(View.VISIBLE);
            }
            ((CommentHolder) viewHolder).address.setText(connections.get(position).getCity());
            ((CommentHolder) viewHolder).product.setText(StringUtils.isNotEmpty(connections.get(position).getMainProduct()) ? connections.get(position).getMainProduct() : "未填写");

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with the parent for layout parameters but without attaching, because
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rm_layout, viewGroup, false);

        return new CommentHolder(this, view);
    }

    @Override
    public void onClick(View v) {
        // Only the search layout id is handled; clicks from any other view fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.item_search_rm_layout:
              // The tag was set to the row position during binding as a boxed Integer, so the cast
              // unboxes it to index the list.
              final  int  position = (int) v.getTag();
                RmHotItem.TypesBean.ConnectionsBean  bean  = connections.get(position);
                Intent intent = new Intent();
                // Login state comes from the application singleton; a logged-out user gets a login
                // prompt instead of navigation.
                if (MChatApplication.getInstance().isLogin) {
                    // Concatenating with "" turns the bean's id into a string so it can be
                    // compared with the session's string id; for example, id 42 becomes "42".
                    if (UserSession.getInstance().userCustomerId.equals("" + bean.getUserCustomerId())) {
                        // The user's own entry opens the own-timeline screen, filled from the
                        // session values rather than the list entry.
                        intent.setClass(activity, PersonDongTanActivity2.class);
                        intent.putExtra("UserCustomerId", UserSession.getInstance().userCustomerId);
                        intent.putExtra("othersName", UserSession.getInstance().userCustomerName);
                        intent.putExtra("headimg", UserSession.getInstance().headImg);
                        intent.putExtra("bgImg", UserSession.getInstance().bgImg);
                        activity.startActivity(intent);
                    } else {
                        // Another user's entry opens the profile screen with fields taken from the
                        // bean; several extras are sent as empty strings.
                        intent.setClass(activity, PersonanInformationActivity.class);
                        intent.putExtra("othersId", bean.getUserCustomerId() + "");
                        // The same nickname-then-name fallback as in binding, but it only checks
                        // for null or zero length.
                        if (bean.getNiName()!=null && bean.getNiName().length() > 0) {
                            intent.putExtra("othersName", bean.getNiName());
                        } else {
                            intent.putExtra("othersName", bean.getUserCustomerName());
                        }
                        intent.putExtra("BgImgUrl", "");
                        intent.putExtra("HeadImg", bean.getHeadImg());
                        intent.putExtra("AccountName", bean.getAccountName());
                        intent.putExtra("AccountID", bean.getAccountID() + "");
                        intent.putExtra("Company", bean.getCompany());
                        intent.putExtra("CompanyLogoUrl", "");
                        intent.putExtra("ProductCount", bean.getMainProduct());
                        intent.putExtra("CaiGouCount", "");
                        intent.putExtra("JobCount", bean.getProfession());
                        intent.putExtra("ZiZhiCount", "");
                        intent.putExtra("UserCustomerId", bean.getUserCustomerId() + "");
                        activity.startActivity(intent);
                    }
                } else {
                    AppHelper.showLoginDialog(activity, "要先登录才能查看详情哦");
                }

        }
    }

}
