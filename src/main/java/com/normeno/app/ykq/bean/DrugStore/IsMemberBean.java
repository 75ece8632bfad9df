/*
 * Plain data holder with a boolean flag and a String level id, each read and written through its
 * own getter and setter; the flag starts false and the id null until set.
 */
package com.normeno.app.ykq.bean.DrugStore;

public class IsMemberBean {
    /**
     * 是否显示加入会员弹窗
     */
    private boolean showJoinMemberWindow;
    /**
     * 会员等级id
     */
    private String levelId;

    public boolean isShowJoinMemberWindow() {
        return showJoinMemberWindow;
    }

    public void setShowJoinMemberWindow(boolean showJoinMemberWindow) {
        this.showJoinMemberWindow = showJoinMemberWindow;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }
}
