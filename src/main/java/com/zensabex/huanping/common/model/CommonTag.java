/*
 * Gathers shared constants for chat, messages, notices and tasks: string codes, int view types,
 * flags and display text, all as public static final fields, so no instance is needed. Being
 * compile-time constants, their values are copied into each class that reads them, so changing one
 * means rebuilding every user. Many values repeat across groups ("0", "1", "3", "4"), so a value
 * alone doesn't say which group it belongs to, and the field name carries that meaning. The
 * NOTICE_NO_n strings and NOTICE_INT_NO_n ints form two parallel sets covering 1 through 70.
 */
package com.zensabex.huanping.common.model;

public class CommonTag {

    // UTF-8编码
    public static final String UTF_8 = "utf-8";
    /**
     * As a date pattern, HH gives a 24-hour clock and minutes are the finest unit. With no
     * seconds, two times within the same minute format the same.
     */
    public static final String TIME_FORMAT = "yyyy/MM/dd HH:mm";
    /**
     * This is the same character that begins CHAT_AT_U_CONTENT.
     */
    public static final String AT_SYMBOL = "@";
    /**
     * Holds "0", the same text as MSG_IS_READ_0, so compare it only against the field it belongs
     * to.
     */
    public static final String HEART_BEAT_LAND_EQUIPTMENT = "0";// 上下线标识
    /**
     * "3" is also the value of NOTICE_NO_3 and SPECIAL_TYPE_NO_3.
     */
    public static final String HEART_BEAT_MSG_TYPE_3 = "3";

    /**
     * "4" equals NOTICE_NO_4 too. Types here are strings, so incoming values must be compared with
     * equals, not ==.
     */
    public static final String MSG_TYPE_4 = "4";            // 跟消息推送类型一致
    /**
     * Holds a key text, unlike the status values that follow it.
     */
    public static final String MESSAGE_RECEIPT = "isRead";  // 更新消息回执时间
    /**
     * Only "0" and "2" are named here; no read-status constant holds "1".
     */
    public static final String MSG_IS_READ_0= "0";          // 回执状态，未回执
    public static final String MSG_IS_READ_2 = "2";         // 回执状态：已回执

    /**
     * The two flags differ by one (0x2009 and 0x2008), so changing either must not make them
     * equal.
     */
    public static final int CHAT_TAG_AT = 0x2009;         // 被@的标志
    public static final int CHAT__TURN_DOWN = 0x2008;         // 撤回的标志

    /**
     * Modes 0, 1 and 2: each name's suffix repeats its value, so renumbering also means renaming.
     */
    public static final int CHAT_ALL_0 = 0;        // 接受所有消息
    public static final int CHAT_REPLY_1 = 1;      // 只接收回执消息
    public static final int CHAT_SYS_REPLY_2 = 2;  // 系统消息和回执消息

    /**
     * 200 and 300 are distinct, so the two values never match each other when compared.
     */
    public static final int DEFAULE_NOTIFICATION_ID = 200;
    public static final int DEFAULE_NOTIFICATION_AT = 300;

    /**
     * View types run from 1 to 7 with none at 0. Each left kind is odd and its right twin is one
     * higher, for example CHAT_LEFT_PIC 3 and CHAT_RIGHT_PIC 4. CHAT_CONTENT_NOTICE 7 has no side
     * pair.
     */
    public static final int CHAT_LEFT_TEXT = 1;   // 左文字
    public static final int CHAT_RIGHT_TEXT = 2;  // 右文字
    public static final int CHAT_LEFT_PIC = 3;    // 左图片
    public static final int CHAT_RIGHT_PIC = 4;   // 右图片
    public static final int CHAT_LEFT_AUDIO = 5;  // 左音频
    public static final int CHAT_RIGHT_AUDIO = 6; // 右音频
    public static final int CHAT_CONTENT_NOTICE = 7; // 通知

    /**
     * The trailing space is part of the value, so any text appended right after it stays
     * separated.
     */
    public static final String CHAT_AT_U_CONTENT = "@了你,请注意查看 ";
    /**
     * The square brackets are part of the text, as in NOTICE_SESSION_MSG below.
     */
    public static final String CHAT_AT_U_TITLE = "[有人@了你]";
    public static final String NOTICE_SESSION_MSG = "[通知消息]";

    // 关键字常量
    public static final String GROUP_CHAT_SYS = "sys";              // 群组协调长消息分组
    /**
     * These keys are all lowercase. String.equals is case-sensitive, so "Order" would not match
     * GROUP_CHAT_ORDER.
     */
    public static final String GROUP_CHAT_ORDER = "order";          // 长消息分组：订单消息
    public static final String GROUP_CHAT_POWER = "power";          // 任务分组
    public static final String GROUP_CHAT_FORWAEDER = "forwarder";  // 订单分组：运输消息
    public static final String GROUP_CHAT_TASK = "task";            // 长消息分组：任务消息
    public static final String GROUP_CHAT_NORMAL = "normal";        // 分组：普通消息

