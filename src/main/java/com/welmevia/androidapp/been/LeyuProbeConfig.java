package com.welmevia.androidapp.been;

/**
 * Customer-service chat settings of the live room (gateway NewApp.GetLeyuProbeConfig): errCode "0" =
 * ok; Code is the chat channel the room's consult button opens (TGConsts.LEYU_URL + "c=" + Code).
 */
public class LeyuProbeConfig {

    private String Code;

    public String getCode() {
        return Code;
    }
}
