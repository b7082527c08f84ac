/*
 * Changes the user's password. The constructor inflates update_password_dialog, finds the three
 * password fields and the submit and cancel areas, offsets the window and opens the settings
 * preferences. Submitting runs a chain of checks; each shows a toast and returns on failure. If
 * all pass, it sends UserCustomerId, the new password and UserKey to UPDATE_PASSWORD_URL.
 * UpdatePasswordCallback reads the package-visible context, prefsEditor and newPasswordEdit to
 * handle the reply.
 */
package com.tornerio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tornerio.service.ShareTaskManager;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.Md5Util;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class UpdatePasswordDialog extends Dialog implements View.OnClickListener, View.OnTouchListener {

    private LinearLayout submitLayout;
    private LinearLayout cancelLayout;
    private RelativeLayout parentLayout;
    EditText newPasswordEdit;
    private EditText oldPasswordEdit;
    private EditText confirmPasswordEdit;
    private View rootView;
    private LayoutInflater inflater;
    private WindowManager.LayoutParams windowParams;
    private int dialogWidth = 0;
    private int dialogHeight = 0;
    /**
     * Claims the first back-key event once installed as the dialog's key listener.
     */
    final DialogInterface.OnKeyListener keyListener = new UpdatePasswordKeyListener(this);
    Context context;
    /**
     * Kept for the dialog's lifetime; UpdatePasswordCallback writes the new hash through it.
     */
    SharedPreferences.Editor prefsEditor;
    private SharedPreferences prefs;
    private ShareTaskManager service;
    private int downY = 0;
    private int upY = 0;

    public UpdatePasswordDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        service = ShareTaskManager.getInstance();
        // The settings preferences hold passwordString, the stored hash that the old-password
        // check compares against.
        prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        this.inflater = ((LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        this.rootView = this.inflater.inflate(R.layout.update_password_dialog, null);
        rootView.setOnTouchListener(this);
        setContentView(this.rootView);

        this.parentLayout = ((RelativeLayout) this.rootView
                .findViewById(R.id.layout_parent));
        this.oldPasswordEdit = ((EditText) this.rootView
                .findViewById(R.id.oldPassword));
        this.newPasswordEdit = ((EditText) this.rootView
                .findViewById(R.id.newPassword));
        this.confirmPasswordEdit = ((EditText) this.rootView
                .findViewById(R.id.newPassword2));
        this.submitLayout = ((LinearLayout) this.rootView
                .findViewById(R.id.summitUpdate));
        this.cancelLayout = ((LinearLayout) this.rootView
                .findViewById(R.id.cannalUpdate));
        this.submitLayout.setOnClickListener(this);
        this.cancelLayout.setOnClickListener(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        Logger.error("UpdatePassword", "screenWidth======" + screenWidth);
        Logger.error("UpdatePassword", "screenHeight=====" + screenHeight);
        Logger.error("UpdatePassword", "denty=============" + metrics.density);
        // Only exact densities of 1.5 and 2.0 get their own size pair; any other, for example
        // 2.75, takes 380 by 150.
        if (metrics.density == 1.5D) {
            this.dialogWidth = 150;
            this.dialogHeight = 80;
        } else if (metrics.density == 2.0D) {
            this.dialogWidth = 200;
            this.dialogHeight = 100;
        } else {
            this.dialogWidth = 380;
            this.dialogHeight = 150;
        }
        this.windowParams = getWindow().getAttributes();
        // Pixel offsets from the gravity position; they take effect through setAttributes below.
        this.windowParams.x = 10;
        this.windowParams.y = 16;
        this.parentLayout.setLayoutParams(this.parentLayout.getLayoutParams());
        getWindow().setAttributes(this.windowParams);
        getWindow().setWindowAnimations(R.style.path_dialog_anim);
        // Outside touches do not close this dialog, so from the screen only cancel or the swipe in
        // onTouch close it.
        setCanceledOnTouchOutside(false);
    }

    /**
     * getContext() gives the dialog's themed context. The UpdatePasswordCallback bound to this
     * dialog reacts to the reply.
     */
    private void sendUpdateRequest(Map<String, String> map, String url) {

        HttpExecutor.getInstance().requestWithParams
                (url, map, getContext(), new UpdatePasswordCallback(this));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.summitUpdate:
                // Checks run in a fixed order and stop at the first failure, so only one toast
                // appears. The old password must be filled in and correct, the new one filled in
                // and 8 to 20 characters long, and the confirmation filled in, free of Chinese
                // characters and matching.
                if ((oldPasswordEdit == null) || ("".equals(this.oldPasswordEdit.getText().toString().trim()))) {
                    Toast.makeText(this.context, "请填写所有字段及您修改的密码",
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                // The old password is trimmed, hashed with md5Upper and compared with the stored
                // passwordString; a missing key reads as "0".
                String oldPassword = Md5Util.md5Upper(oldPasswordEdit.getText().toString().trim());
                if (!oldPassword.equals(prefs.getString("passwordString", "0").trim())) {
                    Toast.makeText(this.context, "原密码输入错误",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if ((newPasswordEdit == null)
                        || (newPasswordEdit.getText().toString().trim()
                        .equals(""))) {
                    Toast.makeText(this.context, "密码不能为空", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }

                // Length is measured on the trimmed text. For example, "  abcdefg  " trims to 7
                // characters and is rejected, while 8 to 20 characters pass.
                if (newPasswordEdit.getText().toString().trim().length() < 8 ||
                        newPasswordEdit.getText().toString().trim().length() > 20) {
                    Toast.makeText(this.context, "密码长度在8-20位", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }

                if ((confirmPasswordEdit == null)
                        || ("".equals(this.oldPasswordEdit.getText()
                        .toString().trim()))) {
                    Toast.makeText(this.context, "请填写所有字段及您修改的密码",
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                if (StringUtils.isEmpty(confirmPasswordEdit.getText().toString())) {
                    Toast.makeText(this.context, "确认新密码不能为空",
                            Toast.LENGTH_SHORT).show();
                    return;
                }


                // StringUtils.isChinese is applied to both trimmed fields; if either is flagged,
                // submission stops with password_is_chinese_toast.
                if (StringUtils.isChinese(newPasswordEdit.getText().toString().trim())
                        || StringUtils.isChinese(confirmPasswordEdit.getText().toString().trim())) {
                    Toast.makeText(this.context, R.string.password_is_chinese_toast,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both sides are trimmed, so surrounding spaces in either field do not cause a
                // mismatch.
                if (!confirmPasswordEdit.getText().toString().trim().equals(newPasswordEdit.getText().toString().trim())) {
                    Toast.makeText(this.context, "新密码跟确认密码不一致",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // The new password is sent trimmed and unhashed; only the callback stores its
                // hash, and only after a "1" reply.
                Map<String, String> map = new HashMap<String, String>();
                map.put("UserCustomerId", UserSession.getInstance().userCustomerId);
                map.put("Pass", newPasswordEdit.getText().toString().trim());
                map.put("UserKey", MChatApplication.getInstance().UserKey);
                // The dialog stays open until UpdatePasswordCallback sees "1" and dismisses it.
                sendUpdateRequest(map, ApiUrls.UPDATE_PASSWORD_URL);
                break;
            case R.id.cannalUpdate:
                // The keyboard is hidden before dismissing so it does not stay over the screen
                // underneath.
                AppHelper.hideKeyboardIfActive(context, newPasswordEdit);
                dismiss();
                break;
        }
    }

    /**
     * Every touch on the root view is consumed. For example, down at y=40 and up at y=200 gives
     * 160 and dismisses; up at y=190 gives exactly 150 and keeps the dialog open.
     */
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                upY = (int) event.getY();
                // a downward swipe of more than 150 pixels closes the dialog
                if (upY - downY > 150) {
                    dismiss();
                }
                break;
        }
        return true;
    }
}
