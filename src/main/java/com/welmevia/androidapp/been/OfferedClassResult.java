package com.welmevia.androidapp.been;

/**
 * Classes that can be reread (api/ReApplyRead).
 */
public class OfferedClassResult {
}
