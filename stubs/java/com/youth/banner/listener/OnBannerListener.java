/* Stand-in for the Banner API used by this app (click on a banner page); not the library's own code. */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** {@code position} is the index of the tapped image in the list given to setImages. */
    void OnBannerClick(int position);
}
