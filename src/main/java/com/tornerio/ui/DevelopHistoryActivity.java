/*
 * Shows the development history of the company named in the launching Intent. onCreate binds the
 * title, back button and vertical pager, then opens a loading dialog and sends one request that
 * carries the company name, company id and user id. The response goes to
 * DevelopHistoryLoadListener. showEmptyView is public so that code outside this class can show a
 * message in place of the content.
 */
package com.tornerio.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.tornerio.bean.response.DevelopHistoryResponse;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.tornerio.view.VerticalViewPager;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.ArrayList;

public class DevelopHistoryActivity extends CommonBaseActivity {
    private TextView emptyText1, emptyText2;
    private View emptyView;
    private ViewStub emptyStub;
    /**
     * Tracks whether the ViewStub has been replaced by its layout yet, since a stub can be
     * inflated only once.
     */
    private boolean emptyNotInflated = true;
    VerticalViewPager verticalPager;
    private String companyName, companyId;
    RefreshLoadingDialog loadingDialog;
    ArrayList<DevelopHistoryResponse.TypesBean.DeveBean> developList = new ArrayList<>();
    ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_develop_history);
        initViews();
        loadHistory();
    }

    private void initViews() {
        emptyStub = (ViewStub) findViewById(R.id.custom_empty_layout);
        TextView titleText = (TextView) findViewById(R.id.title_mid_tv);
        companyName = getIntent().getStringExtra("companyName");
        companyId = getIntent().getStringExtra("companyID");
        loadingDialog = new RefreshLoadingDialog(this);
        findViewById(R.id.title_left_iv).setOnClickListener(new BackClickListener(this));
        if (companyName != null) {
            // Long names are cut to 15 characters plus "..."; for example, a 20-character name
            // shows as its first 15 characters followed by the ellipsis.
            titleText.setText(companyName.length() > 15 ? companyName.substring(0, 15) + "..." : companyName);
        }
        verticalPager = (VerticalViewPager) findViewById(R.id.vp_vertical);

    }

    private void loadHistory() {
        // The dialog is shown before the request goes out.
        loadingDialog.show();
        // The name is URL-encoded and the id is joined as is; a null extra becomes the text
        // "null".
        String url = AppHelper.appendUserIdParam(ApiUrls.COMPANY_API + "Method=Deve&cName=" + Uri.encode(companyName) + "&cId=" + companyId + "&UserCustomerId=" + UserSession.getInstance().userCustomerId);
        HttpExecutor.getInstance().requestString(url, new DevelopHistoryLoadListener(this));
    }


    /**
     * The first call inflates the stub and keeps the inflated view; later calls only make the stub
     * visible again. Either way the first text gets msg and the second is hidden. If the stub is
     * missing, no text is set.
     */
    public void showEmptyView(String msg) {
        if (emptyNotInflated) {
            if (emptyStub != null) {
                emptyView = emptyStub.inflate();
                emptyNotInflated = false;
            }
        } else {
            emptyStub.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            emptyText1 = (TextView) emptyView.findViewById(R.id.custom_empty_tv1);
            emptyText1.setText(msg);
            emptyText2 = (TextView) emptyView.findViewById(R.id.custom_empty_tv2);
            emptyText2.setVisibility(View.GONE);
        }
    }
}
