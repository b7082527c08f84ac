/*
 * Callbacks for the title-down view closing, finishing loading, opening, and starting a refresh.
 */
package com.tornerio.view;

public interface TitleDownCallback
{
    void onTitleDownClosed();

    void onTitleDownLoaded();

    void onTitleDownOpened();

    void startRefresh();
}
