package com.welmevia.androidapp.been;

/**
 * Ranking of a mock exam (api/MockRakingList).
 */
public class MockRankingListResult {
}