    /**
     * The mixed-case value "contactByOrganize" matches only when written exactly the same.
     */
    public static final String GROUP_DISTRIBUTION_CONTACT = "contact";              // 分组:查找成员
    public static final String GROUP_DISTRIBUTION_CONTACTBYORGANIZE = "contactByOrganize";                // 分组:根据组织结构查找成员

    /**
     * This is a key name, not a type value like the numeric strings above.
     */
    public static final String MSG_TYPE = "msgType";
    /**
     * A three-character label string; nothing in this class ties it to TASK_TAB_100.
     */
    public static final String TASK_OVER_99 = "99+";

    // 任务的类型
    public static final String SPECIAL_TYPE_NO_1 = "1";   // 司机
    /**
     * "2" and "3" are the same text as NOTICE_NO_2 and NOTICE_NO_3, so the surrounding context
     * must decide which meaning applies.
     */
    public static final String SPECIAL_TYPE_NO_2 = "2";   // 货主
    public static final String SPECIAL_TYPE_NO_3 = "3";   // 货东

    // 转换的int类型
    public static final int TASK_TAB_100 = 100;   // 100+标签的长度

    // 通知规则类型常量 (有draweble资源名称，和色值资源名称+放置资源文件名)
    // 和推送的推送消息规则一致
    public static final String NOTICE_ISGROUP_NO_1 = "1";           // 0:点对点 1:群组
    /**
     * Each NOTICE_NO_n holds the decimal text of NOTICE_INT_NO_n. For example, NOTICE_NO_12 is
     * "12" and NOTICE_INT_NO_12 is 12, so Integer.parseInt of one gives the other.
     */
    public static final String NOTICE_NO_1 = "1";       //运输单
    public static final String NOTICE_NO_2 = "2";       //车源单
    public static final String NOTICE_NO_3 = "3";       //运单
    public static final String NOTICE_NO_4 = "4";       //客户
    public static final String NOTICE_NO_5 = "5";       //车辆订单
    public static final String NOTICE_NO_6 = "6";       //产品
    public static final String NOTICE_NO_7 = "7";       //运费单
    public static final String NOTICE_NO_8 = "8";       //地址
    public static final String NOTICE_NO_9 = "9";       //专线包车
    public static final String NOTICE_NO_10 = "10";      //专线零担
    public static final String NOTICE_NO_11 = "11";      //车联网
    public static final String NOTICE_NO_12 = "12";      //成员角色
    public static final String NOTICE_NO_13 = "13";      //系统
    public static final String NOTICE_NO_14 = "14";      //在线货源接收
    public static final String NOTICE_NO_15 = "15";      //车源单撤单
    public static final String NOTICE_NO_16 = "16";      //客户车辆订单
    public static final String NOTICE_NO_17 = "17";      //客户货源单
    public static final String NOTICE_NO_18 = "18";      //专线拼车
    public static final String NOTICE_NO_19 = "19";      //车主车源单
    public static final String NOTICE_NO_20 = "20";      //客户车辆订单确认
    public static final String NOTICE_NO_21 = "21";      //客户车辆订单已通知服务商他的车辆已与运单关联
    public static final String NOTICE_NO_22 = "22";      //已对运输单到件
    public static final String NOTICE_NO_23 = "23";      //已对运输单分拣
    public static final String NOTICE_NO_24 = "24";      //已对运输单转车
    public static final String NOTICE_NO_25 = "25";      //已对运输单装车
    public static final String NOTICE_NO_26 = "26";      //已对运输单发货
    public static final String NOTICE_NO_27 = "27";      //已对运输单在途
    public static final String NOTICE_NO_28 = "28";      //已对运输单垫货签收
    public static final String NOTICE_NO_29 = "29";      //已对运输单签收
    /**
     * String codes run from 1 to 70 with no gaps, so a range check from 1 to 70 covers every
     * defined notice.
     */
    public static final String NOTICE_NO_30 = "30";      //运单已关联或未分配配载
    public static final String NOTICE_NO_31 = "31";      //运输单开单时已金额比对成功
    public static final String NOTICE_NO_32 = "32";      //预约单预约消息
    public static final String NOTICE_NO_33 = "33";      //日常变更，通知单变更消息
    public static final String NOTICE_NO_34 = "34";      //统一信息发布
    public static final String NOTICE_NO_35 = "35";      //巡检动态位置消息推送
    public static final String NOTICE_NO_36 = "36";      //进门时间提醒
    public static final String NOTICE_NO_37 = "37";      //作业开始时间提醒
    public static final String NOTICE_NO_38 = "38";      //作业结束时间提醒
    public static final String NOTICE_NO_39 = "39";      //出门时间提醒
    public static final String NOTICE_NO_40 = "40";      //卸货时间提醒提醒
    public static final String NOTICE_NO_41 = "41";      //车辆登录拨打警务
    public static final String NOTICE_NO_42 = "42";      //车辆下线
    public static final String NOTICE_NO_43 = "43";      //大客户预约单消息
    public static final String NOTICE_NO_44 = "44";      //上下车打卡 到站或者出发
    public static final String NOTICE_NO_45 = "45";      //任务状态变更推送
    public static final String NOTICE_NO_46 = "46";      //电子围栏
    public static final String NOTICE_NO_47 = "47";      //任务表中服务商的车辆改变通知
    public static final String NOTICE_NO_48 = "48";      //回单作废
    public static final String NOTICE_NO_49 = "49";      //运输单重报
    public static final String NOTICE_NO_50 = "50";      //运输单发货已出门
    public static final String NOTICE_NO_51 = "51";      //收货已进门
    public static final String NOTICE_NO_52 = "52";      //手动即时配拒单给服务商
    public static final String NOTICE_NO_53 = "53";      //抛单
    public static final String NOTICE_NO_54 = "54";      //抛单确认
    public static final String NOTICE_NO_55 = "55";      //抛单拒绝
    public static final String NOTICE_NO_56 = "56";      //发单

