/*
 * Describes one area card: image, name, numeric areaId, and alreadyPeopleCount, an int that reads
 * 0 when the reply omits it.
 */
package com.normeno.app.ykq.bean.wantgroup;

/**
 * A want-group area and how many people joined it.
 */
public class WantGroupBean {

    private String image;
    private String areaName;
    private int areaId;
    private int alreadyPeopleCount;

    public String getImage() {
        return image;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getAreaId() {
        return areaId;
    }

    public int getAlreadyPeopleCount() {
        return alreadyPeopleCount;
    }
}
