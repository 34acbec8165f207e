package com.welmevia.androidapp.been;

/**
 * Free on-demand lessons (gateway getDianBoKe).
 */
public class FreeClassListBean {
}
