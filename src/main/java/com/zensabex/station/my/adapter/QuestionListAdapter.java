/*
 * Shows question-and-answer items, each with its question, its answer or a placeholder when
 * unanswered, both timestamps and a nine-grid of attached pictures. The picture field is a
 * comma-separated string that onBindViewHolder turns into Image entries for the NineGridlayout. A
 * tap on a row goes to the listener given to the constructor. A tap on a grid picture is forwarded
 * to a separately set grid listener, which is read at tap time.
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
import com.zensabex.station.my.data.entity.QuestionModelList;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题列表adapter
 */

public class QuestionListAdapter extends RecyclerView.Adapter<QuestionListAdapter.StationViewHolder> {
    private Context mContext;
    private List<QuestionModelList.QuestionModel> mLists;
    private OnItemClickListener mOnItemClickListener;


    /**
     * Optional: while it is null, picture taps do nothing. It can be set at any time, because the
     * per-row relay reads it on each tap.
     */
    private NineGridlayout.OnItemClickListener mOnPicItemClickListener;

    public NineGridlayout.OnItemClickListener getmOnPicItemClickListener() {
        return mOnPicItemClickListener;
    }

    public void setmOnPicItemClickListener(NineGridlayout.OnItemClickListener mOnPicItemClickListener) {
        this.mOnPicItemClickListener = mOnPicItemClickListener;
    }

    public QuestionListAdapter(Context context, OnItemClickListener onItemClickListener) {
        mContext = context;
        mOnItemClickListener = onItemClickListener;
    }

    public void setData(List<QuestionModelList.QuestionModel> list) {
        mLists = list;
        notifyDataSetChanged();
    }

    public List<QuestionModelList.QuestionModel> getData() {
        return mLists == null ? new ArrayList<QuestionModelList.QuestionModel>() : mLists;
    }

    @Override
    public StationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question, parent, false);
        return new StationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StationViewHolder holder, final int position) {
        final QuestionModelList.QuestionModel model = mLists.get(position);
        holder.root.setTag(model);
        holder.questionTv.setText(model.getQuestion());//问题

        // TextUtils.isEmpty treats null and "" alike, so both show the placeholder text.
        holder.answerTv.setText(TextUtils.isEmpty(model.getAnswer()) ? "暂时无人解答。" : model.getAnswer());//回答
        holder.questionAddTimeTv.setText(model.getQuestionAddTime());//问题提问时间
        holder.answerAddTimeTv.setText(model.getAnswerAddTime());//回答时间

        //图片显示九宫格
        String[] picList = model.getPic().split(",");
        ArrayList<Image> imageList = new ArrayList<>();
        for (int i = 0; i < picList.length; i++) {
            if (picList[i].length() > 10) {
                Image imageTwo = new Image(picList[i], 640, 640);
                imageList.add(imageTwo);
            }

        }

        // Visibility is set in both branches because holders are reused and may have been shown or
        // hidden by an earlier row.
        if (imageList.size() > 0) {
            holder.ivMore.setVisibility(View.VISIBLE);
            holder.ivMore.setImagesData(imageList);
        } else {
            holder.ivMore.setVisibility(View.GONE);
        }


        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(model);
                }
            }
        });

        // A new relay is attached on every bind. It passes the tapped view and whatever list the
        // grid provides to the picture listener the adapter holds at that moment.
        holder.ivMore.setmOnItemClickListener(new NineGridlayout.OnItemClickListener() {
            @Override
            public void onItemClick(CustomImageView customImageView, List<Image> list) {

                if (mOnPicItemClickListener != null) {
                    mOnPicItemClickListener.onItemClick(customImageView, list);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return mLists == null ? 0 : mLists.size();
    }

    class StationViewHolder extends RecyclerView.ViewHolder {
        LinearLayout root;
        TextView questionTv;//问题
        TextView answerTv;//回答
        TextView questionAddTimeTv;//问题提问时间
        TextView answerAddTimeTv;//回复时间

        public NineGridlayout ivMore;//图片显示九宫格

        StationViewHolder(View itemView) {
            super(itemView);
            root = (LinearLayout) itemView.findViewById(R.id.rl_root);
            questionTv = (TextView) itemView.findViewById(R.id.tv_question);
            questionAddTimeTv = (TextView) itemView.findViewById(R.id.tv_question_add_time);
            answerTv = (TextView) itemView.findViewById(R.id.tv_answer);
            answerAddTimeTv = (TextView) itemView.findViewById(R.id.tv_answer_time);
            // This id comes from the main module's R class, so item_question must contain a
            // NineGridlayout with that id.
            ivMore = (NineGridlayout) itemView.findViewById(com.zensabex.station.main.R.id.iv_ngrid_layout);
        }
    }

    /**
     * Called with the question model of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(QuestionModelList.QuestionModel model);
    }

}
