/*
 * Turns an incoming notice into an in-app Alerter banner and, when the banner is tapped, uses
 * ARouter to open either a chat screen or a task screen. showAlert parses the notice's numeric
 * content type and shows the banner only for codes that isShowNotification accepts. The click
 * listener then picks the route with isSkip (chat codes) or isTaskSkip (task codes 45 to 53).
 * Those two sets do not overlap, and together they equal exactly the set isShowNotification
 * accepts. Changing one range therefore needs matching changes in the other predicates.
 */
package com.zensabex.huanping.common.model.notice;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tapadoo.alerter.Alerter;

public class AlerterBusiness {

    /**
     * True for the union of the isSkip chat codes and the isTaskSkip task codes; for example 44
     * and 54 both return false, so no banner appears for them.
     */
    private static boolean isShowNotification(int NoticeNum) {
        if (NoticeNum == 1 || NoticeNum == 3 || NoticeNum == 4 || NoticeNum >= 21 && NoticeNum <= 24 || NoticeNum == 26 || NoticeNum == 42  || NoticeNum == 43 || NoticeNum >= 45 && NoticeNum <= 53 || NoticeNum >= 60 && NoticeNum <= 69) {
            return true;
        }
        return false;
    }

    /**
     * Codes that open the IM message screen on tap: 1, 3, 4, 21 to 24, 26, 42, 43 and 60 to 69.
     */
    private static boolean isSkip(int noticeNum) {
        return noticeNum == 1 || noticeNum == 3 || noticeNum == 4 || noticeNum == 26 || noticeNum == 42 || noticeNum == 43 || noticeNum >= 21 && noticeNum <= 24 || noticeNum >= 60 && noticeNum <= 69;
    }


    /**
     * Task codes 45 through 53 inclusive, disjoint from every code in isSkip.
     */
    private static boolean isTaskSkip(int noticeNum) {
        return noticeNum >= 45 && noticeNum <= 53;
    }

    public static void showAlert(final Context context, final ImNoticeModel model, Alerter alerter) {

        final String contentTypeNum = model.getContentType();
        // Integer.parseInt throws NumberFormatException for a null or non-numeric content type, so
        // the notice must carry a plain integer code.
        final int noticeNum = Integer.parseInt(contentTypeNum);
        if (isShowNotification(noticeNum)) {

            ImNoticeContentModel content = model.getContent();
            String title = content.getTitle();
            String messageStr = content.getContent();

            if (isSkip(noticeNum)) {
                if (model.getIsGroup().equals("1")) {
                    if (model.getList() != null) {
                        Postcard postcard = ARouter.getInstance().build("/im/MessageActivity");
                        LogisticsCenter.completion(postcard);
                        Class<?> destination = postcard.getDestination();
                        Intent intent = new Intent(context, destination);
                        Bundle data = new Bundle();
                        data.putString("KEY_RECEIVER_IS_GROUP", "2");
                        data.putString("KEY_RECEIVER_ID", model.getOrganizeId());
                        data.putString("KEY_CHAT_TITLE", "");
                        data.putParcelable("KEY_RECEIVER_WRAPPER", new ObtainMembersList(model.getList(), model.isLeader()));
                        intent.putExtras(data);
                        PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    }
                }
            } else if (isTaskSkip(noticeNum) && model.getTaskId() != null && model.getChatContentType() != null) {
                Postcard postcard = ARouter.getInstance().build("/task/TaskActivity");
                LogisticsCenter.completion(postcard);
                Class<?> destination = postcard.getDestination();
                Intent intent = new Intent(context, destination);
                Bundle data = new Bundle();
                data.putString("id", model.getTaskId());
                data.putString("type", model.getChatContentType());
                Log.e("TAG", "id---" + model.getTaskId() + "  type---" + model.getChatContentType());
                intent.putExtras(data);
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            }

            // The banner shows the notice title and text for 10000 ms unless it is swiped away. It
            // is built for every accepted code, even when the tap handler below finds no route to
            // follow.
            alerter.setTitle(title)
                    .setText(messageStr)
                    .setIconColorFilter(Color.BLUE)
                    .setBackgroundColorInt(Color.GRAY)
                    .enableSwipeToDismiss()
                    .setDuration(10000)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hides the banner before any navigation, so a tap always dismisses
                            // it, whether or not a route matches.
                            Alerter.hide();
                            // For chat codes, equals is called on the result of getIsGroup, so
                            // isGroup must be non-null for these notices; only the value "1"
                            // counts as a group.
                            if (isSkip(noticeNum)) {
                                Postcard postcard = ARouter.getInstance().build("/im/MessageActivity");
                                // group chat message
                                if (model.getIsGroup().equals("1")) {
                                    // Group notices navigate only when a member list is present;
                                    // with a null list the tap just hides the banner. A group is
                                    // sent with receiver flag "2", the organize id as receiver,
                                    // and the members wrapped in an ObtainMembersList parcel.
                                    if (model.getList() != null) {
                                        postcard.withString("KEY_RECEIVER_IS_GROUP", "2")
                                                .withString("KEY_RECEIVER_ID", model.getOrganizeId())
                                                .withString("KEY_CHAT_TITLE", "")
                                                .withParcelable("KEY_RECEIVER_WRAPPER", new ObtainMembersList(model.getList(), model.isLeader()))
                                                .navigation();
                                    }
                                } else if (contentTypeNum.equals("60")) {
                                    // Among non-group chat codes only 60 navigates, opening a
                                    // one-to-one chat flagged "1" with the sender's id and the
                                    // sender's name as title. Any other non-group chat code only
                                    // hides the banner.
                                    postcard.withString("KEY_RECEIVER_IS_GROUP", "1")
                                            .withString("KEY_RECEIVER_ID", model.getSenderId())
                                            .withString("KEY_CHAT_TITLE", model.getSenderName())
                                            .navigation();
                                }

                            } else if (isTaskSkip(noticeNum) && model.getTaskId() != null && model.getChatContentType() != null) {
                                // This route runs only when both taskId and chatContentType are
                                // present; they are passed as the "id" and "type" extras.
                                ARouter.getInstance().build("/task/TaskActivity")
                                        .withString("id", model.getTaskId())
                                        .withString("type", model.getChatContentType())
                                        .navigation();

                            }
                        }
                    }).show();


        }
    }

}
