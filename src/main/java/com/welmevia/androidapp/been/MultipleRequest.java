package com.welmevia.androidapp.been;

/**
 * Body of api/LiveRoom: a viewer entering a live room (user table id, "" for a guest; the live; the
 * viewer's phone and room nickname), counted by api/LiveClassMultiple.
 */
public class MultipleRequest {

    private String UserTableId;
    private int LiveId;
    private String Phone;
    private String NickName;

    public MultipleRequest(String userTableId, int liveId, String phone, String nickName) {
        UserTableId = userTableId;
        LiveId = liveId;
        Phone = phone;
        NickName = nickName;
    }
}
