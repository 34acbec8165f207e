package com.welmevia.androidapp.been;

/**
 * Report of the mock-exam contest (api/mockreport).
 */
public class MockTestReportResult {
}
