// Stand-in for the Hyphenate IM SDK 3.x (com.hyphenate.chat.EMMessageBody): base of the message bodies.
package com.hyphenate.chat;

import com.google.gson.JsonObject;

public abstract class EMMessageBody {
    /** The body as it travels in the IM protocol's "body" object. */
    abstract JsonObject toJson();
}
