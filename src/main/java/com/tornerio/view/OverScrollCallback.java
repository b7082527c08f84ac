package com.tornerio.view;

/**
 * Callback interface that receives over-scroll parameters. Its boolean result is read by
 * ParallaxOverScrollListener's callers.
 */
interface OverScrollCallback {
    public boolean onOverScroll(int deltaX, int deltaY, int scrollX, int scrollY,
                                int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                boolean isTouchEvent);
}
