// Stand-in for the EaseUI 3.x module (com.hyphenate.easeui.widget.EaseContactList): the contact list; each
// row shows the avatar and the nickname.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain ListView of avatar and nickname rows; the EaseUI class is a layout that holds a list and
 * a letter sidebar, with contacts grouped under initial letters.
 */
public class EaseContactList extends ListView {
    protected List<EaseUser> contacts = new ArrayList<>();
    protected ContactAdapter adapter;

    public EaseContactList(Context context) {
        super(context, null);
    }

    public void init(List<EaseUser> contactList) {
        contacts = contactList;
        adapter = new ContactAdapter();
        setAdapter(adapter);
    }

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    protected class ContactAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return contacts.size();
        }

        @Override
        public EaseUser getItem(int position) {
            return contacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : null;
            if (row == null) {
                row = new LinearLayout(getContext());
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(dp(12), dp(8), dp(12), dp(8));
                row.addView(new EaseImageView(getContext()), new LinearLayout.LayoutParams(dp(40), dp(40)));
                TextView name = new TextView(getContext());
                name.setPadding(dp(10), 0, 0, 0);
                name.setTextSize(16);
                row.addView(name);
            }
            EaseUser user = getItem(position);
            ((EaseImageView) row.getChildAt(0)).showAvatar(user);
            ((TextView) row.getChildAt(1)).setText(user.getNickname());
            return row;
        }
    }
}
