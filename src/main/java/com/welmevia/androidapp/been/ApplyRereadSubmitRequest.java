package com.welmevia.androidapp.been;

/**
 * Body of api/ReApplyRead (applying to reread a class): the class chosen and the uploaded picture
 * of the exam result.
 */
public class ApplyRereadSubmitRequest {

    private int UserId;
    private int PackageId;
    private String PackageName;
    private String ScoreImg;

    public ApplyRereadSubmitRequest(int userId, int packageId, String packageName, String scoreImg) {
        UserId = userId;
        PackageId = packageId;
        PackageName = packageName;
        ScoreImg = scoreImg;
    }
}
