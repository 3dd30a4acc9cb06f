// Stand-in for Banner 1.x (com.youth.banner): click listener, given the real image index.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
