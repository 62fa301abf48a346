/*
 * Checks Message's factory, colour fallback and image URL derivation against MessageExample's
 * JSON. JUnit makes a new instance per test method, so each test changes only its own json.
 */
package io.repro.android.message.kinds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.graphics.Color;

import io.repro.android.message.kinds.MessageType.MessageKind;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    private final JSONObject json;

    public MessageTest() throws JSONException {
        json = new JSONObject(MessageExample.JSON);
    }

    @Test
    public void createMessageBuildsEachKindAndNeedsRequiredKeys() throws JSONException {
        // Kept in MessageKind declaration order, because the lookup below indexes it by ordinal;
        // reordering the enum breaks the match.
        List<Class<?>> classes = List.of(BannerMessage.class, OverlayMessage.class, DialogMessage.class,
                DialogImageMessage.class, ControlGroupMessage.class);
        for (MessageKind kind : MessageKind.values()) {
            Message msg = Message.createMessage(json, kind, true);
            assertEquals(classes.get(kind.ordinal()), msg.getClass());
            // The secondary and close button ids are absent from the JSON and must come back as
            // empty strings, which leaves two trailing spaces after "ok".
            assertEquals("Welcome ok_tapped ok  ", String.join(" ", msg.getHeader(), msg.getCtaPrimaryEvent(),
                    msg.getCtaPrimaryButtonId(), msg.getCtaSecondaryButtonId(), msg.getCloseButtonId()));
        }
        json.remove("body");
        // Shows that body is a required key for the dialog kind.
        assertThrows(JSONException.class, () -> Message.createMessage(json, MessageKind.DIALOG, true));
    }

    @Test
    public void getColorOrDefaultFallsBackAndLogsWhenColorIsMissingOrUnreadable() throws JSONException {
        json.put("empty_color", "");
        assertEquals(0xFF336699, Message.getColorOrDefault(json, "background_color", Color.BLACK));
        // A readable colour logs nothing under "Repro"; each fallback below, for unreadable, empty
        // and missing values, adds exactly one line.
        assertEquals(0, ShadowLog.getLogsForTag("Repro").size());
        for (String key : new String[]{"text_color", "empty_color", "missing_color"}) {
            assertEquals(Color.BLACK, Message.getColorOrDefault(json, key, Color.BLACK));
        }
        assertEquals(3, ShadowLog.getLogsForTag("Repro").size());
    }

    @Test
    public void imageUrlsGetSizeSuffixBeforeExtension() throws JSONException {
        Message msg = Message.createMessage(json, MessageKind.BANNER, true);
        // The suffix goes before the extension: pic.png becomes pic-large.png and
        // pic-original.png.
        assertEquals("https://x.io/pic-large.png https://x.io/pic-original.png",
                msg.getLargeImageUrl() + " " + msg.getOriginalImageUrl());
        // The only dot here sits in a path segment, not the file name, so no suffix is inserted
        // and the URL comes back unchanged.
        json.put("image_url", "https://x.io/a.b/pic");
        assertEquals("https://x.io/a.b/pic", Message.createMessage(json, MessageKind.BANNER, true).getLargeImageUrl());
        json.put("image_url", "");
        // An empty image_url counts as no image.
        assertFalse(Message.createMessage(json, MessageKind.BANNER, true).hasImage());
    }
}
