/*
 * Names the five message kinds; MessageTest expects their order to match its subclass list.
 */
package io.repro.android.message.kinds;

public class MessageType {
    public enum MessageKind { BANNER, OVERLAY, DIALOG, DIALOG_IMAGE_ONLY, CONTROL_GROUP }
}
