/*
 * Subclasses the push library's common service without adding behaviour.
 */
package com.zensabex.station;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
    //极光推送所需的服务组件
}
