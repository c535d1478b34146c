// Stand-in for the Hyphenate IM SDK 3.x (com.hyphenate.EMContactListener): contact (friend) events.
package com.hyphenate;

public interface EMContactListener {
    void onContactAdded(String username);

    void onContactDeleted(String username);

    void onContactInvited(String username, String reason);

    void onFriendRequestAccepted(String username);

    void onFriendRequestDeclined(String username);
}
