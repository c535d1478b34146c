// Stand-in for the Hyphenate IM SDK 3.x (com.hyphenate.chat.EMOptions): client options (none are needed here).
package com.hyphenate.chat;

public class EMOptions {
    public EMOptions() {
    }
}
