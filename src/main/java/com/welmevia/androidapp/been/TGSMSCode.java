package com.welmevia.androidapp.been;

/**
 * Gateway answer of the SMS-code calls (send, check, reset password): Result is "true" on success,
 * otherwise Message says why.
 */
public class TGSMSCode {

    private String Result;
    private String Message;

    public String getResult() {
        return Result;
    }

    public String getMessage() {
        return Message;
    }
}
