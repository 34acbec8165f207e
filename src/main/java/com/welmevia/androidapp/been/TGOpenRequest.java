package com.welmevia.androidapp.been;

/**
 * Body of api/Appointment (booking or cancelling a live lesson). CourseListModel.getOpenAppointment
 * passes its three arguments on in order; the callers give the user table id, the live id and "1"
 * to book / "0" to cancel.
 */
public class TGOpenRequest {

    private String UserTableId;
    private int LiveId;
    private String Type;

    public TGOpenRequest(String userTableId, int liveId, String type) {
        UserTableId = userTableId;
        LiveId = liveId;
        Type = type;
    }
}
