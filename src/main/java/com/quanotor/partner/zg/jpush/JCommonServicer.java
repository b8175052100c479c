/*
 * Extends JPush's JCommonService without adding or overriding any member.
 */
package com.quanotor.partner.zg.jpush;

import cn.jpush.android.service.JCommonService;

public class JCommonServicer extends JCommonService {
}
