// Part of the stand-in for me.yokeyword.fragmentation (Fragmentation 1.x, not served): the fragment
// transactions SupportActivity and SupportFragment share (root loading, show/hide, lookup by class)
// and the back-press dispatch to the visible fragments.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

final class SupportHelper {

    private SupportHelper() {
    }

    /** Adds the fragment into the container (tagged with its class name) unless it is already added. */
    static void loadRoot(FragmentManager fm, int containerId, SupportFragment fragment) {
        if (fragment.isAdded()) {
            return;
        }
        fm.beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /** Adds all fragments into the container; only the one at showPosition stays shown. */
    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, SupportFragment... fragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            SupportFragment f = fragments[i];
            if (f == null || f.isAdded()) {
                continue;
            }
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** Shows show and hides hide; with hide null, hides every other shown fragment in show's container. */
    static void showHide(FragmentManager fm, SupportFragment show, SupportFragment hide) {
        if (show == null || show == hide) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        ft.show(show);
        if (hide != null) {
            ft.hide(hide);
        } else {
            // Only shown fragments in show's container are hidden. Fragmentation's
            // showHideFragment with no hide fragment hides every other active fragment of the
            // manager, whatever its container.
            for (Fragment f : activeFragments(fm)) {
                if (f != show && !f.isHidden() && f.getId() != 0 && f.getId() == show.getId()) {
                    ft.hide(f);
                }
            }
        }
        ft.commitAllowingStateLoss();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        Fragment byTag = fm.findFragmentByTag(cls.getName());
        if (byTag != null && byTag.getClass() == cls) {
            return (T) byTag;
        }
        for (Fragment f : activeFragments(fm)) {
            if (f.getClass() == cls) {
                return (T) f;
            }
        }
        return null;
    }

    /** Fragments added to the manager (not removed or detached), in the order they were added. */
    static List<Fragment> activeFragments(FragmentManager fm) {
        List<Fragment> result = new ArrayList<>();
        List<Fragment> all = fm.getFragments();
        if (all != null) {
            for (Fragment f : all) {
                if (f != null && f.isAdded()) {
                    result.add(f);
                }
            }
        }
        return result;
    }

    /**
     * Offers the back press to the shown SupportFragments of the manager, last added first, each
     * giving its own shown children the first chance. Returns true if one handled it.
     */
    static boolean dispatchBackPressed(FragmentManager fm) {
        List<Fragment> list = activeFragments(fm);
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f instanceof SupportFragment && !f.isHidden() && f.getUserVisibleHint()) {
                SupportFragment sf = (SupportFragment) f;
                if (dispatchBackPressed(sf.getChildFragmentManager()) || sf.onBackPressedSupport()) {
                    return true;
                }
            }
        }
        return false;
    }
}
