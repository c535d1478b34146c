// Stand-in for the EaseUI 3.x module (com.hyphenate.easeui.ui.EaseContactListFragment): the contact list.
// Shows the current user's friends from the IM cloud stand-in.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseContactList;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EaseContactListFragment extends EaseBaseFragment {
    protected List<EaseUser> contactList = new ArrayList<>();
    protected EaseContactList contactListLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(createTitleBar("通讯录"), new LinearLayout.LayoutParams(-1, -2));
        contactListLayout = new EaseContactList(getActivity());
        root.addView(contactListLayout, new LinearLayout.LayoutParams(-1, 0, 1));
        return root;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setUpView() {
        contactListLayout.init(contactList);
        refresh();
    }

    /** Reloads the contacts from the cloud in the background. */
    public void refresh() {
        // The stub fetches friend ids from the server on a worker thread and keeps server order;
        // EaseUI builds the list from the map given to setContactsMap and sorts it by initial
        // letter. A HyphenateException leaves the list unchanged.
        new Thread(() -> {
            final List<EaseUser> users = new ArrayList<>();
            try {
                for (String id : EMClient.getInstance().contactManager().getAllContactsFromServer()) {
                    users.add(EaseUI.getInstance().getUser(id));
                }
            } catch (HyphenateException e) {
                return;
            }
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    contactList.clear();
                    contactList.addAll(users);
                    contactListLayout.refresh();
                });
            }
        }).start();
    }
}
