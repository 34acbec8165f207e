package com.welmevia.androidapp.been;

/**
 * Report of a mock paper (api/mockreport).
 */
public class MockReportResult {
}
