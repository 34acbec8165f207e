package com.welmevia.androidapp.been;

/**
 * Body of api/ReceiverAddress: a new receiving address of the user.
 */
public class AddAddressRequest {

    private int UserId;
    private String Receiver;
    private String Phone;
    private String Address;

    public AddAddressRequest(int userId, String receiver, String phone, String address) {
        UserId = userId;
        Receiver = receiver;
        Phone = phone;
        Address = address;
    }
}
