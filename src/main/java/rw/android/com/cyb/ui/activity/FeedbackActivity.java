/*
 * Builds and sends a feedback question made of a type chosen from a server list, a text, and up to
 * MAX_IMG pictures. The picture grid holds picked pictures (type 0) followed by one add cell (type
 * 1), which is present only while fewer than MAX_IMG pictures are picked. Tapping the add cell
 * opens the image picker for the free slots; its result is compressed with Luban and each file is
 * passed to addImg, while tapping a picture removes it. submit checks the type and text, turns
 * each picture into Base64, posts the whole form and answers RESULT_OK on success.
 */
package rw.android.com.cyb.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rw.android.com.cyb.R;
import rw.android.com.cyb.adapter.FeedbackAdapter;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.FeedBackBottomDialogData;
import rw.android.com.cyb.model.FeedbackImgData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.utils.MyUtils;
import rw.android.com.cyb.widget.dialog.FeedBackBottomDialog;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 我要反馈：pick a question type, write the question, add up to three pictures and send it.
 * Answers RESULT_OK once the question is sent.
 */
public class FeedbackActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.et_text)
    EditText mEtText;
    @BindView(R.id.rlv_content)
    RecyclerView mRlvContent;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Cap on pictures; the picker is asked for at most this many minus the pictures already in the
     * grid.
     */
    private static final int MAX_IMG = 3;

    private FeedbackAdapter mAdapter;
    /**
     * Stays null until the first fetch succeeds, so a failed fetch is tried again on the next tap.
     */
    private List<FeedBackBottomDialogData> mTypeList;
    /**
     * Held so the item listener passed into it can dismiss it after a pick.
     */
    private FeedBackBottomDialog mTypeDialog;
    /**
     * The chosen question type; null until one is picked.
     */
    private String mQuestionTypeGUID;

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_feedback;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolBarColor(0);
        setToobarTitleText("我要反馈");
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        mRlvContent.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new FeedbackAdapter();
        mRlvContent.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Type 1 is the "add picture" cell; it stays last while fewer than MAX_IMG are picked.
        mAdapter.addData(new FeedbackImgData(1));
    }

    @OnClick({R.id.tv_type, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                if (mTypeList != null) {
                    showTypeDialog();
                } else {
                    // The types are fetched once, on the first tap.
                    AppActionImpl.getInstance().getQuestion(this, MyUtils.getTokenData(), new BaseHttpCallbackListener<List<FeedBackBottomDialogData>>() {
                        @Override
                        public Void onSuccess(List<FeedBackBottomDialogData> data) {
                            mTypeList = data;
                            showTypeDialog();
                            return null;
                        }
                    });
                }
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void showTypeDialog() {
        // A fresh dialog is built on each open; its listener reads mTypeList by position, which
        // lines up because the same list is passed in.
        mTypeDialog = new FeedBackBottomDialog(this, new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FeedBackBottomDialogData type = mTypeList.get(position);
                mQuestionTypeGUID = type.getQuestionTypeGUID();
                mTvType.setText(type.getQuestionTypeName());
                // The dialog does not close itself on a tap.
                mTypeDialog.dismiss();
            }
        }, mTypeList);
        new XPopup.Builder(this).asCustom(mTypeDialog).show();
    }

    private void submit() {
        // Trimmed, so text made only of spaces counts as empty.
        String text = mEtText.getText().toString().trim();
        // The type is checked first, so with both fields missing only the type message shows.
        if (TextUtils.isEmpty(mQuestionTypeGUID)) {
            ToastUtils.showShort("请选择问题类型");
            return;
        }
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShort("请输入问题描述");
            return;
        }
        List<String> images = new ArrayList<>();
        // Skips the add cell; pictures are sent in grid order.
        for (FeedbackImgData data : mAdapter.getData()) {
            if (data.getType() != 1) {
                images.add(MyUtils.imageToBase64(data.getImg()));
            }
        }
        PostRequest request = MyUtils.getTokenData();
        Map<String, Object> params = new HashMap<>();
        params.put("QuestionTypeGUID", mQuestionTypeGUID);
        params.put("QuestionDetial", text);
        // Always a list of Base64 pictures, empty when none was added.
        params.put("QuestionPic", images);
        request.setData(params);
        // Only onSuccess is overridden here, so when the request does not succeed the form stays
        // open with its input.
        AppActionImpl.getInstance().addQuestion(this, request, new BaseHttpCallbackListener<Void>() {
            @Override
            public Void onSuccess(Void result) {
                ToastUtils.showShort("提交成功");
                // FeedbackListActivity reloads its list on this result.
                setResult(Activity.RESULT_OK);
                finish();
                return null;
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FeedbackImgData data = mAdapter.getData().get(position);
        if (data.getType() == 1) {
            ImagePicker.getInstance().setMultiMode(true);
            // Asks only for the free slots: with one picture present the limit is 3 - 1 = 2. The
            // add cell shows only while fewer than three are picked, so the limit is at least 1.
            ImagePicker.getInstance().setSelectLimit(MAX_IMG - getImgCount());
            startActivityForResult(new Intent(this, ImageGridActivity.class), 1110);
        } else {
            // Tapping a picture (it carries the delete mark) removes it; the add cell comes back
            // if it had gone.
            mAdapter.remove(position);
            if (!hasAddCell()) {
                mAdapter.addData(new FeedbackImgData(1));
            }
        }
    }

    private int getImgCount() {
        int count = 0;
        for (FeedbackImgData data : mAdapter.getData()) {
            if (data.getType() != 1) {
                count++;
            }
        }
        return count;
    }

    private boolean hasAddCell() {
        List<FeedbackImgData> data = mAdapter.getData();
        // Only the last cell is checked, since initAdapter, addImg and onItemClick keep the add
        // cell last.
        return !data.isEmpty() && data.get(data.size() - 1).getType() == 1;
    }

    /**
     * Inserts a picture before the add cell, and drops the add cell once MAX_IMG are picked.
     */
    private void addImg(String path) {
        // Compressed files arrive one call at a time, so any beyond the cap are dropped here.
        if (getImgCount() >= MAX_IMG) {
            return;
        }
        // Inserts just before the add cell: for [picture, add] the size is 2 and the index 1,
        // giving [picture, picture, add].
        int index = hasAddCell() ? mAdapter.getData().size() - 1 : mAdapter.getData().size();
        mAdapter.addData(index, new FeedbackImgData(0, path));
        // Example: adding to [p, p, add] gives [p, p, p, add]; the count is now 3, so the trailing
        // add cell is removed.
        if (getImgCount() >= MAX_IMG && hasAddCell()) {
            mAdapter.remove(mAdapter.getData().size() - 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker answers with its own RESULT_CODE_ITEMS rather than RESULT_OK; any other
        // answer is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == 1110) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images == null || images.isEmpty()) {
                return;
            }
            List<String> imgList = new ArrayList<>();
            for (ImageItem imageItem : images) {
                imgList.add(imageItem.path);
            }
            // ignoreBy(100) leaves files under 100 KB as they are, and the filter keeps empty
            // paths and GIFs out of compression.
            Luban.with(this)
                    .load(imgList)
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
                            // Called per file, so pictures join the grid one by one and addImg
                            // enforces the cap.
                            addImg(file.getPath());
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }).launch();
        }
    }
}
