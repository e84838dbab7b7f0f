/*
 * Shows feedback entries with the question, the answer, both times, the project, and a nine-grid
 * of attached pictures built from the model's comma-separated picture string. Row clicks go to the
 * listener passed to the constructor. Picture clicks pass through the grid to a separate listener
 * set with setmOnPicItemClickListener. That listener may be set or replaced after construction,
 * because the grid callback reads the field at click time.
 */
package com.zensabex.station.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.station.main.utils.CustomImageView;
import com.zensabex.station.main.utils.Image;
import com.zensabex.station.main.utils.NineGridlayout;
import com.zensabex.station.my.R;
import com.zensabex.station.my.data.entity.FeedbackModelList;

import java.util.ArrayList;
import java.util.List;

public class FeedbackListAdapter extends RecyclerView.Adapter<FeedbackListAdapter.StationViewHolder> {
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private List<FeedbackModelList.FeedbackModel> mLists;

    /**
     * @return 图片点击监听事件
     */
    public NineGridlayout.OnItemClickListener getmOnPicItemClickListener() {
        return mOnPicItemClickListener;
    }

    /**
     * 设置图片点击监听事件
     */
    public void setmOnPicItemClickListener(NineGridlayout.OnItemClickListener pOnItemClickListener) {
        this.mOnPicItemClickListener = pOnItemClickListener;
    }

    /**
     * This field is read on every picture click, so changing it applies to rows that are already
     * bound.
     */
    private NineGridlayout.OnItemClickListener mOnPicItemClickListener;

    public FeedbackListAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setData(List<FeedbackModelList.FeedbackModel> list) {
        mLists = list;
        notifyDataSetChanged();
    }

    public List<FeedbackModelList.FeedbackModel> getData() {
        // When no data was set, this returns a new empty list instead of null.
        return mLists == null ? new ArrayList<FeedbackModelList.FeedbackModel>() : mLists;
    }

    @Override
    public StationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback, parent, false));
    }

    @Override
    public void onBindViewHolder(StationViewHolder holder, final int position) {
        final FeedbackModelList.FeedbackModel model = mLists.get(position);
        holder.root.setTag(model);
        holder.questionTv.setText(model.getQuestion());
        // A null or empty answer shows the no-reply text instead.
        holder.answerTv.setText(TextUtils.isEmpty(model.getAnswer()) ? "暂时无人回复。" : model.getAnswer());
        holder.questionAddTimeTv.setText(model.getQuestionAddTime());
        holder.answerAddTimeTv.setText(model.getAnswerAddTime());
        holder.feedbackProjectTv.setText(model.getProject());
        // The picture string is split on commas, and any piece of 10 characters or fewer is
        // dropped, including the empty piece from a trailing comma. For example,
        // "abc,/upload/pic_0001.jpg" keeps only the second piece, which has 20 characters. Each
        // kept piece becomes a 640 by 640 image.
        String[] pics = model.getPic().split(",");
        ArrayList<Image> images = new ArrayList<>();
        for (int i = 0; i < pics.length; i++) {
            if (pics[i].length() > 10) {
                images.add(new Image(pics[i], 640, 640));
            }
        }
        holder.ivMore.setImagesData(images);
        holder.root.setOnClickListener(view -> {
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(model);
        });
        // Forwards a grid picture click with the tapped view and the full image list. The click is
        // dropped while no picture listener is set.
        holder.ivMore.setmOnItemClickListener(new NineGridlayout.OnItemClickListener() {
            @Override
            public void onItemClick(CustomImageView pCustomImageView, List<Image> pList) {
                if (mOnPicItemClickListener != null)
                    mOnPicItemClickListener.onItemClick(pCustomImageView, pList);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLists == null ? 0 : mLists.size();
    }

    class StationViewHolder extends RecyclerView.ViewHolder {
        LinearLayout root;
        TextView questionTv, answerTv, questionAddTimeTv, answerAddTimeTv, feedbackProjectTv;
        public NineGridlayout ivMore;

        StationViewHolder(View itemView) {
            super(itemView);
            root = (LinearLayout) itemView.findViewById(R.id.rl_root);
            questionTv = (TextView) itemView.findViewById(R.id.tv_question);
            questionAddTimeTv = (TextView) itemView.findViewById(R.id.tv_question_add_time);
            answerTv = (TextView) itemView.findViewById(R.id.tv_answer);
            answerAddTimeTv = (TextView) itemView.findViewById(R.id.tv_answer_time);
            feedbackProjectTv = (TextView) itemView.findViewById(R.id.tv_project);
            // The grid's view id comes from the main module's R class, not from this module's R
            // class.
            ivMore = (NineGridlayout) itemView.findViewById(com.zensabex.station.main.R.id.iv_ngrid_layout);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(FeedbackModelList.FeedbackModel model);
    }
}
