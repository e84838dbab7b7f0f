package com.zensabex.station.my.data.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's feedback, each with the answer it got.
 */
public class FeedbackModelList {
    private int pageNo;

    /**
     * Starts empty, so an object built without setting the list gives an empty list rather than
     * null.
     */
    private List<FeedbackModel> list = new ArrayList<>();

    public int getPageNo() {
        return pageNo;
    }

    public List<FeedbackModel> getList() {
        return list;
    }

    /**
     * Stored under the same names as a question (QuestionModelList.QuestionModel): the feedback
     * in question, its time in updateDate, the answer in replyContent and replyTime.
     */
    public static class FeedbackModel {
        private String question;
        private String updateDate;
        private String project;
        private String replyContent;
        private String replyTime;
        /**
         * Defaults to an empty string, so reading it never gives null unless null is set.
         */
        private String pic = "";

        public String getQuestion() {
            return question;
        }

        public String getQuestionAddTime() {
            return updateDate;
        }

        public String getProject() {
            return project;
        }

        public String getAnswer() {
            return replyContent;
        }

        public String getAnswerAddTime() {
            return replyTime;
        }

        public String getPic() {
            return pic;
        }
    }
}
