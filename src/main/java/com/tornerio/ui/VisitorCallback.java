/*
 * Shows notice and visitor indicators in MessageFragment from a NoticeAndVisitor reply. The Rows
 * list is stored on the fragment, and each row's news type picks which pair of views it makes
 * visible and whose head image it loads.
 */
package com.tornerio.ui;

import android.view.View;
import com.tornerio.bean.NoticeAndVisitor;
import com.tornerio.utils.HttpCallback;

class VisitorCallback extends HttpCallback {
    final MessageFragment fragment;

    VisitorCallback(MessageFragment messageFragment) {
        super(NoticeAndVisitor.class);
        fragment = messageFragment;
    }

    public void showVisitors(NoticeAndVisitor noticeAndVisitor) {
        // Any other list size, including empty or null, stores the list but changes no view; views
        // are only ever set visible here, never hidden.
        fragment.visitors = noticeAndVisitor.Rows;
        // With one row, type "1" shows noticeView and noticeIconView with that row's image, type
        // "2" shows the visitor pair, and any other type shows nothing.
        if (fragment.visitors != null && fragment.visitors.size() == 1) {
            if (fragment.visitors.get(0).getNewsType() != null && "1".equals(fragment.visitors.get(0).getNewsType())) {
                fragment.noticeView.setVisibility(View.VISIBLE);
                fragment.noticeIconView.setVisibility(View.VISIBLE);
                fragment.noticeIconView.setPortraitImageUrl(fragment.visitors.get(0).getHeadImg());
            } else if (fragment.visitors.get(0).getNewsType() != null && "2".equals(fragment.visitors.get(0).getNewsType())) {
                fragment.visitorView.setVisibility(View.VISIBLE);
                fragment.visitorIconView.setVisibility(View.VISIBLE);
                fragment.visitorIconView.setPortraitImageUrl(fragment.visitors.get(0).getHeadImg());
            }
            return;
        }
        // With two rows each is checked in order, so if both rows share a type, both write the
        // same icon and the second row's image is the one left shown; types "1" and "2" fill both
        // icons.
        if (fragment.visitors != null && fragment.visitors.size() == 2) {
            if (fragment.visitors.get(0).getNewsType() != null && "1".equals(fragment.visitors.get(0).getNewsType())) {
                fragment.noticeView.setVisibility(View.VISIBLE);
                fragment.noticeIconView.setVisibility(View.VISIBLE);
                fragment.noticeIconView.setPortraitImageUrl(fragment.visitors.get(0).getHeadImg());
            }
            if (fragment.visitors.get(0).getNewsType() != null && "2".equals(fragment.visitors.get(0).getNewsType())) {
                fragment.visitorView.setVisibility(View.VISIBLE);
                fragment.visitorIconView.setVisibility(View.VISIBLE);
                fragment.visitorIconView.setPortraitImageUrl(fragment.visitors.get(0).getHeadImg());
            }
            if (fragment.visitors.get(1).getNewsType() != null && "1".equals(fragment.visitors.get(1).getNewsType())) {
                fragment.noticeView.setVisibility(View.VISIBLE);
                fragment.noticeIconView.setVisibility(View.VISIBLE);
                fragment.noticeIconView.setPortraitImageUrl(fragment.visitors.get(1).getHeadImg());
            }
            if (fragment.visitors.get(1).getNewsType() != null && "2".equals(fragment.visitors.get(1).getNewsType())) {
                fragment.visitorView.setVisibility(View.VISIBLE);
                fragment.visitorIconView.setVisibility(View.VISIBLE);
                fragment.visitorIconView.setPortraitImageUrl(fragment.visitors.get(1).getHeadImg());
                return;
            }
        }
    }

    @Override
    public void onError() {
    }

    @Override
    public void onSuccess(Object response) {
        showVisitors((NoticeAndVisitor) response);
    }
}
