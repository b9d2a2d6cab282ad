package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the pull-down header.
 */
public interface RefreshHeader extends RefreshInternal {
}
