/*
 * Contact list screen that hides the base title bar and registers the contact list layout for a
 * context menu after the base view setup.
 */
package rw.android.com.cyb.ui.fragment.im;

import com.hyphenate.easeui.ui.EaseContactListFragment;

public class ContactListFragment extends EaseContactListFragment {

    @Override
    protected void setUpView() {
        super.setUpView();
        hideTitleBar();
        getContacts();
        registerForContextMenu(contactListLayout);
    }

    private void getContacts() {
    }
}
