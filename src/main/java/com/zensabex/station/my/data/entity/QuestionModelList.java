/*
 * Holds one page of question-and-answer records with its paging numbers, and can build a fixed
 * sample list of such records. Each record is an inner QuestionModel, so a record can only be
 * created through an enclosing QuestionModelList instance, as the sample method does with its
 * implicit this. Accessors read and write plain fields with no checks.
 */
package com.zensabex.station.my.data.entity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class QuestionModelList {
    private int pageNo;
    private int count;
    private int tempSize;
    private int pageSize;
    /**
     * Starts as an empty ArrayList, so getList returns a usable list until setList replaces it,
     * and after setList(null) it returns null.
     */
    private List<QuestionModel> list=new ArrayList<>();

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTempSize() {
        return tempSize;
    }

    public void setTempSize(int tempSize) {
        this.tempSize = tempSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<QuestionModel> getList() {
        return list;
    }

    public void setList(List<QuestionModel> list) {
        this.list = list;
    }

    /**
     * Non-static, so every QuestionModel holds a reference to the QuestionModelList that created
     * it, and code outside this class needs an instance, as in outer.new QuestionModel().
     */
    public class QuestionModel{
        private String id;
        private String question;
        private String updateDate;
        private String replyContent;
        private String replyTime;
        /**
         * Defaults to an empty string, so getPic returns null only after setPic is given null; the
         * other fields stay null until set.
         */
        private String pic = "";

        public String getPic() {
            return pic;
        }

        public void setPic(String replyPic) {
            this.pic = replyPic;
        }



        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        /**
         * Accessor names differ from field names: the question add time is stored in updateDate,
         * the answer in replyContent and the answer time in replyTime, so a rename on either side
         * must keep these pairs in step.
         */
        public String getQuestionAddTime() {
            return updateDate;
        }

        public void setQuestionAddTime(String questionAddTime) {
            this.updateDate = questionAddTime;
        }

        public String getAnswer() {
            return replyContent;
        }

        public void setAnswer(String answer) {
            this.replyContent = answer;
        }

        public String getAnswerAddTime() {
            return replyTime;
        }

        public void setAnswerAddTime(String answerAddTime) {
            this.replyTime = answerAddTime;
        }
    }

    /**
     * Builds a new LinkedList of five fixed records on each call. Each record has its question,
     * question time, answer and answer time set, while id stays null and pic stays empty. The
     * method neither reads nor changes the list field.
     */
    public List<QuestionModel> getQuestionListDemoData(){
        List<QuestionModel> list=new LinkedList<>();
        QuestionModel questionModel=new QuestionModel();
        questionModel.setQuestion("为什么要治理尾气1");
        questionModel.setQuestionAddTime("2018-09-02");
        questionModel.setAnswer("尾气在直接危害人体健康的同时，还会对人类生活的环境产生深远影响。尾气中的二氧化硫具有强烈的刺激气味，达到一定浓度时容易导致“酸雨”的发生，造成土壤和水源酸化，影响农作物和森林的生长");
        questionModel.setAnswerAddTime("2018-09-03");
        list.add(questionModel);
        QuestionModel questionModel1=new QuestionModel();
        questionModel1.setQuestion("为什么要治理尾气2");
        questionModel1.setQuestionAddTime("2018-09-03");
        questionModel1.setAnswer("3尾气在直接危害人体健康的同时，还会对人类生活的环境产生深远影响。尾气中的二氧化硫具有强烈的刺激气味，达到一定浓度时容易导致“酸雨”的发生，造成土壤和水源酸化，影响农作物和森林的生长");
        questionModel1.setAnswerAddTime("2018-09-04");
        list.add(questionModel1);
        QuestionModel questionModel2=new QuestionModel();
        questionModel2.setQuestion("为什么要治理尾气3");
        questionModel2.setQuestionAddTime("2018-09-04");
        questionModel2.setAnswer("4尾气在直接危害人体健康的同时，还会对人类生活的环境产生深远影响。尾气中的二氧化硫具有强烈的刺激气味，达到一定浓度时容易导致“酸雨”的发生，造成土壤和水源酸化，影响农作物和森林的生长");
        questionModel2.setAnswerAddTime("2018-09-05");
        list.add(questionModel2);
        QuestionModel questionModel3=new QuestionModel();
        questionModel3.setQuestion("为什么要治理尾气4");
        questionModel3.setQuestionAddTime("2018-09-05");
        questionModel3.setAnswer("5尾气在直接危害人体健康的同时，还会对人类生活的环境产生深远影响。尾气中的二氧化硫具有强烈的刺激气味，达到一定浓度时容易导致“酸雨”的发生，造成土壤和水源酸化，影响农作物和森林的生长");
        questionModel3.setAnswerAddTime("2018-09-06");
        list.add(questionModel3);
        QuestionModel questionModel4=new QuestionModel();
        questionModel4.setQuestion("为什么要治理尾气5");
        questionModel4.setQuestionAddTime("2018-09-06");
        questionModel4.setAnswer("6尾气在直接危害人体健康的同时，还会对人类生活的环境产生深远影响。尾气中的二氧化硫具有强烈的刺激气味，达到一定浓度时容易导致“酸雨”的发生，造成土壤和水源酸化，影响农作物和森林的生长");
        questionModel4.setAnswerAddTime("2018-09-07");
        list.add(questionModel4);
        return list;
    }
}
