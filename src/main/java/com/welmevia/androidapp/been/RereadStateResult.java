package com.welmevia.androidapp.been;

/**
 * Whether the user may apply to reread (api/ApplyReread).
 */
public class RereadStateResult {
}
