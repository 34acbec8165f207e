/* Stand-in for the Banner API used by this app (page-change animations to choose from); not the library's own code. */
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Page transformers for {@link Banner#setBannerAnimation(Class)}. */
public class Transformer {
    /** The plain slide from page to page. */
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /** Leaves every page where the pager puts it, so pages simply slide. */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
