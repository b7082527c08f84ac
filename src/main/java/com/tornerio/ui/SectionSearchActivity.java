/*
 * Builds a filter screen where the user picks an area, a year and a state through child screens,
 * and each choice is shown in its own text view. Every picker is started with the same request
 * code, so onActivityResult tells replies apart by result code: 7777 sets the year, 8888 sets the
 * area name and stores its id, and 9999 sets the state. The year and state pickers are the same
 * activity and differ only in the "types" extra. The submit button only shows a toast with the
 * chosen state and year.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.view.SoleImageView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.util.StringUtils;

public class SectionSearchActivity extends CommonBaseActivity implements View.OnClickListener {
    //所选内容
    private TextView stateText, areaText, yearText;
    //返回按钮
    private ImageView backImage;
    //布局
    private RelativeLayout stateLayout, areaLayout, yearLayout;
    //下面按钮
    private TextView submitButton;
    //背景
    private SoleImageView bgImage;
    //所选地区ID
    private String areaId = "";

    private void initViews() {
        bgImage = (SoleImageView) findViewById(R.id.section_img_bg);
        // The background comes from a fixed remote image address loaded by SoleImageView.
        bgImage.setImageUrl("http://pic8.nipic.com/20100806/2457331_235120089390_2.jpg");

        backImage = (ImageView) findViewById(R.id.title_left_iv);
        backImage.setOnClickListener(this);

        areaLayout = (RelativeLayout) findViewById(R.id.section_area_layout);
        areaLayout.setOnClickListener(this);
        yearLayout = (RelativeLayout) findViewById(R.id.section_year_layout);
        yearLayout.setOnClickListener(this);
        stateLayout = (RelativeLayout) findViewById(R.id.section_state_layout);
        stateLayout.setOnClickListener(this);

        areaText = (TextView) findViewById(R.id.section_area_content_txt);
        yearText = (TextView) findViewById(R.id.section_year_content_txt);
        stateText = (TextView) findViewById(R.id.section_state_content_txt);

        submitButton = (TextView) findViewById(R.id.section_fand_btn);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String stateStr, yearStr, areaIdStr;
        // The switch is on resultCode because all three launches use request code 4444, so
        // requestCode cannot tell which picker answered.
        switch (resultCode) {
            case 7777:
                // A null intent or an empty title leaves the earlier year text as it was.
                if (data != null && StringUtils.isNotEmpty(data.getStringExtra("title"))) {
                    yearStr = data.getStringExtra("title");
                    yearText.setText(yearStr);
                }
                break;
            case 8888:
                areaIdStr = data.getStringExtra("AreaName");
                areaId = data.getStringExtra("AreaID");
                // Only the first two characters of the area name are shown, so a four-character
                // name keeps its first two.
                if (areaIdStr.length() > 2)
                    areaIdStr = areaIdStr.substring(0, 2);
                areaText.setText(areaIdStr);
                break;
            case 9999:
                if (data != null && StringUtils.isNotEmpty(data.getStringExtra("title"))) {
                    stateStr = data.getStringExtra("title");
                    stateText.setText(stateStr);
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.section_area_layout:
                // All pickers share request code 4444, and their replies are sorted out by result
                // code.
                startActivityForResult(new Intent(SectionSearchActivity.this, City_ListView_Activity.class), 4444);
                break;
            case R.id.section_year_layout:
                Intent yearIntent = new Intent(SectionSearchActivity.this, SelectYearOrStateActivity.class);
                // "types" is "1" for the year picker and empty for the state picker, which is the
                // only thing that sets the two apart.
                yearIntent.putExtra("types", "1");
                startActivityForResult(yearIntent, 4444);
                break;
            case R.id.section_state_layout:
                Intent stateIntent = new Intent(SectionSearchActivity.this, SelectYearOrStateActivity.class);
                stateIntent.putExtra("types", "");
                startActivityForResult(stateIntent, 4444);
                break;
            case R.id.section_fand_btn:
                // The toast contains only the state and year text; the area and areaId are not
                // used here.
                Toast.makeText(this,"contact+"+stateText.getText().toString()+">>>>"+yearText.getText().toString(),Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.section_search_layout);
        initViews();
    }
}
