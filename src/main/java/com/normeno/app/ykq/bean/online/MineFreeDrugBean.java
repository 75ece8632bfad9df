package com.normeno.app.ykq.bean.online;

/**
 * 在线买药-抗疫专区-进入微信小程序-领取药品流程中要的数据
 */

public class MineFreeDrugBean {
}
