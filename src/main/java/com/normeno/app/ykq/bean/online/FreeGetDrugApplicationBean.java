package com.normeno.app.ykq.bean.online;

/**
 * 在线买药-抗疫专区-进入微信小程序-查询自己的免费领取药品的申请信息
 */

public class FreeGetDrugApplicationBean {
}
