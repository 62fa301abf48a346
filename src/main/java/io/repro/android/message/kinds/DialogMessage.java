/*
 * Dialog kind of Message; it passes the JSON and enabled flag straight to Message.
 */
package io.repro.android.message.kinds;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogMessage extends Message {
    protected DialogMessage(JSONObject msgJson, boolean enabled) throws JSONException {
        super(msgJson, enabled);
    }
}