    /**
     * Codes 57 to 70 carry on the same run. A code added after 70 needs both a string here and an
     * int twin below to keep the two sets in step.
     */
    public static final String NOTICE_NO_57 = "57";      //运输单作废
    public static final String NOTICE_NO_58 = "58";      //外配作废配载单
    public static final String NOTICE_NO_59 = "59";      //外配改签配载单
    public static final String NOTICE_NO_60 = "60";      //本厂改签配载单
    public static final String NOTICE_NO_61 = "61";      //本厂作废配载单
    public static final String NOTICE_NO_62 = "62";      //货物即时转运
    public static final String NOTICE_NO_63 = "63";      //手动配载车货运输
    public static final String NOTICE_NO_64 = "64";      //减少运输单货物数量
    public static final String NOTICE_NO_65 = "65";      //参与人加入群聊
    public static final String NOTICE_NO_66 = "66";      //参与人退出群聊
    public static final String NOTICE_NO_67 = "67";      //运输单来车改签
    public static final String NOTICE_NO_68 = "68";      //中转表状态改成在途给收货站点
    public static final String NOTICE_NO_69 = "69";      //货主金额比对通知
    /**
     * This is the last string code; it pairs with NOTICE_INT_NO_70 at the end of the class.
     */
    public static final String NOTICE_NO_70 = "70";      //运单重报后修改状态

