/*
 * Receives the profile reply for a UserInfoDialog and writes it into that dialog's views and
 * fields. The constructor gives HttpCallback the generic type List<UserInfoResponse>, onSuccess
 * casts the parsed object back to a List for handleUserInfo, and onError only shows a timeout
 * toast. Only the first list entry becomes the dialog's userInfo, which its buttons then act on.
 * Present fields fill their views, empty ones mostly hide their rows, and a null or empty list
 * closes the card instead.
 */
package com.tornerio.dialog;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.bean.response.UserInfoResponse;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.Logger;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.List;

class UserInfoCallback2 extends HttpCallback {
    final UserInfoDialog dialog;

    /**
     * The list is cast to ArrayList, so any other List implementation fails here; a null list
     * reaches the closing branch below.
     */
    public void handleUserInfo(List<UserInfoResponse> list) {
        dialog.userInfoList = (ArrayList) list;
        if (dialog.userInfoList != null && dialog.userInfoList.size() != 0) {
            dialog.userInfo = dialog.userInfoList.get(0);
            Logger.info("Draco", "contactMap======" + dialog.userInfo.toString());
            // The nickname wins over the customer name for both the name and the title, which gets
            // the card suffix string appended; with neither, the name view is hidden and the title
            // keeps its layout text.
            if (dialog.userInfo.getNiName() != null && dialog.userInfo.getNiName().length() > 0) {
                dialog.nameView.setText(dialog.userInfo.getNiName());
                dialog.titleView.setText(dialog.userInfo.getNiName() + dialog.context.getString(R.string.sub_string_card));
            } else if (dialog.userInfo.getUserCustomerName() != null && dialog.userInfo.getUserCustomerName().length() > 0) {
                dialog.nameView.setText(dialog.userInfo.getUserCustomerName());
                dialog.titleView.setText(dialog.userInfo.getUserCustomerName() + dialog.context.getString(R.string.sub_string_card));
            } else {
                dialog.nameView.setVisibility(View.GONE);
            }
            // "1" and "2" map to the male and female strings; an empty value hides the view, while
            // null or any other value leaves it as laid out.
            if (dialog.userInfo.getSex() != null && "1".equals(dialog.userInfo.getSex())) {
                dialog.sexView.setText(dialog.context.getResources().getString(R.string.male));
            } else if (dialog.userInfo.getSex() != null && "2".equals(dialog.userInfo.getSex())) {
                dialog.sexView.setText(dialog.context.getResources().getString(R.string.female));
            } else if (dialog.userInfo.getSex() != null && dialog.userInfo.getSex().length() == 0) {
                dialog.sexView.setVisibility(View.GONE);
            }
            // A non-empty profession shows as dept(profession), e.g. "Sales" and "Lead" give
            // "Sales(Lead)". The department views are hidden only when the profession is empty
            // (not null) and the department is null or empty.
            if (dialog.userInfo.getProfession() != null && dialog.userInfo.getProfession().length() > 0) {
                dialog.deptView.setText(dialog.userInfo.getDeptName() + "(" + dialog.userInfo.getProfession() + ")");
            } else if (dialog.userInfo.getDeptName() != null && dialog.userInfo.getDeptName().length() > 0) {
                dialog.deptView.setText(dialog.userInfo.getDeptName());
            } else if (dialog.userInfo.getProfession() != null && dialog.userInfo.getProfession().length() == 0) {
                dialog.deptView.setVisibility(View.GONE);
                dialog.contentView.findViewById(R.id.dempt).setVisibility(View.GONE);
                dialog.deptRow.setVisibility(View.GONE);
            }
            // The phone views are hidden for a null or empty number alike, unlike the mail and
            // company checks below, which hide only on an empty, non-null value.
            if (dialog.userInfo.getMobilePhone() != null && !dialog.userInfo.getMobilePhone().equals("")) {
                dialog.phoneView.setText(dialog.userInfo.getMobilePhone());
            } else {
                dialog.phoneRow.setVisibility(View.GONE);
                dialog.contentView.findViewById(R.id.phone).setVisibility(View.GONE);
                dialog.phoneView.setVisibility(View.GONE);
            }
            if (dialog.userInfo.getEMail() != null && dialog.userInfo.getEMail().length() > 0) {
                dialog.mailView.setText(dialog.userInfo.getEMail());
            } else if (dialog.userInfo.getEMail() != null && dialog.userInfo.getEMail().length() == 0) {
                dialog.mailRow.setVisibility(View.GONE);
                // The row itself is GONE, so its children being INVISIBLE rather than GONE changes
                // nothing on screen while the row stays hidden.
                dialog.mailView.setVisibility(View.INVISIBLE);
                dialog.contentView.findViewById(R.id.mail).setVisibility(View.INVISIBLE);
            }
            if (dialog.userInfo.getCompany() != null && dialog.userInfo.getCompany().length() > 0) {
                dialog.companyView.setText(dialog.userInfo.getCompany());
            } else if (dialog.userInfo.getCompany() != null && dialog.userInfo.getCompany().length() == 0) {
                dialog.companyView.setVisibility(View.GONE);
                dialog.contentView.findViewById(R.id.company).setVisibility(View.GONE);
                dialog.companyRow.setVisibility(View.GONE);
            }
            // A URL goes through the helper with icon_190 as its fallback argument; with no URL
            // the icon_048 resource is set directly.
            if (dialog.userInfo.getHeadImg() != null && !dialog.userInfo.getHeadImg().equals("")) {
                ImageDisplayHelper.displayImageWithFallback(dialog.userInfo.getHeadImg(), dialog.headImageView, R.drawable.icon_190);
            } else {
                dialog.headImageView.setImageResource(R.drawable.icon_048);
            }
            // The background loads through Universal Image Loader with the dialog's imageOptions
            // and a BackgroundImageListener bound to this callback. Without a URL the icon is set
            // here and the loading bar is hidden, since no load will follow.
            if (dialog.userInfo.getBgImgUrl() != null && !dialog.userInfo.getBgImgUrl().equals("")) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(dialog.userInfo.getBgImgUrl(), dialog.avatarView,
                        dialog.imageOptions, new BackgroundImageListener(this));
            } else {
                dialog.avatarView.setImageResource(R.drawable.icon_131);
                dialog.loadingBar.setVisibility(View.GONE);
            }
        } else {
            // An empty list closes the card 3 s later, without holding the main thread.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    Toast.makeText(dialog.context, R.string.system_busy, Toast.LENGTH_SHORT).show();
                }
            }, 3000L);
        }
    }

    /**
     * The anonymous TypeReference subclass captures List<UserInfoResponse> at runtime, so the base
     * class gets the full generic type, not a bare List.
     */
    UserInfoCallback2(UserInfoDialog userInfoDialog) {
        super(new TypeReference<List<UserInfoResponse>>() {}.getType());
        this.dialog = userInfoDialog;
    }

    @Override
    public void onError() {
        // Shows the timeout text only; the card stays open with its loading bar still visible.
        Toast.makeText(this.dialog.context, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object obj) {
        handleUserInfo((List) obj);
    }
}
