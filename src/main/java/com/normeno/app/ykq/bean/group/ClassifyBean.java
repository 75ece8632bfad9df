/*
 * Mutable pair of id and name, Serializable so a category can go into an Intent or Bundle. id is
 * an int, so an unset category reads as 0, the value stated above for all goods.
 */
package com.normeno.app.ykq.bean.group;

import java.io.Serializable;

/**
 * A group-buy category (area); id 0 stands for all goods.
 */
public class ClassifyBean implements Serializable {

    private int id;
    private String areaName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
