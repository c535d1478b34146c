/*
 * Runs the welcome walkthrough: a ConvenientBanner pages through three local images with a
 * two-drawable page indicator, and page changes come back to this activity as its
 * OnPageChangeListener. The stv_text button is made visible only on the third page. Tapping it
 * stores the "welcome" preference as true, opens LoginActivity and finishes this screen so Back
 * does not return to it.
 */
package rw.android.com.cyb.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import rw.android.com.cyb.R;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.widget.WelcomeImageHolderView;

public class WelcomeActivity extends BaseActivity implements OnPageChangeListener {
    @BindView(R.id.convenientBanner)
    ConvenientBanner mConvenientBanner;
    @BindView(R.id.stv_text)
    SuperTextView stvText;

    @Override
    public void initView(Bundle savedInstanceState) {
        List<Integer> imageUrls = new ArrayList<>();
        imageUrls.add(R.mipmap.welcome_1);
        imageUrls.add(R.mipmap.welcome_2);
        imageUrls.add(R.mipmap.welcome_3);
        // Each page is built by WelcomeImageHolderView inflated from item_localimage and is given
        // its drawable id from imageUrls.
        mConvenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public WelcomeImageHolderView createHolder(View view) {
                return new WelcomeImageHolderView(view,WelcomeActivity.this);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_localimage;
            }
        }, imageUrls)
                .setPageIndicator(new int[]{R.mipmap.banner_2, R.mipmap.banner_1})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnPageChangeListener(this);
    }

    /**
     * The listener interface also requires these scroll callbacks; only page selection drives this
     * screen.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void onPageSelected(int index) {
        // Index 2 is the last of the three images, so the button appears only there and hides
        // again when paging back.
        stvText.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.stv_text)
    public void onViewClicked() {
        SPUtils.getInstance().put("welcome", true);
        ActivityUtils.startActivity(WelcomeActivity.this, LoginActivity.class);
        finish();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_welcome;
    }

}
