// Stand-in for Banner 1.4 (com.youth.banner.listener.OnBannerListener).
package com.youth.banner.listener;

/** Called with the index (in the list given to setImages) of the image that was tapped. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
