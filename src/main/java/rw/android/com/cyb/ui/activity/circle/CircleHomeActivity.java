/*
 * Shows a circle feed inside a collapsing toolbar and picks its source from an integer intent
 * extra: 0 loads the signed-in user's friends feed, and any other value loads the feed of the user
 * whose ID comes in the "SearchUserGUID" extra. Each load asks for page 1 with 30 entries and
 * replaces the adapter's list, the avatar and the header background. Tapping a post's avatar opens
 * a new instance of this activity for that user. Like and comment reload the feed directly, while
 * delete reloads it through an EventBus event that every registered instance receives. Picking a
 * new header image compresses it, uploads it as Base64 and then shows the local file.
 */
package rw.android.com.cyb.ui.activity.circle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.isseiaoki.simplecropview.FreeCropImageView;
import com.lxj.xpopup.XPopup;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rw.android.com.cyb.R;
import rw.android.com.cyb.adapter.CircleHomeAdapter;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.CircleHomeData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.utils.BusImEvent;
import rw.android.com.cyb.utils.EventBusUtils;
import rw.android.com.cyb.utils.GlideUtils;
import rw.android.com.cyb.utils.MyUtils;
import rw.android.com.cyb.widget.dialog.CircleCommentDialog;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 我的朋友圈(朋友圈的朋友圈)
 */
