/*
 * Applies the home index response to HomeFindProductFragment section by section: the load date,
 * the notice ticker, the ad carousel, the industry grid and the icons. Notices and ads are applied
 * at most once per fragment, guarded by the noticeLoaded and adsLoaded flags. The industry grid
 * and icons are redone on every response that carries them. Each section checks its own list for
 * null or empty, so a partial response still updates what it has.
 */
package com.tornerio.ui;

import android.widget.ImageView;

import com.tornerio.bean.response.NewProductIndexResponse;
import com.tornerio.utils.TypedTask;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;

import java.util.ArrayList;
import java.util.List;

class NewProductIndexResponseCallback extends TypedTask<NewProductIndexResponse> {
    final HomeFindProductFragment fragment;

    NewProductIndexResponseCallback(HomeFindProductFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handle(NewProductIndexResponse response, String date) {
        // Remember the date of the last successful index load
        if ((response != null && response.isIsSuccess()) && response.getTypes() != null) {
            // The date is stored only when the response reports success; the sections below do not
            // check the success flag.
            fragment.preferencesEditor.putString("home_notice_date", date);
            fragment.preferencesEditor.commit();

        }

        // Once noticeLoaded is set, later responses never replace the notices.
        if (!fragment.noticeLoaded) {
            if ((response != null && response.getTypes() != null)
                    && (response.getTypes().getNotice() != null
                    && response.getTypes().getNotice().size() > 0)) {
                // The first notice title is shown at once, and noticeList is refilled before
                // scheduleNoticeFlip is called.
                fragment.noticeText.setText(response.getTypes().getNotice()
                        .get(0).getTongZhiTitle());
                fragment.noticeList.clear();
                fragment.noticeList.addAll(response.getTypes().getNotice());
                fragment.scheduleNoticeFlip();
                fragment.noticeLoaded = true;
            }
        }


        // A null ads list is skipped, like an empty one.
        if (!fragment.adsLoaded && (response != null
                && response.getTypes() != null)
                && response.getTypes().getAds() != null
                && response.getTypes().getAds().size() > 0) {
            // Set before the views are built, so this block runs at most once per fragment.
            fragment.adsLoaded = true;

            fragment.adList.clear();
            // Old indicator dots are cleared along with the ad list, which keeps child i of the
            // container matched to ad i, as AdsPageChangeListener expects.
            if (fragment.indicatorContainer != null) {
                fragment.indicatorContainer.removeAllViews();
            }
            fragment.adList.addAll(response.getTypes().getAds());
            if (fragment.adList != null && fragment.adList.size() > 0) {
                fragment.setupAds();
            }
        }


        // The industry list is rebuilt on each valid response; a null industry list is
        // skipped.
        if ((response != null && response.getTypes() != null)
                && response.getTypes().getIndustry() != null
                && response.getTypes().getIndustry().size() > 0) {
            fragment.industryList.clear();
            fragment.industryList.addAll(response.getTypes().getIndustry());

            // Set only the first time. It then refers to the same list object as the fragment's
            // field, so the clear and addAll above also change the application-wide list on later
            // responses.
            if (MChatApplication.getInstance().industryList == null) {
                MChatApplication.getInstance().industryList = fragment.industryList;
            }
            // A new adapter over the same industryList is created and set on the grid on each
            // valid response.
            fragment.industryAdapter = new IndustryCategoryAdapter(fragment, fragment.getActivity(),
                    R.layout.item_industry_layout, fragment.industryList);
            fragment.industryGrid.setAdapter(fragment.industryAdapter);


        }


        if ((response != null && response.getTypes() != null)
                && (response.getTypes().getIcon() != null
                && response.getTypes().getIcon().size() > 0)) {
            // This list is never filled or used; the icons are bound by the fragment.
            List<ImageView> imageViewList = new ArrayList<ImageView>();
            List<NewProductIndexResponse.TypesBean.IconBean> iconBeanList = response.getTypes().getIcon();
            // The response's icon list is passed as is to the fragment's bindIcons.
            fragment.bindIcons(iconBeanList);

        }
    }

    /**
     * Does nothing; the results arrive through handle.
     */
    @Override
    public void execute() {
    }
}
