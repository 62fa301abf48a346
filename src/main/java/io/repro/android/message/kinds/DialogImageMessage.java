/*
 * Image-only dialog kind of Message; everything it holds is read from the JSON by Message's
 * constructor.
 */
package io.repro.android.message.kinds;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogImageMessage extends Message {
    protected DialogImageMessage(JSONObject msgJson, boolean enabled) throws JSONException {
        super(msgJson, enabled);
    }
}
