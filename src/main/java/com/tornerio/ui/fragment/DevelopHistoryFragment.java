/*
 * One page of a paged development-history timeline. Each page receives its own page index and the
 * full list of history entries. addHistoryItems inflates a row for every entry whose fragment
 * index matches this page, using a normal or reverse layout. It hides each row's date block and
 * content text and records them in leftViews and rightViews. When the page becomes visible to the
 * user, a delayed message goes to a DevelopHistoryHandler. slideInFromLeft and slideInFromRight
 * reveal a view with a 500 ms translation and count how many views have slid in.
 */
package com.tornerio.ui.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.bean.response.DevelopHistoryResponse;
import com.example.ui.R;

import java.util.ArrayList;

public class DevelopHistoryFragment extends Fragment {

    private static final String ARG_PARAM1 = "pageIndex";
    private static final String ARG_PARAM2 = "data";

    /**
     * leftViews and rightViews grow together by one entry per added row, so index i in both lists
     * belongs to the same row.
     */
    ArrayList<View> leftViews = new ArrayList<>();
    ArrayList<View> rightViews = new ArrayList<>();
    /**
     * Each counter is incremented once per slide call. Both start at zero, and nothing in this
     * class resets them.
     */
    int leftSlideCount = 0;
    int rightSlideCount = 0;
    boolean showFlag = true;
    private int pageIndex;
    private LinearLayout historyLayout;
    private ObjectAnimator leftAnimator, rightAnimator;
    private ArrayList<DevelopHistoryResponse.TypesBean.DeveBean> developList;
    private Handler handler = new DevelopHistoryHandler(this);


    public DevelopHistoryFragment() {
    }

    public static DevelopHistoryFragment newInstance(int pageIndex, ArrayList<DevelopHistoryResponse.TypesBean.DeveBean> developList) {
        final DevelopHistoryFragment fragment = new DevelopHistoryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, pageIndex);
        args.putSerializable(ARG_PARAM2, developList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Makes the view visible first, then animates translationX from -300 px to 0, so the view
     * enters from the left. leftAnimator is replaced on every call and keeps only the most recent
     * animation.
     */
    final void slideInFromLeft(View view) {
        view.setVisibility(View.VISIBLE);
        leftAnimator = ObjectAnimator.ofFloat(view, "translationX", -300, 0);
        leftAnimator.addListener(new DevelopHistoryFirstAnimListener(this));
        leftAnimator.setDuration(500);
        leftAnimator.start();
        leftSlideCount++;
    }

    /**
     * Mirror of slideInFromLeft: translationX goes from +300 px to 0, with its own listener and
     * counter.
     */
    final void slideInFromRight(View view) {
        view.setVisibility(View.VISIBLE);
        rightAnimator = ObjectAnimator.ofFloat(view, "translationX", 300, 0);
        rightAnimator.addListener(new DevelopHistorySecondAnimListener(this));
        rightAnimator.setDuration(500);
        rightAnimator.start();
        rightSlideCount++;
    }

    private void addHistoryItems(View view) {
        historyLayout = (LinearLayout) view.findViewById(R.id.ll_history);

        // The rocket image appears only on the first page.
        if (pageIndex == 0) {
            view.findViewById(R.id.develop_history_rocket).setVisibility(View.VISIBLE);
        }
        // With integer division, a page whose index equals size / 3 counts as the last page and
        // loses its arrow. For example, 7 entries give 7 / 3 = 2, so page 2 shows no arrow.
        if (pageIndex == developList.size() / 3) {
            view.findViewById(R.id.iv_development_history_arrow).setVisibility(View.GONE);
        }

        // Entries are filtered by their own fragment index rather than sliced by position, so each
        // entry must already carry its page number.
        for (int i = 0; i < developList.size(); i++) {
            if (developList.get(i).getFragmentIndex() == pageIndex) {
                View itemView;
                if (developList.get(i).isNormal()) {
                    itemView = LayoutInflater.from(getActivity())
                            .inflate(R.layout.item_develop_history_normal,
                                    historyLayout, false);
                } else {
                    itemView = LayoutInflater.from(
                            getActivity()).inflate(
                            R.layout.item_develop_history_reverse,
                            historyLayout, false);
                }

                TextView titleView = (TextView) itemView.findViewById(R.id.tv_title);
                TextView dateView = (TextView) itemView.findViewById(R.id.tv_date);
                TextView contentView = (TextView) itemView.findViewById(R.id.tv_content);
                RelativeLayout dateLayout = (RelativeLayout) itemView.findViewById(R.id.rl_date);

                titleView.setText(developList.get(i).getCategory());
                // INVISIBLE keeps the layout space, so revealing these views later does not reflow
                // the row.
                dateLayout.setVisibility(View.INVISIBLE);
                contentView.setVisibility(View.INVISIBLE);
                String date = developList.get(i).getCreateTime();
                // Only createTime strings longer than 10 characters are cut, keeping the first 10.
                // For example, a 19-character value keeps its first 10 characters, while a null or
                // shorter value is shown as is.
                if (date != null && date.length() > 10) {
                    date = date.substring(0, 10);
                }
                dateView.setText(date);
                contentView.setText(developList.get(i).getTitle());

                // A normal row sends its date block to the left list and its content to the right
                // list; a reverse row swaps them. Either way, each row adds exactly one view to
                // each side.
                if (developList.get(i).isNormal()) {
                    leftViews.add(dateLayout);
                    rightViews.add(contentView);
                } else {
                    leftViews.add(contentView);
                    rightViews.add(dateLayout);
                }
                historyLayout.addView(itemView);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read without a null check, so the fragment must be created through
        // newInstance.
        pageIndex = getArguments().getInt(ARG_PARAM1, 0);
        developList = (ArrayList<DevelopHistoryResponse.TypesBean.DeveBean>) getArguments().getSerializable(ARG_PARAM2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_develop_history, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addHistoryItems(view);
    }

    /**
     * Each time the page becomes visible to the user, message code 16 is posted to the handler
     * after 300 ms.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            handler.sendEmptyMessageDelayed(16, 300);
        }
    }

}
