/*
 * Shows an exchange screen made of five order pages in a ViewPager tied to a sliding tab strip,
 * with titles taken from mTitles in the same order as fragmentList. initView styles the toolbar
 * and creates the empty list. initData then fills the list with the pages and attaches the
 * adapter, so the list must exist before initData runs. The left toolbar icon opens a dialog on
 * the first page.
 */
package rw.android.com.cyb.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import rw.android.com.cyb.R;
import rw.android.com.cyb.base.BaseFragment;
import rw.android.com.cyb.ui.fragment.fourth.OrderFifthFragment;
import rw.android.com.cyb.ui.fragment.fourth.OrderFirstFragment;
import rw.android.com.cyb.ui.fragment.fourth.OrderSecondFragment;
import rw.android.com.cyb.ui.fragment.fourth.OrderThirdFragment;

public class FourthFragment extends BaseFragment {
  @BindView(R.id.toobar_left_back)
  ImageView mToobarLeftBack;
  @BindView(R.id.toobar_left_text)
  TextView mToobarLeftText;
  @BindView(R.id.toolbar_title)
  TextView mToolbarTitle;
  @BindView(R.id.toolbar_subtitle)
  TextView mToolbarSubtitle;
  @BindView(R.id.toolbar_right_button)
  ImageView mToolbarRightButton;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.top_view)
  View mTopView;
  @BindView(R.id.ll_toobar_content)
  LinearLayout mLlToobarContent;

  @BindView(R.id.stl_view)
  SlidingTabLayout mStlView;
  @BindView(R.id.vp_view)
  ViewPager mVpView;


  /**
   * Indexed by page position in getPageTitle, so it needs an entry for every element of
   * fragmentList, in the same order.
   */
  private String[] mTitles = {"买入", "卖出", "当前订单","已完成订单","买卖记录"};

  /**
   * Created in initView and filled in initData; the adapter reads it by position.
   */
  private List<Fragment> fragmentList;

  private FmPagerAdapter pagerAdapter;

  public static FourthFragment newInstance() {
    Bundle bundle = new Bundle();
    FourthFragment fragment = new FourthFragment();
    fragment.setArguments(bundle);
    return fragment;

  }

  @Override
  protected boolean isImmersionBarEnabled() {
    return true;
  }

  @Override
  protected void initData() {
    fragmentList.add(OrderFirstFragment.newInstance()); // 默认显示买入
    fragmentList.add(OrderSecondFragment.newInstance());

    // The same page class fills positions 2 and 3, told apart only by the argument 0 or 1, and
    // these line up with the third and fourth titles.
    fragmentList.add(OrderThirdFragment.newInstance(0));
    fragmentList.add(OrderThirdFragment.newInstance(1));


    fragmentList.add(OrderFifthFragment.newInstance());

    // A limit of 5 with five pages keeps every page alive while switching tabs, so no page is
    // destroyed and rebuilt.
    mVpView.setOffscreenPageLimit(5);
    pagerAdapter = new FmPagerAdapter(getChildFragmentManager());
    mVpView.setAdapter(pagerAdapter);

    // Tablayout+Vp 绑定
    mStlView.setViewPager(mVpView);
  }

  @Override
  public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    super.onLazyInitView(savedInstanceState);
  }

  public void setToolBarColor() {
    mLlToobarContent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.rgb_01C471));
    mToolbarTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
    mToobarLeftBack.setImageResource(R.mipmap.fourth_left_icon);
    mToolbarSubtitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
    mToolbarTitle.setText("兑换");


    mToobarLeftBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The list is read when the icon is clicked, not when the listener is set; the cast holds
        // only while index 0 is the OrderFirstFragment that initData adds first.
        OrderFirstFragment orderFirstFragment = (OrderFirstFragment) fragmentList.get(0);
        orderFirstFragment.showDialog();

      }
    });

  }


  @Override
  protected void initView() {
    setToolBarColor();
    // This must run before initData, which adds to the list; the listener set just above only
    // reads the list later, on click.
    fragmentList = new ArrayList<>();
  }

  @Override
  protected int setLayoutId() {
    return R.layout.a_fragment_fourth;
  }

  @Override
  protected int setStatusBarView() {
    return R.id.top_view;
  }


  @Override
  public void onSupportVisible() {
    super.onSupportVisible();

  }

  @Override
  public void onSupportInvisible() {
    super.onSupportInvisible();

  }


  @Override
  public void onDestroy() {
    super.onDestroy();
  }



  /**
   * Pages come straight from fragmentList; FragmentPagerAdapter asks getItem only for a position
   * whose page the child fragment manager does not already hold.
   */
  class FmPagerAdapter extends FragmentPagerAdapter {
    public FmPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int i) {
      return fragmentList.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // position runs from 0 to getCount() minus one, so mTitles must be at least as long as
      // fragmentList.
      return mTitles[position];
    }

    @Override
    public int getCount() {
      return fragmentList.size();
    }
  }
}
