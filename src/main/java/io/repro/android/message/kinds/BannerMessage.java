/*
 * Banner kind of Message; the JSON and enabled flag go unchanged to Message's constructor.
 */
package io.repro.android.message.kinds;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerMessage extends Message {
    protected BannerMessage(JSONObject msgJson, boolean enabled) throws JSONException {
        super(msgJson, enabled);
    }
}
