/*
 * Lets the user write a circle post with up to nine pictures and submit it. The grid adapter holds
 * AddCircleData items, where type 0 is a chosen picture and type 1 is the add tile, kept last
 * until nine pictures fill the grid. Tapping the tile opens the image picker; its results return
 * in onActivityResult, are compressed with Luban and inserted before the tile. Tapping a picture
 * opens a preview whose confirm action removes the picture at mImgPosition. The subtitle button
 * sends the text and Base64 pictures through createFriendShipCircle, posts an event and closes.
 */
package rw.android.com.cyb.ui.activity.circle;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rw.android.com.cyb.R;
import rw.android.com.cyb.adapter.AddCircleAdapter;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.AddCircleData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.utils.BusImEvent;
import rw.android.com.cyb.utils.EventBusUtils;
import rw.android.com.cyb.utils.MyUtils;
import rw.android.com.cyb.widget.PopImageLoader;
import rw.android.com.cyb.widget.decortion.AddCircleDecoration;
import rw.android.com.cyb.widget.dialog.PreviewImageDialog;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 发布页面
 */
public class AddCircleActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.toobar_left_text)
    TextView mToobarLeftText;
    @BindView(R.id.toolbar_subtitle)
    TextView mToolbarSubtitle;
    @BindView(R.id.rlv_content)
    RecyclerView mRlvContent;
    @BindView(R.id.et_text)
    EditText etText;

    private AddCircleAdapter mAdapter;
    /**
     * Adapter position of the picture currently shown in the preview; it is set when the preview
     * opens and on each swipe.
     */
    private int mImgPosition = 0;
    @Override
    protected boolean isShowBacking() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolBarColor(Color.TRANSPARENT);
        setToobarTitleText("发布");
        setSubTitleText("发布");
        mToobarLeftText.setVisibility(View.VISIBLE);
        mToobarLeftText.setText("取消");
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        mRlvContent.setLayoutManager(new GridLayoutManager(this, 3));
        mRlvContent.addItemDecoration(new AddCircleDecoration());
        mAdapter = new AddCircleAdapter();
        mRlvContent.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // The list starts with only the add tile, so a fresh screen shows one tappable cell.
        mAdapter.addData(new AddCircleData(1));
    }

    @OnClick({R.id.toobar_left_text, R.id.toolbar_subtitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toobar_left_text:
                onBackPressed();
                break;
            case R.id.toolbar_subtitle:
                // Whitespace-only text counts as empty and only shows a toast; nothing is sent.
                if (TextUtils.isEmpty(etText.getText().toString().trim())) {
                    ToastUtils.showShort("请输入内容...");
                } else {
                    PostRequest request = MyUtils.getTokenData();
                    Map<String, Object> params = new HashMap<>();
                    List<String> images = new ArrayList<>();
                    // Only type 0 items are encoded, so the add tile is skipped; getFile() + ""
                    // turns the File into its path string for MyUtils.imageToBase64.
                    for (AddCircleData addCircleData : mAdapter.getData()) {
                        if (addCircleData.getType() == 0) {
                            images.add(MyUtils.imageToBase64(addCircleData.getFile() + ""));
                        }
                    }
                    params.put("CircleContent", etText.getText().toString().trim());
                    // With no pictures, CirclePic is sent as an empty string rather than an empty
                    // list.
                    if (!images.isEmpty()) {
                        params.put("CirclePic", images);
                    } else {
                        params.put("CirclePic", "");
                    }
                    request.setData(params);
                    AppActionImpl.getInstance().createFriendShipCircle(this, request, new BaseHttpCallbackListener<Void>() {
                        @Override
                        public Void onSuccess(Void value) {
                            // The event with code 54200 is posted and the screen closes only
                            // inside onSuccess, so both wait for the request to succeed.
                            EventBusUtils.post(new BusImEvent(54200));
                            finish();
                            return null;
                        }
                    });
                }
                break;
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AddCircleData addCircleData = mAdapter.getData().get(position);
        if (addCircleData.getType() == 1) {
            ImagePicker.getInstance().setMultiMode(true);
            // The limit counts the add tile: with two pictures the list size is 3, so 10 - 3 = 7
            // more may be picked, capping the total at nine.
            ImagePicker.getInstance().setSelectLimit(10 - mAdapter.getData().size());
            Intent intent = new Intent(AddCircleActivity.this, ImageGridActivity.class);
            // Request code 1110 is matched in onActivityResult to recognise this picker's result.
            startActivityForResult(intent, 1110);
        } else {
            // The preview URLs include only pictures; because the add tile is always last, a
            // picture's adapter position equals its index in urls, so position can be passed to
            // the preview directly.
            List<Object> urls = new ArrayList<>();
            for (AddCircleData data : mAdapter.getData()) {
                if (data.getType() == 0) {
                    urls.add(data.getFile());
                }
            }
            PreviewImageDialog previewImageDialog = new PreviewImageDialog(AddCircleActivity.this, new PreviewImageDialog.MyOnClickListener() {
                @Override
                public void onClick() {
                    // Removes the picture the preview shows at the time of the tap, which after
                    // swiping may differ from the one first tapped.
                    mAdapter.remove(mImgPosition);
                    // At nine pictures the add tile became the ninth picture: put it back.
                    if (mAdapter.getData().get(mAdapter.getData().size() - 1).getType() == 0) {
                        mAdapter.addData(new AddCircleData(1));
                    }
                }
            });
            ImageView imageView = view.findViewById(R.id.iv_item_img);
            mImgPosition = position;
            previewImageDialog.setSrcView(imageView, position);
            previewImageDialog.isInfinite(true);
            previewImageDialog.setImageUrls(urls);
            previewImageDialog.setXPopupImageLoader(new PopImageLoader());
            previewImageDialog.isShowIndicator(true);
            previewImageDialog.setSrcViewUpdateListener(new OnSrcViewUpdateListener() {
                @Override
                public void onSrcViewUpdate(@NonNull ImageViewerPopupView popupView, int position) {
                    mImgPosition = position;
                    // Swaps the preview's source view for the grid cell of the newly shown
                    // picture, so the viewer stays linked to the matching cell.
                    ImageView imageView = (ImageView) mAdapter.getViewByPosition(mRlvContent, position, R.id.iv_item_img);
                    popupView.updateSrcView(imageView);
                }
            });
            previewImageDialog.isShowSaveButton(false);
            new XPopup.Builder(AddCircleActivity.this)
                    .asCustom(previewImageDialog)
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns its items with ImagePicker.RESULT_CODE_ITEMS rather than RESULT_OK;
        // any other result code is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 1110) {
                //添加图片返回
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                List<String> imgList = new ArrayList<>();
                for (ImageItem imageItem : images) {
                    imgList.add(imageItem.path);
                }
                Luban.with(this)
                        .load(imgList)                     //传入要压缩的图片列表
                        .ignoreBy(100)                                  //忽略不压缩图片的大小
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                // Empty paths and GIFs are excluded from compression.
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // Runs once for each compressed file. At size 9 the list holds
                                // eight pictures plus the add tile at index 8, so the tile is
                                // turned into the ninth picture instead of a tenth item being
                                // inserted.
                                if (mAdapter.getData().size() == 9) {
                                    //如果达到最大值
                                    AddCircleData data = mAdapter.getData().get(8);
                                    data.setFile(file);
                                    data.setType(0);
                                    mAdapter.notifyItemChanged(8);
                                } else {
                                    // Inserting at size - 1 keeps the add tile last: with [pic,
                                    // pic, tile] the new picture goes to index 2 and the tile
                                    // moves to index 3.
                                    mAdapter.addData(mAdapter.getData().size() - 1, new AddCircleData(0, file));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failure only shows a toast; pictures already added stay in the
                                // grid.
                                Toast.makeText(AddCircleActivity.this, "图片压缩失败", Toast.LENGTH_SHORT).show();
                            }
                        }).launch();    //启动压缩
            } else {
                // Reached when the picker returned items but data is null or the request code is
                // not 1110.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_add_circle;
    }

}
