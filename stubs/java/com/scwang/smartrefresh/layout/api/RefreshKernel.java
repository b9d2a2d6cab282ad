package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): what a header/footer may
 * ask of the layout that holds it.
 */
public interface RefreshKernel {
    /**
     * Paints the area behind the given header/footer in color (0 = leave it).
     */
    RefreshKernel requestDrawBackgroundFor(RefreshInternal internal, int backgroundColor);
}
