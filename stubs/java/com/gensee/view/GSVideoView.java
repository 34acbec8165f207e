/* Stand-in for the com.gensee.view live-class SDK API used by this app (the live class's teacher video view; the live service and renderer are not rebuilt: joining a room only shows which room it joined); not the library's own code. */
package com.gensee.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * View in the place of the live class's teacher video. It is handed the room's join parameters and,
 * as no live service runs here, shows the room it joined (or that the parameters are incomplete).
 */
public class GSVideoView extends TextView {

    private String domain;
    private String number;
    private String joinCode;
    private String serviceType;
    private String nickName;

    public GSVideoView(Context context) {
        this(context, null);
    }

    public GSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(12);
    }

    /**
     * Joins the room given by the site domain and room number (with its join code and service type)
     * under the viewer's nickname. Returns false, joining nothing, when the domain, the number or
     * the nickname is missing.
     */
    public boolean join(String domain, String number, String joinCode, String serviceType, String nickName) {
        if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(number) || TextUtils.isEmpty(nickName)) {
            leave();
            setText("直播参数不全");
            return false;
        }
        this.domain = domain;
        this.number = number;
        this.joinCode = joinCode;
        this.serviceType = serviceType;
        this.nickName = nickName;
        setText(serviceType + " " + number + "@" + domain + "\n" + nickName);
        return true;
    }

    /** Leaves the room joined last (nothing when none). */
    public void leave() {
        domain = null;
        number = null;
        joinCode = null;
        serviceType = null;
        nickName = null;
        setText("");
    }

    /** The room joined last as "serviceType number@domain code nickName", null when none. */
    public String getJoined() {
        return domain == null ? null : serviceType + " " + number + "@" + domain + " " + joinCode + " " + nickName;
    }
}