public class CircleHomeActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.iv_head_bg)
    ImageView mIvHeadBg;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.rlv_content)
    RecyclerView mRlvContent;
    @BindView(R.id.toolbar_right_button)
    ImageView mToolbarRightButton;
    @BindView(R.id.iv_head_portrait)
    CircleImageView mIvHeadPortrait;
    private CircleHomeAdapter mAdapter;
    /**
     * Neither value changes anywhere in the shown code, so every request asks for page 1 with up
     * to 30 entries.
     */
    private int mPage = 1, mSize = 30;
    private boolean isRefresh = true;

    /**
     * Intent extra key for the feed mode; startActivity below puts 1 or 2 under it, and a missing
     * extra reads as 0.
     */
    public static String CIRCLETYPE = "circletype";
    /**
     * Feed mode read from the intent: 0 loads the friends feed and any other value loads one
     * user's feed; 1 also blocks reopening the own page from an avatar tap.
     */
    private int mType;//分类

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_circle_home;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Reads mType, which initView fills from the intent; only modes 0 and 1, both used for the
        // signed-in user, get the add-post button.
        if (mType == 0 || mType == 1) {
            setToobarRightImg(R.mipmap.home_im_more);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroy; while registered, onMoonEvent can reload this
        // feed.
        EventBusUtils.register(this);
        setToolBarColor(0);
        mType = getIntent().getIntExtra(CIRCLETYPE, 0);
        initBarColor();
    }

    @Override
    public void initData() {
        super.initData();
        // Mode 0 requests the friends feed; every other mode requests one user's feed by the GUID
        // that startActivity put in the intent.
        if (mType == 0) {
            AppActionImpl.getInstance().getCircleMyFriends(this, mPage, mSize, new BaseHttpCallbackListener<CircleHomeData>() {
                @Override
                public Void onSuccess(CircleHomeData data) {

                    loadData(data);
                    return null;
                }
            });
        } else {
            AppActionImpl.getInstance().getSearchCircle(this, getIntent().getStringExtra("SearchUserGUID"), mPage, mSize, new BaseHttpCallbackListener<CircleHomeData>() {
                @Override
                public Void onSuccess(CircleHomeData data) {
                    loadData(data);
                    return null;
                }
            });
        }
    }

    /**
     * Replaces rather than appends, so any reload after a like, comment or delete redraws the
     * whole list from page 1, and both images are fetched again each time.
     */
    private void loadData(CircleHomeData data) {
        GlideUtils.loadImage(this, data.getUserPic(), mIvHeadPortrait);
        GlideUtils.loadImage(this, data.getCircleBackPic(), mIvHeadBg);
        mAdapter.setNewData(data.getCircleMessageList());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(BusImEvent event) {
        // Both codes reload the feed; 54201 is the code posted after a delete, so every registered
        // instance refreshes, including this one.
        switch (event.eventType) {
            case 54200:
            case 54201:
                initData();
                break;
        }
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        mRlvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CircleHomeAdapter();
        mRlvContent.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        // Right after creation the list is empty, so the empty layout is attached once and shows
        // until setNewData supplies items.
        if (mAdapter.getData().isEmpty() && mAdapter.getEmptyViewCount() == 0) {
            mAdapter.setEmptyView(R.layout.layout_circle_empty_view, mRlvContent);
        }
    }

    @OnClick({R.id.toolbar_right_button, R.id.iv_head_portrait, R.id.iv_head_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_bg:
                // Single-image selection with free crop turned off; the picked image comes back to
                // onActivityResult under request code 1110.
                ImagePicker.getInstance().setMultiMode(false);
                ImagePicker.getInstance().setFreeCrop(false, FreeCropImageView.CropMode.FREE);
                startActivityForResult(new Intent(this, ImageGridActivity.class), 1110);
                break;
            case R.id.iv_head_portrait:
                // Opens the signed-in user's own feed in mode 1.
                startActivity(1, MyUtils.getUserGUID());
                break;
            case R.id.toolbar_right_button:
                ActivityUtils.startActivity(this, AddCircleActivity.class);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data list directly.
        CircleHomeData.CircleMessageListBean listBean = mAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.iv_portrait://头像
                // Example: in the friends feed (mode 0), tapping your own avatar opens mode 1 for
                // you; on a mode-1 page the same tap does nothing, and tapping anyone else's
                // avatar always opens mode 2 for that user.
                if (listBean.getUserGUID().equals(MyUtils.getUserGUID())) {
                    if (mType == 1) {
                        return;
                    }
                    startActivity(1, listBean.getUserGUID());
                } else {
                    startActivity(2, listBean.getUserGUID());
                }

                break;
            case R.id.iv_hot://点赞
                // Sends the post GUID with an empty string and "1", then reloads the feed so the
                // change shows.
                AppActionImpl.getInstance().circlecomments(this, "", listBean.getCircleGUID(), "1", new BaseHttpCallbackListener<Void>() {
                    @Override
                    public Void onSuccess(Void data) {
                        initData();
                        return null;
                    }
                });
                break;
            case R.id.iv_comment:
                // The dialog's listener reloads the feed after it reports back.
                new XPopup.Builder(this).asCustom(new CircleCommentDialog(this, listBean.getCircleGUID(), new CircleCommentDialog.OnListener() {
                    @Override
                    public void onListene() {
                        initData();
                    }
                })).show();
                break;
            case R.id.tv_del://删除
                // Does not reload directly; the posted event reaches onMoonEvent of this and any
                // other registered instance.
                AppActionImpl.getInstance().deleteCircle(this, listBean.getCircleGUID(), new BaseHttpCallbackListener<Void>() {
                    @Override
                    public Void onSuccess(Void data) {
                        EventBusUtils.post(new BusImEvent(54201));
                        return null;
                    }
                });
                break;
        }
    }

    /**
     * Always creates a new instance rather than reusing this one, so each avatar tap stacks
     * another feed page on the back stack.
     */
    private void startActivity(int type, String userGuid) {
        Intent intent = new Intent(this, CircleHomeActivity.class);
        intent.putExtra(CIRCLETYPE, type);
        intent.putExtra("SearchUserGUID", userGuid);
        ActivityUtils.startActivity(this, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching an activity that is being destroyed.
        EventBusUtils.unregister(this);
    }

    /**
     * 将颜色的 RGB 分量压暗到 80%
     */
    private int changeColor(int RGBValues) {
        // Example: 0xFF8040 splits into 255, 128 and 64 and becomes 204, 102 and 51 after
        // flooring; any alpha bits are dropped because Color.rgb returns an opaque color.
        int red = (RGBValues >> 16) & 0xFF;
        int green = (RGBValues >> 8) & 0xFF;
        int blue = (RGBValues >> 0) & 0xFF;

        red = (int) Math.floor(red * (1 - 0.2));
        green = (int) Math.floor(green * (1 - 0.2));
        blue = (int) Math.floor(blue * (1 - 0.2));
        return Color.rgb(red, green, blue);
    }

    /***
     * 设置CollapsingToolbarLayout颜色
     */
    private void initBarColor() {
        // Colors come from a bundled header image, not from the user's uploaded background, and
        // Palette reports them asynchronously through the listener.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.circle_home_head_bg);
        Palette.from(bmp).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(@NonNull Palette palette) {
                // Falls back to the app's green color resource when the palette has no vibrant
                // color; this value becomes the scrim shown once the toolbar collapses.
                int vibrantColor = palette.getVibrantColor(getResources().getColor(R.color.rgb_01C471));
                Palette.Swatch randomSwatch = palette.getVibrantSwatch();
                if (randomSwatch == null) {
                    for (Palette.Swatch swatch : palette.getSwatches()) {
                        randomSwatch = swatch;
                        break;
                    }
                }
                randomSwatch.getRgb();

                mToolbarLayout.setContentScrimColor(vibrantColor);
                if (Build.VERSION.SDK_INT > 21) {
                    getWindow();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the image picker's result code is handled. The toast appears only for that code when
        // there is no data or the request code is not 1110.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 1110) {
                // The result list is read under the picker's result key, and the code assumes it
                // holds at least one item.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                ImageItem imageItem = images.get(0);
                // Luban leaves files under 100 KB uncompressed, and the filter also passes GIFs
                // and empty paths through unchanged; the outcome arrives in the listener below.
                Luban.with(this)
                        .load(imageItem.path)
                        .ignoreBy(100)
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() {

                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // The compressed file is Base64-encoded into the token request
                                // under CircleBackPic, along with sType "3"; the header is redrawn
                                // from the local file only after the server call succeeds, with no
                                // new download.
                                PostRequest request = MyUtils.getTokenData();
                                Map<String, String> map = new HashMap<>();
                                map.put("sType", "3");
                                map.put("CircleBackPic", MyUtils.imageToBase64(file.getPath()));
                                request.setData(map);
                                AppActionImpl.getInstance().updateUserPersonInfo(CircleHomeActivity.this, true, request, new BaseHttpCallbackListener<Void>() {
                                    @Override
                                    public Void onSuccess(Void data) {

                                        GlideUtils.loadImage(CircleHomeActivity.this, file, mIvHeadBg);
                                        return null;
                                    }
                                });

                            }

                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(CircleHomeActivity.this, "图片压缩失败", Toast.LENGTH_SHORT).show();
                            }
                        }).launch();// 启动压缩
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
