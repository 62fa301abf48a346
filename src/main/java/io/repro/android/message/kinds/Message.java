/*
 * Holds an in-app message parsed from a JSON object: header, body, image URL, two call-to-action
 * sets (label, URL, event, button id) and a close button id. The static factory picks a concrete
 * subclass by message kind and passes it the JSON and enabled flag. Image URLs can be rewritten
 * with a size suffix before their extension. A synchronized load state lets one thread record
 * image loading while others read it. Layout getters return zero here as defaults.
 */
package io.repro.android.message.kinds;

import android.graphics.Color;

import io.repro.android.ColorParser;
import io.repro.android.DebugLog;
import io.repro.android.ReproLog;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Message  implements Serializable {
    /**
     * Read and written only through the synchronized getLoadState and setLoadState.
     */
    public enum LoadState { NOT_LOADED, LOADED_OK, LOADED_FAILED }

    private final String header;
    private final String body;
    private final String ctaPrimary;
    private final String ctaPrimaryUrl;
    private final String ctaPrimaryEvent;
    private final String ctaPrimaryButtonId;
    private final String ctaSecondary;
    private final String ctaSecondaryUrl;
    private final String ctaSecondaryEvent;
    private final String ctaSecondaryButtonId;
    private final String closeButtonId;

    protected final boolean enabled;

    private final String imageUrl;
    /**
     * Starts as NOT_LOADED and is the only field that changes after construction.
     */
    private LoadState loadState = LoadState.NOT_LOADED;

    /**
     * Matches a final dot plus trailing characters containing no dot or slash, so "/a/img.png"
     * yields ".png" but "/a.b/img" yields nothing.
     */
    private static final Pattern extensionPattern = Pattern.compile("(\\.[^./]+$)");

    // CONSTRUCTOR

    protected Message(final JSONObject msgJson, final boolean enabled) throws JSONException {
        // required
        this.header = msgJson.getString("header");
        // getString throws JSONException when a key is absent, so header, body, image_url and both
        // full CTA sets are required.
        this.body = msgJson.getString("body");

        this.imageUrl = msgJson.getString("image_url");

        this.ctaPrimary = msgJson.getString("cta_primary");
        this.ctaPrimaryUrl = msgJson.getString("cta_primary_url");
        this.ctaPrimaryEvent = msgJson.getString("cta_primary_event");
        // Button ids are optional and become "" when absent, unlike the required CTA fields.
        this.ctaPrimaryButtonId = msgJson.optString("cta_primary_button_id", "");

        this.ctaSecondary = msgJson.getString("cta_secondary");
        this.ctaSecondaryUrl = msgJson.getString("cta_secondary_url");
        this.ctaSecondaryEvent = msgJson.getString("cta_secondary_event");
        this.ctaSecondaryButtonId = msgJson.optString("cta_secondary_button_id", "");

        this.closeButtonId = msgJson.optString("close_button_id", "");

        // Protected so subclasses can read the flag the factory passed in.
        this.enabled = enabled;
    }

    // METHODS

    // color
    static int getColorOrDefault(JSONObject msgJson, String colorName, int defaultColor) {
        // Missing keys raise JSONException and unparsable strings raise NumberFormatException, and
        // both set throwError so defaultColor is returned. The WHITE assignments only give color a
        // value and are never returned.
        int color;
        boolean throwError = false;
        try {
            String strColor = msgJson.getString(colorName);
            // Sends a null string down the same fallback path as a missing key.
            if (strColor == null) { throw new JSONException("The color specifying string is null."); }
            color = ColorParser.parseColor(strColor);
        } catch (JSONException e) {
            // JSON failures are logged through ReproLog, while parse failures are logged through
            // DebugLog.
            ReproLog.log("Use default color for because color format of '" + colorName + "' key was something wrong." + e.getMessage());
            throwError = true;
            color = Color.WHITE;
        } catch (NumberFormatException e ) {
            DebugLog.log("Use default color for because color format of '" + colorName + "' key was something wrong. " + e.getMessage());
            throwError = true;
            color = Color.WHITE;
        }
        return throwError ? defaultColor : color;
    }

    // factory
    static Message createMessage(JSONObject msgJson, MessageType.MessageKind kind, boolean enabled) throws JSONException {
        final Message msg;
        // Each kind maps to exactly one subclass, and any other kind throws
        // IllegalArgumentException. A JSONException from a subclass constructor propagates to the
        // caller.
        switch (kind) {
            case BANNER:
                msg = new BannerMessage(msgJson, enabled);
                break;
            case OVERLAY:
                msg = new OverlayMessage(msgJson, enabled);
                break;
            case DIALOG:
                msg = new DialogMessage(msgJson, enabled);
                break;
            case DIALOG_IMAGE_ONLY:
                msg = new DialogImageMessage(msgJson, enabled);
                break;
            case CONTROL_GROUP:
                msg = new ControlGroupMessage(msgJson, enabled);
                break;
            default:
                throw new IllegalArgumentException("message: kind value should be in banner, overlay, dialog, dialog_image_only");
        }
        return msg;
    }

    // image url
    /**
     * 画像のURLに適切なサイズ指定文字列を追加します。
     * imageUrlにファイル拡張子が含まれない場合、imageUrlをそのまま返します。
     *
     * @param imageUrl 画像のURL
     * @param sizeToInsert "-large" などのサイズ指定文字列
     * @return 適切なサイズ指定付きのURL
     */
    private static String insertSizeSuffix(String imageUrl, String sizeToInsert) {
        // Find extension suffix such as ".jpg".
        Matcher matchedExt = extensionPattern.matcher(imageUrl);
        // For "/img/photo.jpg" with "-large", replaceFirst rewrites ".jpg" as "-large" plus the
        // captured group $1, giving "/img/photo-large.jpg". "/img/photo" has no extension match
        // and is returned unchanged.
        if (matchedExt.find()) {
            // Insert sizeToInsert before the extension suffix.
            return matchedExt.replaceFirst(sizeToInsert + "$1");
        }
        return imageUrl;
    }

    /**
     * メッセージ表示に必要とする画像のURLを返します。
     * 1つならこのメソッドをオーバーライドする必要はありません。
     *
     * @return 必要とする画像のURL
     */
    public String[] getImageUrls() {
        // Returns a one-element array even when hasImage is false, so it can hold an empty string.
        return new String[]{getImageUrl()};
    }

    // layout
    public int getWidth() { return 0; }
    public int getHeight() { return 0; }
    public int getMarginTop() { return 0; }
    public int getMarginBottom() { return 0; }
    public int getPaddingTop() { return 0; }
    public int getPaddingBottom() { return 0; }
    public int getPaddingLeft() { return 0; }
    public int getPaddingRight() { return 0; }

    // property
    public String getHeader() { return header; }
    public String getBody() { return body; }
    public String getImageUrl() {
        return imageUrl;
    }
    /**
     * Derived from getImageUrl, so a subclass that overrides getImageUrl changes these too.
     */
    String getLargeImageUrl() {
        return insertSizeSuffix(getImageUrl(), "-large");
    }
    String getOriginalImageUrl() {
        return insertSizeSuffix(getImageUrl(), "-original");
    }

    /**
     * Synchronized so a state set by a loading thread is seen by threads that read it.
     */
    public synchronized LoadState getLoadState() { return this.loadState; }
    public synchronized void setLoadState(LoadState loadState) {
        this.loadState = loadState;
    }

    public String getCtaPrimary() { return ctaPrimary; }
    public String getCtaPrimaryUrl() { return ctaPrimaryUrl; }
    public String getCtaPrimaryEvent() { return ctaPrimaryEvent; }
    public String getCtaPrimaryButtonId() { return ctaPrimaryButtonId; }
    public String getCtaSecondary() { return ctaSecondary; }
    public String getCtaSecondaryUrl() { return ctaSecondaryUrl; }
    public String getCtaSecondaryEvent() { return ctaSecondaryEvent; }
    public String getCtaSecondaryButtonId() { return ctaSecondaryButtonId; }

    public String getCloseButtonId() { return closeButtonId; }

    /**
     * False for null or "", which lets callers skip image loading.
     */
    public boolean hasImage() {
        return getImageUrl() != null && getImageUrl().length() != 0;
    }
}
