// Stand-in for the Banner library 1.4 (com.youth.banner): the tap listener.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
