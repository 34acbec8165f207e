package com.welmevia.androidapp.been;

/**
 * Banner tags of the home page (api/AppBanner without arguments).
 */
public class AppBannerResult {
}
