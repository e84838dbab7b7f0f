/*
 * Tracks which tasks and item categories should show a red-dot marker, held in one shared instance
 * created on first use. dealTopLVList turns each Message into a TaskTopBean by splitting its
 * comma-separated one-level and two-level item codes, and appends it to taskRedList.
 * isHaveRedPoint searches those beans for a matching code pair. getTaskUnReadMsgByTaskId counts
 * the entries of listRelatedMsgs that carry a given task id.
 */
package com.zensabex.huanping.component.factory.utils;

import android.text.TextUtils;

import com.zensabex.huanping.component.factory.model.db.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * @describe 任务红点工具类
 */
public class TaskRedPointUtils {
    /**
     * 私有
     */
    private TaskRedPointUtils() {
    }

    /**
     * 静态内部类实例化
     */
    private static class SingletonHolder {
        /**
         * The holder class is initialized only when getInstance first reads it, so the instance is
         * created lazily and exactly once, with thread safety from JVM class initialization.
         */
        private static final TaskRedPointUtils instance = new TaskRedPointUtils();
    }

    /**
     * 获取当前实例
     */
    public static TaskRedPointUtils getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 红点实例
     */
    private List<Message> listRelatedMsgs = new ArrayList<>();
    /**
     * Reassigned for every message in dealTopLVList; after a run it refers to the last bean built.
     */
    private TaskTopBean topBean;
    /**
     * dealTopLVList appends here without clearing first, so calling it twice with the same
     * messages leaves duplicate beans.
     */
    private List<TaskTopBean> taskRedList = new ArrayList<>();

    /**
     * 返回查询的结果
     */
    public interface IQueryOk {
        void queryOk();
    }

    /**
     * 返回消息红点
     */
    public interface IMsgNumByTaskNum {
        void getUnRedMsgNum(int num);
    }


    /**
     * 处理一级和二级item对应的taskId集合
     */
    private void dealTopLVList(List<Message> list) {
        // Each message yields one bean, even when both of its code strings are empty; that bean
        // then matches no lookup.
        for (int i = 0, len = list.size(); i < len; i++) {
            Message bean = list.get(i);
            topBean = new TaskTopBean();
            topBean.setTaskId(bean.getTaskId());
            // A null result (empty or null string) leaves the bean's one-level list null, and
            // isHaveRedPoint skips null lists.
            List<String> listOneItem = dealStringToList(bean.getItemCodeOneLevel());
            if (listOneItem != null)
                topBean.setItemCodeOneLevel(listOneItem);
            if (bean.getItemCodeTwoLevel() != null) {
                List<String> listTwoItem = dealStringToList(bean.getItemCodeTwoLevel());
                if (listTwoItem != null)
                    topBean.setItemCodelTwoLevel(listTwoItem);
            }
            taskRedList.add(topBean);
        }
    }

    /**
     * 处理一级或二级字段转集合
     */
    private List<String> dealStringToList(String str) {
        if (!TextUtils.isEmpty(str)) {
            // For example, "A,B" gives [A, B], and "A,B," also gives [A, B] because split drops
            // trailing empty parts; spaces are kept, so "A, B" gives [A, " B"].
            String[] strArray = str.split(",");
            // The list is fixed-size and backed by the array, so callers cannot add to or remove
            // from it.
            List<String> list = Arrays.asList(strArray);
            return list;
        } else
            return null;

    }

    /**
     * 根据taskId获取消息条数
     */
    public int getTaskUnReadMsgByTaskId(String taskId) {
        // Returns 0 when listRelatedMsgs is empty; otherwise taskId must be non-null, because
        // equals is called on it.
        int count = 0;
        for (Message bean : listRelatedMsgs) {
            if (listRelatedMsgs != null && taskId.equals(bean.getTaskId())) {
                count++;
            }
        }
        return count;
    }

    /**
     * 根据一级 二级itemCode判断是否有红点
     */
    public boolean isHaveRedPoint(String itemCodeOneLevel, String itemCodelTwoLevel) {
        boolean isHaveRedPoint = false;
        // An empty one-level code never has a red dot, whatever the two-level code is.
        if (TextUtils.isEmpty(itemCodeOneLevel))
            return false;
        if (taskRedList == null)
            return false;
        //有一级 没有二级选择 那么判断条件为包含一级 二级为空
        if (!TextUtils.isEmpty(itemCodeOneLevel) && TextUtils.isEmpty(itemCodelTwoLevel)) {
            for (TaskTopBean leftBean : taskRedList) {
                List<String> list = leftBean.getItemCodeOneLevel();
                if (list != null && list.contains(itemCodeOneLevel)) {
                    isHaveRedPoint = true;
                    break;
                }
            }
        } else {
            //同时有一级二级选择  判断条件为 一级 二级都包含
            for (TaskTopBean leftBean : taskRedList) {
                // Both lists must be present and each must contain its code. For example, a bean
                // with one-level [A] and two-level [X, Y] matches (A, Y) but not (A, Z), and a
                // bean with a null two-level list never matches here.
                if (leftBean.getItemCodeOneLevel() != null && leftBean.getItemCodelTwoLevel() != null
                        && leftBean.getItemCodeOneLevel().contains(itemCodeOneLevel) && leftBean.getItemCodelTwoLevel().contains(itemCodelTwoLevel)) {
                    isHaveRedPoint = true;
                    break;
                }
            }
        }
        return isHaveRedPoint;
    }
}
