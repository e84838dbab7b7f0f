/*
 * Shows a list of picked attachment pictures, uploads each one through the attachment presenter,
 * and records the upload result on the picture's model. setData hands in the list that the adapter
 * both shows and changes, and the delete button removes entries from that same list. A model's
 * data status moves from 0 to 1 when onBindViewHolder starts its upload, and from 1 to 2 when the
 * completion callback stores the result. The callback also sets the success or fail flags and
 * redraws every row.
 */
package com.zensabex.station.my.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.BitmapUtil;
import com.zensabex.huanping.common.utils.CommonUtils;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.view.ImageView.IDoUploadImageCallBack;
import com.zensabex.huanping.common.view.ImageView.IOnUploadComplete;
import com.zensabex.huanping.common.view.ImageView.IUploadImage;
import com.zensabex.huanping.common.view.ImageView.UploadImageView;
import com.zensabex.station.my.R;
import com.zensabex.station.my.contract.AddAttachmentContract;
import com.zensabex.station.my.data.entity.PicListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加附件图片并上传
 */
public class AddPicAdapter extends RecyclerView.Adapter<AddPicAdapter.ViewHolder> {
    private List<PicListModel> mLists;
    private OnItemClickListener mItemClickListener;
    private Context mContext;
    /**
     * 添加附件Presenter
     */
    private AddAttachmentContract.AddAttachmentPresenter mAddOrderEvaluatePresenter;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public AddPicAdapter(Context context, AddAttachmentContract.AddAttachmentPresenter pAddOrderEvaluatePresenter) {
        this.mContext = context;
        this.mAddOrderEvaluatePresenter = pAddOrderEvaluatePresenter;
    }

    public void setData(List<PicListModel> list) {
        mLists = list;
        notifyDataSetChanged();
    }

    public List<PicListModel> getData() {
        // When no data was set, this returns a new empty list instead of null, so adding to that
        // list does not change what the adapter shows.
        return mLists == null ? new ArrayList<PicListModel>() : mLists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_pic, null, false));
        // Turning off recycling keeps RecyclerView from handing this holder, and the upload view
        // state inside it, to another position.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final PicListModel model = mLists.get(position);
        holder.root.setTag(model);
        // The row is reset to the placeholder first, and the bitmap set below replaces it only
        // when one loads.
        holder.mPhotoUiv.iv.setImageResource(R.drawable.search_type_pw_shape);
        holder.mPhotoUiv.successImg.setVisibility(model.isSuccessfull() ? View.VISIBLE : View.GONE);
        holder.mPhotoUiv.deleteLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLists.remove(position);
                notifyDataSetChanged();
            }
        });
        holder.mPhotoUiv.iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Bitmap b = null;
        // Successful rows show the local file as a thumbnail. Failed rows do so only when a local
        // path exists, and they also show the retry button and hide the success mark. Rows whose
        // upload is still running keep the placeholder.
        if (model.isSuccessfull()) {
            b = BitmapUtil.getSmallBitmap(model.getLocalPath());
            if (b != null)
                holder.mPhotoUiv.iv.setImageBitmap(b);
        } else if (model.isFail()) {
            if (!TextUtils.isEmpty(model.getLocalPath())) {
                b = BitmapUtil.getSmallBitmap(model.getLocalPath());
                if (b != null)
                    holder.mPhotoUiv.iv.setImageBitmap(b);
            }
            holder.mPhotoUiv.retryBtn.setVisibility(View.VISIBLE);
            holder.mPhotoUiv.successImg.setVisibility(View.GONE);
        }
        //上传图片
        holder.mPhotoUiv.setiUploadImage(new IUploadImage() {
            @Override
            public void upLoadPicGlobal(IDoUploadImageCallBack doUploadImageCallBack) {
                // Uploads the file at the model's local path under the current user id, with an
                // empty first argument.
                mAddOrderEvaluatePresenter.addAttachment("", UserSP.getUserId(), model.getLocalPath(), doUploadImageCallBack);
            }
        });
        final IOnUploadComplete onUploadComplete = new IOnUploadComplete() {
            @Override
            public void onItemUploaded(int position, int uploadStatus, String uploadedRemoteId, String errorMsg, String pSavePath) {
                holder.mPhotoUiv.setImagestatus(uploadStatus);
                // Status 2 marks the upload as finished whatever the result, so later binds never
                // start it again.
                model.setDataStatu(2);
                // Only an upload status of 1 counts as success, and then the returned path and
                // remote id are stored on the model. Any other status shows a toast with the error
                // message and marks the model failed.
                if (uploadStatus == 1) {
                    model.setServerUrl(pSavePath);
                    model.setId(uploadedRemoteId);
                    model.setSuccessfull(true);
                    model.setFail(false);
                } else {
                    ToastUtils.shortToast("图片上传失败:" + errorMsg);
                    model.setSuccessfull(false);
                    model.setFail(true);
                }
                // Redraws every row so the success mark or retry button matches the new flags.
                notifyDataSetChanged();
            }
        };
        // Every bound view of the model reports here, so a retry on a rebuilt row still updates it.
        holder.mPhotoUiv.setmIOnUploadComplete(onUploadComplete);
        // Only a model still at status 0 starts an upload, so rebinding the same model does not
        // upload it twice. The thumbnail is requested at 75dp square, converted to pixels for this
        // context.
        if (model.getDataStatu() == 0) {
            model.setDataStatu(1);
            holder.mPhotoUiv.showUploadImg(model.getLocalPath(), (int) CommonUtils.DpToPx(mContext, 75.0F), (int) CommonUtils.DpToPx(mContext, 75.0F), 0, onUploadComplete);
        }
    }

    @Override
    public int getItemCount() {
        return mLists == null ? 0 : mLists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout root;
        UploadImageView mPhotoUiv;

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
