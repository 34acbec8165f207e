/* Stand-in for the Banner API used by this app (option values of Banner); not the library's own code. */
package com.youth.banner;

/** Values for {@link Banner#setBannerStyle(int)} and {@link Banner#setIndicatorGravity(int)}. */
public class BannerConfig {
    /** Style: a row of dots, the current page's dot filled. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator placement: centred at the bottom. */
    public static final int CENTER = 6;
}
