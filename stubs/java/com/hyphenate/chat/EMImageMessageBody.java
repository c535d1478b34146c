// Stand-in for the Hyphenate IM SDK 3.x (com.hyphenate.chat.EMImageMessageBody): an image body. No file
// upload: the body carries the file name and the sender's local path, {"fileName","localUrl"}.
package com.hyphenate.chat;

import com.google.gson.JsonObject;

import java.io.File;

public class EMImageMessageBody extends EMMessageBody {
    private final String fileName;
    private final String localUrl;

    public EMImageMessageBody(File imageFile) {
        this(imageFile.getName(), imageFile.getAbsolutePath());
    }

    EMImageMessageBody(String fileName, String localUrl) {
        this.fileName = fileName == null ? "" : fileName;
        this.localUrl = localUrl == null ? "" : localUrl;
    }

    @Override
    JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("fileName", fileName);
        o.addProperty("localUrl", localUrl);
        return o;
    }
}
