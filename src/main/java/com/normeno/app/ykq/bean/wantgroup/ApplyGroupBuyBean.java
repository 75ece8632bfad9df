/*
 * Holds the four integer values returned for a group-buy request, each with a plain getter and
 * setter. All four are primitive ints, so any that are never set read 0 rather than null.
 */
package com.normeno.app.ykq.bean.wantgroup;

/**
 * 申请拼团bean
 */
public class ApplyGroupBuyBean {

    private int applyId;
    private int rankNum;
    private int applyNum;
    private int shareUserId;

    public int getApplyId() {
        return applyId;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public int getRankNum() {
        return rankNum;
    }

    public void setRankNum(int rankNum) {
        this.rankNum = rankNum;
    }

    public int getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }

    public int getShareUserId() {
        return shareUserId;
    }

    public void setShareUserId(int shareUserId) {
        this.shareUserId = shareUserId;
    }
}
