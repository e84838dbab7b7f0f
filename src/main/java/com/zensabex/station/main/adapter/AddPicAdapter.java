/*
 * Shows the pictures the user has picked and uploads each one through the presenter, with one
 * upload view per row. Each model's data status acts as a small state machine: 0 means not
 * started, 1 means bind has started its upload, and 2 means a result has come back. The shared
 * completion callback writes the server path, id and success or fail flags into the model. It then
 * refreshes the whole list, so the next bind shows either the success marker or the retry button.
 * The models live in the caller's list, so the caller sees every status change and every deletion.
 */
package com.zensabex.station.main.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.huanping.common.utils.BitmapUtil;
import com.zensabex.huanping.common.utils.CommonUtils;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.view.ImageView.IDoUploadImageCallBack;
import com.zensabex.huanping.common.view.ImageView.IOnUploadComplete;
import com.zensabex.huanping.common.view.ImageView.IUploadImage;
import com.zensabex.huanping.common.view.ImageView.UploadImageView;
import com.zensabex.station.main.R;
import com.zensabex.station.main.contract.UploadPicContract;
import com.zensabex.station.main.model.PicListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 图片选择Adapter
 */
public class AddPicAdapter extends RecyclerView.Adapter<AddPicAdapter.ViewHolder> {

    private Context mContext;
    /**
     * This is the caller's own list from setData, not a copy. Deletions and status changes made
     * here show up in it.
     */
    private List<PicListModel> mLists;
    private OnItemClickListener mItemClickListener;
    /**
     * Does the actual upload. The adapter only passes it the model's local path and the view's
     * callback.
     */
    private UploadPicContract.IUploadPicPresenter mSubmitPresenter;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    public AddPicAdapter(Context context, UploadPicContract.IUploadPicPresenter mSubmitPresenter) {
        this.mContext = context;
        this.mSubmitPresenter = mSubmitPresenter;
    }



    public void setData(List<PicListModel> list) {
        this.mLists = list;
        notifyDataSetChanged();
    }

    public List<PicListModel> getData() {
        // Before setData this returns a new empty list that is not stored. Adding to it does not
        // reach the adapter.
        if (mLists == null) return new ArrayList<>();
        return mLists;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent means the layout_* attributes on the item's root are not
        // applied.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_pic, null, false));
        // Holders are never reused. This keeps an upload view and its in-progress state from being
        // rebound to another picture.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final PicListModel model = mLists.get(position);
        holder.root.setTag(model);
        // The placeholder is set first, so the row keeps it when no bitmap can be decoded.
        holder.mPhotoUiv.iv.setImageResource(R.drawable.search_type_pw_shape);
        holder.mPhotoUiv.successImg.setVisibility(model.isSuccessfull() ? View.VISIBLE : View.GONE);
        holder.mPhotoUiv.deleteLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position captured at bind time. That stays correct only because
                // the full refresh rebinds every row with new positions. For example, deleting row
                // 1 of 3 makes the old row 2 rebind as position 1.
                mLists.remove(position);
                notifyDataSetChanged();
            }
        });
        holder.mPhotoUiv.iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A model that is neither successful nor failed keeps the placeholder without the success
        // marker until its callback rebinds the row.
        if (model.isSuccessfull()){
            Bitmap smallBitmap = BitmapUtil.getSmallBitmap(model.getLocalPath());
            if (smallBitmap!=null) holder.mPhotoUiv.iv.setImageBitmap(smallBitmap);
        }else if (model.isFail()){
            // A failed model is only decoded when it has a local path. The success branch decodes
            // without this check.
            if (!TextUtils.isEmpty(model.getLocalPath())){
                Bitmap smallBitmap = BitmapUtil.getSmallBitmap(model.getLocalPath());
                if (smallBitmap!=null) holder.mPhotoUiv.iv.setImageBitmap(smallBitmap);
            }
            holder.mPhotoUiv.retryBtn.setVisibility(View.VISIBLE);
            holder.mPhotoUiv.successImg.setVisibility(View.GONE);
        }
        // The view hands in its own callback, and the presenter uploads this model's local file
        // and reports back through it.
        holder.mPhotoUiv.setiUploadImage(new IUploadImage() {
            @Override
            public void upLoadPicGlobal(IDoUploadImageCallBack doUploadImageCallBack) {
                mSubmitPresenter.uploadPicture(model.getLocalPath(), doUploadImageCallBack);
            }
        });
        final IOnUploadComplete onUploadComplete = new IOnUploadComplete() {
            @Override
            public void onItemUploaded(int id, int uploadStatus, String uploadedRemoteId, String errorMsg,String pSavePath) {
                holder.mPhotoUiv.setImagestatus(uploadStatus);
                // Any result moves the model to 2, so later binds never start the automatic upload
                // again.
                model.setDataStatu(2);
                // Only status 1 counts as success. Any other value shows a toast with the error
                // message and marks the model failed.
                if(uploadStatus==1){
                    model.setServerUrl(pSavePath);//保存服务器地址
                    model.setId(uploadedRemoteId);
                    model.setSuccessfull(true);
                    model.setFail(false);
                }else{
                    ToastUtils.shortToast("图片上传失败:"+errorMsg);
                    model.setSuccessfull(false);
                    model.setFail(true);
                }
                // The full refresh rebinds every row, which redraws this one with its new marker
                // or retry button.
                notifyDataSetChanged();
            }
        };
        // Every bound view of the model reports here, so a retry on a rebuilt row still updates it.
        holder.mPhotoUiv.setmIOnUploadComplete(onUploadComplete);
        // Only a model still at 0 is uploaded. It is moved to 1 before the upload starts, so a
        // refresh caused by another row's callback does not start a second upload. Both the width
        // and the height are 75 dp, converted to pixels.
        if (model.getDataStatu()==0) {
            //本地图片
            model.setDataStatu(1);
             holder.mPhotoUiv.showUploadImg(model.getLocalPath(),
                    (int) CommonUtils.DpToPx(mContext,75), (int) CommonUtils.DpToPx(mContext,75),  0, onUploadComplete);
        }
    }

    @Override
    public int getItemCount() {
        return mLists == null ? 0 : mLists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        UploadImageView mPhotoUiv;
        RelativeLayout root;

        ViewHolder(View itemView) {
            super(itemView);
            root = (RelativeLayout) itemView.findViewById(R.id.rl_root);
            mPhotoUiv = (UploadImageView) itemView.findViewById(R.id.iv_photo);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(PicListModel model);
    }

}
