/*
 * Base screen for forms that are submitted from the title bar and carry up to six pictures. A
 * subclass sets its layout, then calls initTitle with its submit action and initPics with its
 * presenter, since both look up views. mLists is the one list shared by the grid adapter, the
 * six-picture limit and picUrls. The adapter uploads each picture through the presenter, and
 * picUrls later gathers the successful uploads. The plain view methods here meet the presenter
 * contracts for the subclasses.
 */
package com.zensabex.station.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.utils.camera.CameraHandler;
import com.zensabex.huanping.common.utils.camera.LatteCamera;
import com.zensabex.station.my.R;
import com.zensabex.station.my.adapter.AddPicAdapter;
import com.zensabex.station.my.contract.AddAttachmentContract;
import com.zensabex.station.my.data.entity.PicListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A form of the mine pages that is sent from its title bar and carries up to six pictures, each
 * uploaded by the screen's presenter as soon as it is picked.
 */
public abstract class AddPicActivity extends BaseActivity {

    /**
     * The adapter gets this same list instance, so adding to it and calling notifyDataSetChanged
     * is enough to show a new picture.
     */
    private List<PicListModel> mLists = new ArrayList<>();
    private AddPicAdapter mAddPicAdapter;

    protected void initTitle(String title, View.OnClickListener onSubmit) {
        ImageView backButton = findViewById(R.id.image_title_back);
        // Back behaves like the system back button, with no confirmation.
        backButton.setOnClickListener(v -> onBackPressed());
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView rightTopBar = findViewById(R.id.tv_right_text);
        rightTopBar.setVisibility(View.VISIBLE);
        rightTopBar.setText("提交");
        // The submit listener is the subclass's own, and it does its own checks before sending.
        rightTopBar.setOnClickListener(onSubmit);
    }

    protected void initPics(AddAttachmentContract.AddAttachmentPresenter presenter) {
        RecyclerView picRv = findViewById(R.id.rv_upload_picture);
        // Three columns, each picture in one cell.
        picRv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mAddPicAdapter = new AddPicAdapter(this, presenter);
        mAddPicAdapter.setData(mLists);
        picRv.setAdapter(mAddPicAdapter);
        findViewById(R.id.tv_add_pic).setOnClickListener(v -> {
            // Every picked picture counts toward the six, whether its upload has finished, failed
            // or is still running.
            if (mLists.size() >= 6) {
                ToastUtils.longToast("图片已经达到上限，最多只能添加6张图片！");
                return;
            }
            // The picked file is uploaded by the adapter as soon as its row is bound.
            LatteCamera.start(this, new CameraHandler.ImageCallback() {
                @Override
                public void onResult(String imagePath) {
                    PicListModel model = new PicListModel();
                    // The new row holds only a local path; the server address is filled in later,
                    // after its upload.
                    model.setDataStatu(0);
                    model.setLocalPath(imagePath);
                    mLists.add(model);
                    // Refreshes the whole grid rather than one item.
                    mAddPicAdapter.notifyDataSetChanged();
                }

                // Cancelling the picker adds nothing.
                @Override
                public void onCancel() {

                }
            });
        });
    }

    /**
     * The server addresses of the uploaded pictures, joined by commas as the lists split them.
     */
    protected String picUrls() {
        // Skips pictures not uploaded; for three pictures where the second failed, the result is
        // "url1,url3", and with none it is empty.
        StringBuilder urls = new StringBuilder();
        for (PicListModel pic : mLists) {
            if (pic.isSuccessfull()) {
                urls.append(urls.length() > 0 ? "," : "").append(pic.getServerUrl());
            }
        }
        return urls.toString();
    }

    /**
     * Accepts the presenter and ignores it.
     */
    public void setPresenter(Object presenter) {

    }

    public void showLoading() {
        // Shows the loading indicator with no message.
        showLoading(null);
    }

    public void showFail(String msg) {
        ToastUtils.shortToast(msg);
    }
}
