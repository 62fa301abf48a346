/*
 * Overlay kind of Message, built wholly by Message's constructor, which may throw JSONException on
 * bad input.
 */
package io.repro.android.message.kinds;

import org.json.JSONException;
import org.json.JSONObject;

public class OverlayMessage extends Message {
    protected OverlayMessage(JSONObject msgJson, boolean enabled) throws JSONException {
        super(msgJson, enabled);
    }
}
