// Stand-in for the Hyphenate IM SDK 3.x (com.hyphenate.EMConnectionListener): connection to the IM cloud.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
