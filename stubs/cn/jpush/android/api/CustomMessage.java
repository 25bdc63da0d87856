/* Stand-in for JPush's custom (pass-through) message (cn.jpush.android.api). */
package cn.jpush.android.api;

/**
 * Holds only four fields; JPush's CustomMessage also carries contentType.
 */
public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId=" + messageId + ", title=" + title + ", message=" + message
                + ", extra=" + extra + "}";
    }
}
