/*
 * Shows one exhibition's details and a sign-up form. initView reads the
 * ZHBean.TypesBean.DataListBean passed as the "dateBean" extra, fills the header texts from it and
 * binds the six input fields. The send button checks that the user is logged in, builds a form map
 * from the exhibition id and title plus the typed values, and posts it to EXHIBITION_URL with the
 * addexhentry action through HttpExecutor, whose reply goes to RegisterZhanHuiCallback. The back
 * icon closes the screen.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.bean.ZHBean;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class RegisterZhanHuiActivity extends CommonBaseActivity implements View.OnClickListener {

    private TextView backNameTxt;

    private ImageView backImage;
    private TextView titleTxt;
    private TextView title2Txt;
    private TextView boomTimeTxt;
    private TextView sponsorNameTxt;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText emailEdit;
    private EditText companyNameEdit;
    private EditText jobEdit;
    private EditText remarksEdit;
    private TextView sendButton;

    /**
     * Set from the intent in initView and read again on send for the exhibition id and title.
     */
    private ZHBean.TypesBean.DataListBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_zhanhui_layout);
        initView();
    }

    private void initView() {
        // The extra key is spelled "dateBean", and the sender must use that spelling.
        dataBean = (ZHBean.TypesBean.DataListBean) getIntent().getSerializableExtra("dateBean");
        Log.i("msg------",">>>>>>>>>>city==="+ dataBean.getCity());
        backNameTxt = (TextView) findViewById(R.id.back_name);
        backNameTxt.setText("会议活动");

        backImage = (ImageView) findViewById(R.id.imageView_back);
        backImage.setOnClickListener(this);

        titleTxt = (TextView) findViewById(R.id.item_top_title_txt);
        title2Txt = (TextView) findViewById(R.id.item_top_title2_txt);
        boomTimeTxt = (TextView) findViewById(R.id.item_boom_time_txt);
        sponsorNameTxt = (TextView) findViewById(R.id.item_sponsorname_txt);

        // For a start time shaped like yyyy-MM-dd HH:mm:ss, the first dash becomes 年 and the next
        // becomes 月, then the last nine characters (the space and the time) are cut and 日 is
        // appended, followed by the city; with no start time, this line keeps its layout text.
        if (StringUtils.isNotEmpty(dataBean.getStartTime())) {
            String boomTime = dataBean.getStartTime().replaceFirst("-","年").replace("-","月");

            String time = boomTime.substring(0, boomTime.length() - 9) + "日";
            titleTxt.setText(time + " " + dataBean.getCity());
        }
        title2Txt.setText(dataBean.getTitle());
        boomTimeTxt.setText("展会地址: " + dataBean.getExhibitionAddress());
        sponsorNameTxt.setText("主办方: "+dataBean.getOrganizers());


        nameEdit = (EditText) findViewById(R.id.zh_edit_name);
        phoneEdit = (EditText) findViewById(R.id.zh_edit_phone);
        emailEdit = (EditText) findViewById(R.id.zh_edit_email);
        companyNameEdit = (EditText) findViewById(R.id.zh_edit_companyname);
        jobEdit = (EditText) findViewById(R.id.zh_edit_job);
        remarksEdit = (EditText) findViewById(R.id.zh_edit_remarks);

        sendButton = (TextView) findViewById(R.id.send_bm_btn);
        sendButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back:
                finish();
                break;

            case R.id.send_bm_btn:
                Log.i("msg------",String.valueOf(MChatApplication.getInstance().isLogin));
                // A user who is not logged in gets the default login dialog and nothing is sent.
                if (!MChatApplication.getInstance().isLogin) {
                    AppHelper.showDefaultLoginDialog(this);
                    return;
                }
                String url = ApiUrls.EXHIBITION_URL + "action=addexhentry";
                Map<String,String> map = new HashMap<>();
                // Appending "" turns the id into a string whatever its type; the input values are
                // sent as typed, empty ones included.
                map.put("exhId",dataBean.getId()+"");
                map.put("exhTitle",dataBean.getTitle());
                map.put("UserName",nameEdit.getText().toString());
                map.put("Mobile",phoneEdit.getText().toString());
                map.put("Email",emailEdit.getText().toString());
                map.put("Company",companyNameEdit.getText().toString());
                map.put("Position",jobEdit.getText().toString());
                map.put("Remark",remarksEdit.getText().toString());

                // The reply is handled by RegisterZhanHuiCallback, which receives this activity.
                HttpExecutor.getInstance().requestWithParams(url,map,this,new RegisterZhanHuiCallback(this));

                break;
        }
    }
}