    /**
     * Int twins of the string codes, with the same numbers 1 to 70. Each is a compile-time
     * constant, so it can serve directly as a case label in an int switch.
     */
    public static final int NOTICE_INT_NO_1 = 1;       //运输单
    public static final int NOTICE_INT_NO_2 = 2;       //车源单
    public static final int NOTICE_INT_NO_3 = 3;       //运单
    public static final int NOTICE_INT_NO_4 = 4;       //客户
    public static final int NOTICE_INT_NO_5 = 5;       //车辆订单
    public static final int NOTICE_INT_NO_6 = 6;       //产品
    public static final int NOTICE_INT_NO_7 = 7;       //运费单
    public static final int NOTICE_INT_NO_8 = 8;       //地址
    public static final int NOTICE_INT_NO_9 = 9;       //专线包车
    public static final int NOTICE_INT_NO_10 = 10;      //专线零担
    public static final int NOTICE_INT_NO_11 = 11;      //车联网
    public static final int NOTICE_INT_NO_12 = 12;      //成员角色
    public static final int NOTICE_INT_NO_13 = 13;      //系统
    public static final int NOTICE_INT_NO_14 = 14;      //在线货源接收
    public static final int NOTICE_INT_NO_15 = 15;      //车源单接收
    public static final int NOTICE_INT_NO_16 = 16;      //客户车辆订单
    public static final int NOTICE_INT_NO_17 = 17;      //客户货源单
    public static final int NOTICE_INT_NO_18 = 18;      //专线拼车
    public static final int NOTICE_INT_NO_19 = 19;      //车主车源单
    public static final int NOTICE_INT_NO_20 = 20;      //客户车辆订单确认
    public static final int NOTICE_INT_NO_21 = 21;      //客户车辆订单已通知服务商他的车辆已与运单关联
    public static final int NOTICE_INT_NO_22 = 22;      //已对运输单到件
    public static final int NOTICE_INT_NO_23 = 23;      //已对运输单分拣
    public static final int NOTICE_INT_NO_24 = 24;      //已对运输单转车
    public static final int NOTICE_INT_NO_25 = 25;      //已对运输单装车
    public static final int NOTICE_INT_NO_26 = 26;      //已对运输单发货
    public static final int NOTICE_INT_NO_27 = 27;      //已对运输单在途
    public static final int NOTICE_INT_NO_28 = 28;      //已对运输单垫货签收
    public static final int NOTICE_INT_NO_29 = 29;      //已对运输单签收
    public static final int NOTICE_INT_NO_30 = 30;      //运单已关联或未分配配载
    public static final int NOTICE_INT_NO_31 = 31;      //运输单开单时已金额比对成功
    public static final int NOTICE_INT_NO_32 = 32;      //预约单预约消息
    /**
     * Values climb by one with the suffix, so NOTICE_INT_NO_n always equals n throughout this set.
     */
    public static final int NOTICE_INT_NO_33 = 33;      //日常变更，通知单变更消息
    public static final int NOTICE_INT_NO_34 = 34;      //统一信息发布
    public static final int NOTICE_INT_NO_35 = 35;      //巡检动态位置消息推送
    public static final int NOTICE_INT_NO_36 = 36;      //进门时间提醒
    public static final int NOTICE_INT_NO_37 = 37;      //作业开始时间提醒
    public static final int NOTICE_INT_NO_38 = 38;      //作业结束时间提醒
    public static final int NOTICE_INT_NO_39 = 39;      //出门时间提醒
    public static final int NOTICE_INT_NO_40 = 40;      //卸货时间提醒提醒
    public static final int NOTICE_INT_NO_41 = 41;      //车辆登录拨打警务
    public static final int NOTICE_INT_NO_42 = 42;      //车辆下线
    public static final int NOTICE_INT_NO_43 = 43;      //大客户预约单消息
    public static final int NOTICE_INT_NO_44 = 44;      //上下车打卡 到站或者出发
    public static final int NOTICE_INT_NO_45 = 45;      //任务状态变更推送
    public static final int NOTICE_INT_NO_46 = 46;      //电子围栏
    public static final int NOTICE_INT_NO_47 = 47;      //任务表中服务商的车辆改变通知
    public static final int NOTICE_INT_NO_48 = 48;      //回单作废
    public static final int NOTICE_INT_NO_49 = 49;      //运输单重报

    /**
     * Blank lines between groups carry no meaning; the numbering runs unbroken from 49 to 50.
     */
    public static final int NOTICE_INT_NO_50 = 50;      //运输单发货已出门
    public static final int NOTICE_INT_NO_51 = 51;      //收货已进门
    public static final int NOTICE_INT_NO_52 = 52;      //手动即时配拒单给服务商
    public static final int NOTICE_INT_NO_53 = 53;      //抛单
    public static final int NOTICE_INT_NO_54 = 54;      //抛单确认

    public static final int NOTICE_INT_NO_55 = 55;      //抛单拒绝
    public static final int NOTICE_INT_NO_56 = 56;      //发单

    public static final int NOTICE_INT_NO_57 = 57;      //运输单作废
    public static final int NOTICE_INT_NO_58 = 58;      //外配作废配载单
    public static final int NOTICE_INT_NO_59 = 59;      //外配改签配载单

    /**
     * Codes 60 to 62 follow on from 59 with no skipped number.
     */
    public static final int NOTICE_INT_NO_60 = 60;      //本厂改签配载单
    public static final int NOTICE_INT_NO_61 = 61;      //本厂作废配载单
    public static final int NOTICE_INT_NO_62 = 62;      //货物即时转运


    public static final int NOTICE_INT_NO_63 = 63;      //手动配载车货运输
    public static final int NOTICE_INT_NO_64 = 64;      //减少运输单货物数量
    public static final int NOTICE_INT_NO_65 = 65;      //参与人加入群聊
    public static final int NOTICE_INT_NO_66 = 66;      //参与人退出群聊
    public static final int NOTICE_INT_NO_67 = 67;      //运输单来车改签

    public static final int NOTICE_INT_NO_68 = 68;      //中转表状态改成在途给收货站点
    public static final int NOTICE_INT_NO_69 = 69;      //货主金额比对通知
    /**
     * This is the highest notice code in either set: 70 here matches the "70" held by
     * NOTICE_NO_70.
     */
    public static final int NOTICE_INT_NO_70 = 70;      //运单重报后修改状态
}
