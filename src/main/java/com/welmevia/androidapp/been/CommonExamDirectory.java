package com.welmevia.androidapp.been;

/**
 * Common two-level exam directory (api/CommonExamDirectory).
 */
public class CommonExamDirectory {
}
