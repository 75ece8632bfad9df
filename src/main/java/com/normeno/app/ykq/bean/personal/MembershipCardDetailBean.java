/*
 * Holds what a membership card shows: the store, the member's name and picture, the points with
 * the rule for spending them, the level, and the privilege groups. Every value except the list is
 * a string, ids and points included, so any numeric use needs parsing first.
 */
package com.normeno.app.ykq.bean.personal;

import java.util.List;

/**
 * A store's membership card for the user; an empty memberNumber means not a member yet.
 */
public class MembershipCardDetailBean {

    private String memberNumber;
    private String drugstoreId;
    private String drugstoreName;
    private String headPortrait;
    private String name;
    private String memberPointExchangeRule;
    /**
     * The point balance arrives as text, exactly as the service sends it.
     */
    private String memberShipPoint;
    private String levelName;
    private String levelId;
    /**
     * This is null when the reply carries no privilege groups, since the field has no default.
     */
    private List<MemberPrivilegesBean> listForFront;

    public String getMemberNumber() {
        return memberNumber;
    }

    public String getDrugstoreId() {
        return drugstoreId;
    }

    public String getDrugstoreName() {
        return drugstoreName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getName() {
        return name;
    }

    public String getMemberPointExchangeRule() {
        return memberPointExchangeRule;
    }

    public String getMemberShipPoint() {
        return memberShipPoint;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getLevelId() {
        return levelId;
    }

    public List<MemberPrivilegesBean> getListForFront() {
        return listForFront;
    }
}
