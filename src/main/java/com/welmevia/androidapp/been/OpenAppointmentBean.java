package com.welmevia.androidapp.been;

/**
 * Answer of booking / cancelling a live lesson (api/Appointment): Info.Statue is the new state, 4
 * booked, 2 cancelled.
 */
public class OpenAppointmentBean {

    private InfoBean Info;

    public InfoBean getInfo() {
        return Info;
    }

    public static class InfoBean {

        private int Statue;

        public int getStatue() {
            return Statue;
        }
    }
}
