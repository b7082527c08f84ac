/*
 * Shows search results for a keyword, with the title built from the search_keyword string and the
 * "keywords" extra. When the "fromActivity" extra is "1", it reads bigIndustryId and midIndustryId
 * (both default 0) and places a ProductIndustyFragment, built from the big id and the keyword, in
 * fragment_container. For any other value, only the title and the back button are set up.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.ui.fragment.ProductIndustyFragment;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

public class SearchResultActivity extends CommonBaseActivity implements View.OnClickListener {

    private TextView titleText;

    private ImageView backImage;

    private String keywords;

    private int bigIndustryId;

    private int midIndustryId;

    private String fromActivity;

    private ProductIndustyFragment industryFragment ;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        fromActivity = getIntent().getStringExtra("fromActivity");
        backImage = (ImageView) findViewById(R.id.title_left_iv);
        backImage.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title_mid_tv);

        keywords = getIntent().getStringExtra("keywords");
        titleText.setText(getString(R.string.search_keyword, keywords));

        // The caller must always send "fromActivity", because equals is called on the extra
        // directly.
        if (fromActivity.equals("1")) {
            bigIndustryId = getIntent().getIntExtra("bigIndustryId", 0);
            midIndustryId = getIntent().getIntExtra("midIndustryId", 0);
            // The fragment gets only the big industry id and the keyword.
            industryFragment = ProductIndustyFragment.newInstance(bigIndustryId, keywords);
            AppHelper.replaceFragment(R.id.fragment_container, this, industryFragment);
        } else if (fromActivity.equals("2")) {

        }

    }
}
