// Stand-in for the EaseUI 3.x module (com.hyphenate.easeui.EaseUI): starts the IM client and holds the
// user-profile provider that the EaseUI screens ask for nicknames and avatars.
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseUI {
    private static EaseUI instance;
    private EaseUserProfileProvider userProvider;

    public interface EaseUserProfileProvider {
        /** The user's profile, or null when unknown. */
        EaseUser getUser(String username);
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    /** Starts the IM client afresh (EMClient.init) with the given options. */
    public synchronized boolean init(Context context, EMOptions options) {
        EMClient.getInstance().init(context, options == null ? new EMOptions() : options);
        return true;
    }

    public void setUserProfileProvider(EaseUserProfileProvider provider) {
        userProvider = provider;
    }

    /** The provider's user, never null: a bare one named by the id when the provider has none. */
    public EaseUser getUser(String username) {
        EaseUser user = null;
        EaseUserProfileProvider p = userProvider;
        if (p != null && username != null) {
            try {
                user = p.getUser(username);
            } catch (RuntimeException ignored) {
                // shown by its id
            }
        }
        return user != null ? user : new EaseUser(username);
    }
}
