/*
 * Control-group kind of Message, adding nothing: construction and any JSONException come from
 * Message's constructor.
 */
package io.repro.android.message.kinds;

import org.json.JSONException;
import org.json.JSONObject;

public class ControlGroupMessage extends Message {
    protected ControlGroupMessage(JSONObject msgJson, boolean enabled) throws JSONException {
        super(msgJson, enabled);
    }
}
