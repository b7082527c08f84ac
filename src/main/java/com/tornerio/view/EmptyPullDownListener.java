/*
 * Pull-down listener whose four callbacks do nothing, used where no refresh or load-more reaction
 * is wanted.
 */
package com.tornerio.view;

class EmptyPullDownListener implements PullDownListener {
    final PullDownView view;

    EmptyPullDownListener(PullDownView pullDownView) {
        this.view = pullDownView;
    }

    public void onMore() {

    }

    public void onRefresh() {

    }

    public void onMoveUp() {

    }

    public void onMoveDown() {

    }

}
