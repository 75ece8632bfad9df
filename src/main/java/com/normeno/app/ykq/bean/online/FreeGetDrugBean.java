package com.normeno.app.ykq.bean.online;

/**
 * 在线买药-抗疫专区-进入微信小程序-查询是否有权限领取免费药品
 */

public class FreeGetDrugBean {
}
