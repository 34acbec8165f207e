package com.welmevia.androidapp.been;

/**
 * Body of api/Users: the new nickname of the user.
 */
public class PostNickNameRequest {

    private int UserId;
    private String NickName;

    public PostNickNameRequest(int userId, String nickName) {
        UserId = userId;
        NickName = nickName;
    }
}
