/*
 * Builds every message kind from one shared JSON object and prints each message's getters, then
 * two colour lookups and a failing creation. The object is mutated at the end, so the loop and
 * lookups must come first.
 */
package io.repro.android.message.kinds;

import android.graphics.Color;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The start: a message of every kind, two colours, and a message without a required key. */
@RunWith(RobolectricTestRunner.class)
public class MessageExample {
    /**
     * org.json accepts the single quotes; text_color is deliberately unreadable, cta_secondary_url
     * is empty, and there is no key for a secondary or close button id.
     */
    static final String JSON = "{'header':'Welcome','body':'Hello','image_url':'https://x.io/pic.png',"
            + "'cta_primary':'OK','cta_primary_url':'https://x.io/ok','cta_primary_event':'ok_tapped',"
            + "'cta_primary_button_id':'ok','cta_secondary':'Later','cta_secondary_url':'',"
            + "'cta_secondary_event':'later_tapped','background_color':'#FF336699','text_color':'not-a-color'}";

    @Test
    public void run() throws JSONException {
        // Sends android.util.Log output, including colour-fallback logs, to standard output beside
        // the printed lines.
        ShadowLog.stream = System.out;
        JSONObject json = new JSONObject(JSON);
        for (MessageType.MessageKind kind : MessageType.MessageKind.values()) {
            Message msg = Message.createMessage(json, kind, true);
            System.out.println(kind + ": " + msg.getClass().getSimpleName() + " header=" + msg.getHeader()
                    + " buttons=[" + msg.getCtaPrimaryButtonId() + "," + msg.getCtaSecondaryButtonId() + ","
                    + msg.getCloseButtonId() + "] large=" + msg.getLargeImageUrl() + " original=" + msg.getOriginalImageUrl());
        }
        // %08X prints the ARGB int as eight hex digits, so this gives #FF336699, while text_color
        // falls back to Color.BLACK, #FF000000.
        System.out.printf("background_color: #%08X%n", Message.getColorOrDefault(json, "background_color", Color.BLACK));
        System.out.printf("text_color: #%08X%n", Message.getColorOrDefault(json, "text_color", Color.BLACK));
        // Without header, createMessage throws JSONException; catching it lets the run end
        // normally.
        json.remove("header");
        try {
            Message.createMessage(json, MessageType.MessageKind.BANNER, true);
        } catch (JSONException e) {
            System.out.println("without header: " + e);
        }
    }
}
