/*
 * First-run guide made of a ViewPager with five inflated pages and a row of dot indicators that
 * follows the current page. The hosting activity must implement SimpleCallback. onAttach captures
 * it and onDetach clears it. onViewCreated first creates the empty page list and the adapter, then
 * fills the list, attaches the adapter and the page listener, and builds one dot per page. Dot
 * taps and page swipes both go through updatePointStates, which hides the dots on the last page.
 */
package com.tornerio.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tornerio.adapter.WelcomleViewPagerAdapter;
import com.example.ui.R;

import java.util.ArrayList;

public class GuideFragment extends Fragment implements OnPageChangeListener,
        View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * This is the host activity cast to SimpleCallback, and it is handed to the pager adapter in
     * initViewPager.
     */
    private SimpleCallback slideHideListener;
    private LinearLayout pointContainer;//进度图标容器
    private ViewPager viewPager;
    private ImageView[] pointViews;
    private ArrayList<View> pageViews;//页面数据
    private WelcomleViewPagerAdapter pagerAdapter;
    private String title;
    private String subtitle;

    public GuideFragment() {
    }

    public static GuideFragment newInstance(String title, String subtitle) {
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, title);
        args.putString(ARG_PARAM2, subtitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the activity does not implement SimpleCallback, the cast's ClassCastException is
            // rethrown with a message naming the activity, so attaching fails at once.
            slideHideListener = (SimpleCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement GuideSlideHide");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(ARG_PARAM1);
            subtitle = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welcome, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewPager(view);
        loadGuidePages(view);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        slideHideListener = null;
    }

    /**
     * Out-of-range indices are ignored. With five pages the valid range is 0 to 4.
     */
    private void selectPage(int currentPage) {
        if (currentPage < 0 || currentPage >= pageViews.size()) {
            return;
        }
        viewPager.setCurrentItem(currentPage);
    }

    /**
     * This must run before loadGuidePages, which adds to pageViews and uses viewPager and
     * pagerAdapter. The adapter holds this same list object, so pages added afterwards become part
     * of it.
     */
    private void initViewPager(View v) {
        pageViews = new ArrayList<View>();
        viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        pagerAdapter = new WelcomleViewPagerAdapter(pageViews, slideHideListener);
    }

    /**
     * The selected dot is set to white and every other dot to alpha. position must be within
     * pointViews. On the final page, index 4 of 5, the whole dot row is hidden.
     */
    private void updatePointStates(int position) {
        for (int i = 0; i < pointViews.length; i++) {
            pointViews[position].setBackgroundResource(R.drawable.guide_point_white);
            if (position != i) {
                pointViews[i].setBackgroundResource(R.drawable.guide_point_alpha);
            }
        }
        if (position == pointViews.length - 1) {
            pointContainer.setVisibility(View.GONE);
        } else {
            pointContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The adapter is attached only after all five pages are in the list. The dots are built last,
     * because their count is read from pageViews.
     */
    private void loadGuidePages(View v) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        pageViews.add(inflater.inflate(R.layout.guide_viewpage_one,null));
        pageViews.add(inflater.inflate(R.layout.guide_viewpage_two,null));
        pageViews.add(inflater.inflate(R.layout.guide_viewpage_three,null));
        pageViews.add(inflater.inflate(R.layout.guide_viewpage_four, null));
        pageViews.add(inflater.inflate(R.layout.guide_viewpage_five, null));
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        initPoints(v);
    }

    /**
     * One 30x30 px dot is created per page, with 18 px margins on the left and right. The first
     * dot starts white to match page 0.
     */
    private void initPoints(View v) {
        pointContainer = (LinearLayout) v.findViewById(R.id.ll);
        pointViews = new ImageView[pageViews.size()];
        for (int i = 0; i < pageViews.size(); i++) {
            ImageView dotView = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30,30);
            params.setMargins(18, 0, 18, 0);
            dotView.setLayoutParams(params);
            pointViews[i] = dotView;
            if (i == 0) {
                pointViews[i]
                        .setBackgroundResource(R.drawable.guide_point_white);
            } else {
                pointViews[i]
                        .setBackgroundResource(R.drawable.guide_point_alpha);
            }
            pointViews[i].setOnClickListener(this);
            // The tag stores the dot's page index, which onClick reads back as an Integer.
            pointViews[i].setTag(i);
            pointContainer.addView(pointViews[i]);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updatePointStates(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        // The tapped dot's index moves the pager and then updates the dots directly. The direct
        // update also covers a tap on the page already shown, when no page change is reported.
        int pos = (Integer) v.getTag();
        selectPage(pos);
        updatePointStates(pos);
    }
}
