/*
 * Shows a friends screen whose body is a conversation list hosted as a child fragment, under a
 * toolbar whose buttons open the circle home, the contact list, a more-options popup and friend
 * search. On setup it registers for event-bus messages and shows the city saved in shared
 * preferences, or a default if none is saved. It then reports that city to the server and starts a
 * location request that saves a newly detected city under the same preference key. Selected
 * event-bus messages refresh the conversation list, and onDestroy undoes the registration.
 */
package rw.android.com.cyb.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.XPopup;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rw.android.com.cyb.R;
import rw.android.com.cyb.base.BaseFragment;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.ui.activity.circle.CircleHomeActivity;
import rw.android.com.cyb.ui.activity.im.MyContactListActivity;
import rw.android.com.cyb.ui.activity.im.SearchFriendListActivity;
import rw.android.com.cyb.ui.fragment.im.ConversationListFragment;
import rw.android.com.cyb.utils.BdLocationUtils;
import rw.android.com.cyb.utils.BusImEvent;
import rw.android.com.cyb.utils.EventBusUtils;
import rw.android.com.cyb.utils.MyUtils;
import rw.android.com.cyb.widget.dialog.FirstMoreDialog;

public class FirstFragment extends BaseFragment {
  @BindView(R.id.toobar_left_back)
  ImageView mToobarLeftBack;
  @BindView(R.id.toolbar_title)
  TextView mToolbarTitle;
  @BindView(R.id.toolbar_subtitle)
  TextView mToolbarSubtitle;
  @BindView(R.id.toolbar_right_button)
  ImageView mToolbarRightButton;
  @BindView(R.id.toolbar_right_button2)
  ImageView mToolbarRightButton2;
  @BindView(R.id.toolbar_right_button3)
  ImageView mToolbarRightButton3;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.top_view)
  View mTopView;
  @BindView(R.id.ll_toobar_content)
  LinearLayout mLlToobarContent;
  @BindView(R.id.tv_city_name)
  TextView mTvCityName;
  @BindView(R.id.fl_content)
  FrameLayout mFlContent;

  /**
   * Created in initView and refreshed by onMoonEvent; it stays null until initView has run.
   */
  private ConversationListFragment conversationListFragment;



  /**
   * The attached bundle is empty, so the fragment carries no arguments.
   */
  public static FirstFragment newInstance() {
    Bundle bundle = new Bundle();
    FirstFragment fragment = new FirstFragment();
    fragment.setArguments(bundle);
    return fragment;
  }


  @Override
  protected boolean isImmersionBarEnabled() {
    return true;
  }

  @Override
  protected void initData() {

  }

  @Override
  public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    super.onLazyInitView(savedInstanceState);
  }

  @Override
  protected void initView() {
    // Paired with the unregister in onDestroy; between the two calls, BusImEvent posts reach
    // onMoonEvent.
    EventBusUtils.register(this);
    setToolBarColor();
    conversationListFragment = new ConversationListFragment();
    // replace removes whatever fragment already sits in fl_content, so running initView again
    // leaves one conversation list rather than stacking two.
    getChildFragmentManager().beginTransaction()
        .replace(R.id.fl_content , conversationListFragment)
        .commit();

    // Reads the city that myLocation stored on an earlier run; the fallback is used until a
    // network location has been saved.
    String city = SPUtils.getInstance().getString("city", "北京市");
    mTvCityName.setText(city);
    // The stored city is shown and sent to the server before the location request below starts, so
    // a newly detected city only takes effect the next time this method runs.
    setCity(city);

    myLocation();

  }



  private void setCity(String city) {
    // Starts from the request that MyUtils builds and adds the two fields this update sends; the
    // Map is untyped and holds only string values here.
    PostRequest postRequest = MyUtils.getTokenData();
    Map map = new HashMap<>();
    map.put("sType", "2");
    map.put("RegCity", city);
    postRequest.setData(map);
    AppActionImpl.getInstance()
        .updateUserPersonInfo(getActivity(), false, postRequest, new BaseHttpCallbackListener<Void>() {
          // The empty onSuccess ignores the response, so nothing on screen depends on whether the
          // update went through.
          @Override
          public Void onSuccess(Void aVoid) {
            return null;
          }

        });
  }


  public void setToolBarColor() {
    mLlToobarContent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.rgb_01C471));
    mToolbarTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
    mToolbarSubtitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
    mToolbarTitle.setText("好友");

  }


  @Override
  protected int setLayoutId() {
    return R.layout.a_fragment_first;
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

  /**
   * Delivered on the main thread, so refresh can touch views directly; the three listed event
   * types all lead to the same refresh, and any other type falls through with no effect.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMoonEvent(BusImEvent messageEvent) {

    switch (messageEvent.eventType) {
      case 51200:
        conversationListFragment.refresh();
        break;

      case 53204:
      case 53206:

        conversationListFragment.refresh();
        break;

    }

  }

  private void myLocation(){
    BdLocationUtils.getInstance().requestLocation(new BdLocationUtils.MyLocationListener() {
      @Override
      public void myLocation(BDLocation bdLocation) {
        // A null result ends the callback with nothing saved.
        if (null == bdLocation) {
          return;
        }

        // 161: network location result
        if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
          String country = bdLocation.getCountry();
          String province = bdLocation.getProvince();
          String city = bdLocation.getCity();
          String district = bdLocation.getDistrict();

          // Only the stored value changes; mTvCityName and the server keep the old city until
          // initView reads this key again.
          SPUtils.getInstance().put("city" , city);


          LogUtils.i("myLocation: " + country + "=" + province + "=" + city + "=" + district);
        }


      }
    });
  }

  @Override
  public void onDestroy() {
    // Unregistering before super.onDestroy stops events from reaching a fragment that is being
    // torn down.
    EventBusUtils.unregister(this);
    super.onDestroy();
  }



  @OnClick({R.id.toolbar_right_button, R.id.toolbar_right_button2, R.id.toolbar_right_button3, R.id.ll_search_content})
  public void onViewClicked(View view) {
    // The binding class wires all four ids to this method; ll_search_content has no field in this
    // class and is reached only through this click case.
    switch (view.getId()) {


      case R.id.toolbar_right_button:
        Intent intent = new Intent(getActivity(), CircleHomeActivity.class);
        intent.putExtra(CircleHomeActivity.CIRCLETYPE, 0);
        ActivityUtils.startActivity(intent);
        break;


      case R.id.toolbar_right_button2:
        ActivityUtils.startActivity(getActivity(), MyContactListActivity.class);
        break;


      case R.id.toolbar_right_button3:
        // The popup is anchored to the tapped button, so it opens next to that button.
        new XPopup.Builder(getContext())
            .atView(view)
            .hasShadowBg(false) // 去掉半透明背景
            .asCustom(new FirstMoreDialog(getContext()))
            .show();

        break;

      case R.id.ll_search_content:
        ActivityUtils.startActivity(getActivity(), SearchFriendListActivity.class);
        break;
    }
  }
}
