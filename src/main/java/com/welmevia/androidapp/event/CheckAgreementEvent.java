package com.welmevia.androidapp.event;

/**
 * EventBus event from the agreement list: status 0 = nothing left to sign, 1 = agreements still to
 * sign.
 */
public class CheckAgreementEvent {

    private int status;

    public CheckAgreementEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
