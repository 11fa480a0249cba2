// Stand-in for the RongCloud IM SDK (io.rong): written from this app's calls, talking to the IM relay of stubs/server (the SDK is not served; see README).
package io.rong.message;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;

/**
 * Text content; on the wire {"content":"...","extra":"..."}.
 */
@MessageTag("RC:TxtMsg")
public class TextMessage extends MessageContent {
    private String content;
    private String extra;
    private MentionedInfo mentionedInfo;

    public TextMessage(String content) {
        this.content = content;
    }

    public TextMessage(byte[] data) {
        JsonObject json = JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
        content = text(json.get("content"));
        extra = text(json.get("extra"));
    }

    private static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Only stored here: encode() and the byte constructor leave it out, while the SDK's
     * TextMessage carries mentions on the wire.
     */
    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    @Override
    public byte[] encode() {
        JsonObject json = new JsonObject();
        json.addProperty("content", content);
        if (extra != null) {
            json.addProperty("extra", extra);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
