/*
 * Holds a titled group of privilege lines, each line plain text.
 * MembershipCardDetailBean.listForFront holds a list of these groups.
 */
package com.normeno.app.ykq.bean.personal;

import java.util.List;

/**
 * One group of membership privileges.
 */
public class MemberPrivilegesBean {

    private String title;
    private List<String> list;

    public String getTitle() {
        return title;
    }

    public List<String> getList() {
        return list;
    }
}
