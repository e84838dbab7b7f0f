/*
 * Stand-in for Banner 1.4.x (com.youth.banner), which no registry serves.
 * Written from the app's callers: a tap on the banner's page at the given position.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
