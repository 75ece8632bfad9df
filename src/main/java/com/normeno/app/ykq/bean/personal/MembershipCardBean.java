/*
 * Holds one membership card record for a drugstore: the store's sign and name, the member's
 * points, level and number, and the weekly and monthly member days. Every value, points and days
 * included, is a String read and written through plain getters and setters with no parsing or
 * checks. A caller that needs a number must convert the text itself and handle null, which each
 * field holds until set.
 */
package com.normeno.app.ykq.bean.personal;

/**
 * 个人中心/更换药店
 */

public class MembershipCardBean {
    private String drugstoreSign;
    private String drugstoreName;
    /**
     * Points are text, so sorting or adding them needs a conversion first.
     */
    private String memberShipPoint;
    private String memberLevel;
    private String weekMembersDay;
    private String monthMembersDay;
    private String memberNumber;

    public String getDrugstoreSign() {
        return drugstoreSign;
    }

    public void setDrugstoreSign(String drugstoreSign) {
        this.drugstoreSign = drugstoreSign;
    }

    public String getDrugstoreName() {
        return drugstoreName;
    }

    public void setDrugstoreName(String drugstoreName) {
        this.drugstoreName = drugstoreName;
    }

    public String getMonthMembersDay() {
        return monthMembersDay;
    }

    public void setMonthMembersDay(String monthMembersDay) {
        this.monthMembersDay = monthMembersDay;
    }

    public String getWeekMembersDay() {
        return weekMembersDay;
    }

    public void setWeekMembersDay(String weekMembersDay) {
        this.weekMembersDay = weekMembersDay;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getMemberShipPoint() {
        return memberShipPoint;
    }

    public void setMemberShipPoint(String memberShipPoint) {
        this.memberShipPoint = memberShipPoint;
    }

    public String getMemberNumber() {
        return memberNumber;
    }

    public void setMemberNumber(String memberNumber) {
        this.memberNumber = memberNumber;
    }
}
