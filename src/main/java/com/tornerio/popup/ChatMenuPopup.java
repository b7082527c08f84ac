/*
 * Shows a drop-down list of chat menu sub-buttons under an anchor view and runs the action of the
 * tapped entry. The constructor inflates the list, adds a footer, binds a ChatMenuAdapter that
 * reads the shared subButtons list, and installs this popup as item click listener and a
 * PopupTouchListener as touch interceptor. A tap dismisses the popup, then branches on the entry's
 * type string to open a page, start a scan, take or pick a photo, pick a location, or send the
 * entry's key. Most branches cast the context to ChatFriendMessageActivity, so the popup must be
 * created from that activity.
 */
package com.tornerio.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tornerio.bean.response.UserMenuResponse;
import com.tornerio.ui.MipcaActivityCapture;
import com.tornerio.ui.ShowNetPagesActivity;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.activity.ChatFriendMessageActivity;
import com.galvanix.ichat.activity.MapLocationActivity;
import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.component.SimpleInputPanelView;

import java.io.File;
import java.util.ArrayList;

public class ChatMenuPopup extends PopupWindow implements AdapterView.OnItemClickListener {

    private DisplayMetrics metrics;
    private ListView listView;
    private View contentView;
    private ChatMenuAdapter adapter;
    ArrayList<UserMenuResponse.ButtonEntity.SubButtonEntity> subButtons;
    Context context;

    private String tag;

    private SimpleInputPanelView.OnOperationListener operationListener;

    /**
     * The context must be an Activity, since its window manager is read below, and align must
     * already be laid out, because its current width becomes the popup width and a view not yet
     * measured reports 0.
     */
    public ChatMenuPopup(Context ctx, ArrayList<UserMenuResponse.ButtonEntity.SubButtonEntity> subButtons, View align, String clickText, SimpleInputPanelView.OnOperationListener listener) {
        super();
        this.subButtons = subButtons;
        this.context = ctx;
        tag = clickText;
        operationListener = listener;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.panel_class_popupwindow_layout, null);
        listView = (ListView) contentView.findViewById(R.id.panel_class_pop_listview);
        adapter = new ChatMenuAdapter(this);
        LinearLayout item = (LinearLayout) inflater.inflate(R.layout.listview_foot_fengexian, null);
        // The footer takes the position just after the last sub-button, which onItemClick has to
        // skip.
        listView.addFooterView(item);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.setWidth(align.getWidth());
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setContentView(contentView);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.mystyle);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setTouchInterceptor(new PopupTouchListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View clickView, int position, long arg3) {
        Logger.info("Vega", "点击---------" + position);
        // Dismissing first closes the menu on every tap, including taps on the footer or on an
        // entry whose type matches no branch.
        if (isShowing()) {
            dismiss();
        }

        // The footer row reports position subButtons.size(); with three sub-buttons, for example,
        // the footer is position 3, and this check keeps it from indexing past the list.
        if (position < subButtons.size()) {


            String type = subButtons.get(position).getType();

            if ("view".equals(type)) {

                Intent intent = new Intent(context, ShowNetPagesActivity.class);
                // The page URL is the entry's URL with the current user's customer id appended as
                // an extra parameter; the other extras are sent empty.
                intent.putExtra("url", subButtons.get(position).getUrl() + "&MyUserCustomerId=" + UserSession.getInstance().userCustomerId);
                intent.putExtra("AccountID", "");
                intent.putExtra("ShangqingTitle", "");
                intent.putExtra("CompanyName", "");
                intent.putExtra("name", subButtons.get(position).getName());
                context.startActivity(intent);

            } else if ("scancode_waitmsg".equals(type)) {
                // Both scan types start the same capture screen with request code 5, so the
                // activity cannot tell them apart by code.
                Intent startMipcaActivity = new Intent();
                startMipcaActivity.setClass(context, MipcaActivityCapture.class);
                startMipcaActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ((ChatFriendMessageActivity) context).startActivityForResult(startMipcaActivity, 5);
            } else if ("scancode_push".equals(type)) {
                Intent startMipcaActivity = new Intent();
                startMipcaActivity.setClass(context, MipcaActivityCapture.class);
                startMipcaActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ((ChatFriendMessageActivity) context).startActivityForResult(startMipcaActivity, 5);
            } else if ("pic_sysphoto".equals(type)) {
                ((ChatFriendMessageActivity) context).customInputPanelView.photoFile = new File(Constant.CACHE_DIR + "/" + System.currentTimeMillis() + ".jpg");
                // The file just stored on the activity's input panel, named from the current time
                // in milliseconds under the cache directory, is given to the camera as its output,
                // so the photo is written there.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra("orientation", 0);
                // From Android 7 a file:// address handed to the camera throws, so it gets the
                // file through the app's FileProvider (which the camera is let write) instead.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", ((ChatFriendMessageActivity) context).customInputPanelView.photoFile)
                        : Uri.fromFile(((ChatFriendMessageActivity) context).customInputPanelView.photoFile));
                ((ChatFriendMessageActivity) context).startActivityForResult(intent, 1);
            } else if ("pic_photo_or_album".equals(type)) {
                // The picked image comes back to the activity under request code 2.
                Intent intent = new Intent();
                /* 开启Pictures画面Type设定为image */
                intent.setType("image/*");
                /* 使用Intent.ACTION_GET_CONTENT这个Action */
                intent.setAction(Intent.ACTION_GET_CONTENT);
                /* 取得相片后返回本画面 */
                ((ChatFriendMessageActivity) context).startActivityForResult(intent, 2);
            } else if ("location_select".equals(type)) {
                // Location picking opens MapLocationActivity for a result under request code 4; a
                // "click" entry instead sends its key through the activity's sendAutoReplay
                // without opening any screen.
                Intent send = new Intent(context, MapLocationActivity.class);
                ((ChatFriendMessageActivity) context).startActivityForResult(send, 4);
            } else if ("click".equals(type)) {
                ((ChatFriendMessageActivity) context).sendAutoReplay(subButtons.get(position).getKey());
            }

        }
    }


}
