/*
 * Shows a share preview, with an image taken from the "ImageUrl" extra and a caption from the
 * "Contenttitle" extra, above an editable text box. The send button puts the trimmed text back as
 * "ShareContent" and finishes with RESULT_OK. onCreate must bind the views and build
 * displayOptions before loadImage runs, because both are read from fields.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class Share_To_Event_Activity extends CommonBaseActivity  implements View.OnClickListener{

    private ImageView  leftIcon;
    private TextView rightText;
    private String imageUrl;
    DisplayImageOptions displayOptions;
    private ImageView shareImage;
    private TextView shareText;
    private EditText contentEdit;
    private String contentTitle;
    /**
     * Holds the launch intent, which is reused as the result intent.
     */
    private Intent intent;

    private void initViews() {
        leftIcon = (ImageView) findViewById(R.id.title_left_iv);
        leftIcon.setOnClickListener(this);
        rightText = (TextView) findViewById(R.id.title_right_tv);
        rightText.setText(getResources().getString(R.string.common_send));
        rightText.setOnClickListener(this);
        findViewById(R.id.title_mid_tv).setVisibility(View.GONE);


        contentEdit = (EditText)findViewById(R.id.content_ontime);

        shareImage =(ImageView)findViewById(R.id.share_image);
        shareText =(TextView)findViewById(R.id.share_text);

    }
    /**
     * 图片异步加载
     */
    private void loadImage(String uri, ImageView imageView) {
        // Passes the shared displayOptions and a ShareImageLoadListener bound to this activity. A
        // null or empty uri falls back to the placeholder drawable.
        ImageLoader.getInstance().displayImage(uri, imageView,
                displayOptions, new ShareImageLoadListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_iv: // 返回按钮
                finish();
                break;
            case R.id.title_right_tv: //提交信息.
            {

                // The extra is added to the activity's own launch intent, so the result also
                // carries the incoming ImageUrl and Contenttitle extras.
                intent.putExtra("ShareContent", contentEdit.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();


            }
            break;

            default:
                break;

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity_layout);
        initViews();
         // The field must be set here, before any click, or the send branch in onClick has no
         // intent to fill.
         intent = getIntent();
        imageUrl = getIntent().getStringExtra("ImageUrl");
        contentTitle = getIntent().getStringExtra("Contenttitle");

        // A missing URI or a failed load shows R.drawable.picture. Results are cached in memory
        // and on disc.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.picture)
                .showImageOnFail(R.drawable.picture)
                .cacheInMemory(true).cacheOnDisc(true).considerExifParams(false).build();


        loadImage(imageUrl,shareImage);
        shareText.setText(contentTitle);

    }

    @Override
    public void onDestroy() {
        // Clears the memory cache of the whole singleton ImageLoader, not just this screen's
        // image.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }

}
