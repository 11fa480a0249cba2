/*
 * Custom IM message content with one text field, carried as UTF-8 JSON under a single content key;
 * the byte constructor decodes it and encode writes it back the same way.
 */
package com.pridatra.show.ui.presentation.ui.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A tips line in a conversation (shown without an avatar by TipsMessageItemProvider); on the wire
 * {"content":"..."}.
 */
@MessageTag("app:TipsMsg")
public class TipsMessage extends MessageContent {
    private String content;

    public TipsMessage(byte[] data) {
        JsonElement e = JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject().get("content");
        // A missing key and a JSON null both leave content null; a payload that is not a JSON
        // object makes getAsJsonObject throw.
        content = e == null || e.isJsonNull() ? null : e.getAsString();
    }

    @Override
    public byte[] encode() {
        JsonObject json = new JsonObject();
        json.addProperty("content", content);
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
