// Stand-in for me.yokeyword.fragmentation.SupportActivity (Fragmentation 1.x, not served): an
// AppCompatActivity that loads a root SupportFragment into a container and hands the back press first to
// the shown fragments (onBackPressedSupport), then to its own onBackPressedSupport (pop the back stack,
// or finish).
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    /** Adds fragment into containerId unless it is already added. */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        // Unlike Fragmentation's loadRootFragment, this one does not put the root on the back
        // stack.
        SupportHelper.loadRoot(getSupportFragmentManager(), containerId, toFragment);
    }

    @Override
    public void onBackPressed() {
        if (!SupportHelper.dispatchBackPressed(getSupportFragmentManager())) {
            onBackPressedSupport();
        }
    }

    /** Called when no shown fragment handled the back press: pops the back stack, or finishes. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
