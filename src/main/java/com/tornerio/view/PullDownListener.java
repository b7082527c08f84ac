/*
 * Callbacks for moving down or up, loading more, and refreshing.
 */
package com.tornerio.view;

public interface PullDownListener
{
    void onMoveDown();
    
    void onMoveUp();
    void onMore();
    void onRefresh();
}
