/*
 * Read-only card data for a nearby doctor: identity, photo, title, institution and department as
 * strings, labels as a list, and position as doubles. Nothing here converts between the numeric
 * position and distanceStr, so the distance shown is whatever text was received.
 */
package com.normeno.app.ykq.bean.doctor;

import java.util.List;

/**
 * A doctor near the user.
 */
public class NearDoctorBean {

    private int id;
    private String doctorHeadPhoto;
    private String doctorName;
    private String distanceStr;
    private String doctorProfessionalTitleName;
    private String doctorInstitutionName;
    private String deptName;
    private String doctorIsExpert;//"1" = expert
    /**
     * Null, not an empty list, when no labels were set, so check it before iterating.
     */
    private List<String> doctorLabelArr;
    /**
     * Primitive doubles default to 0.0, so a missing position reads as the coordinates 0, 0.
     */
    private double longitude;
    private double latitude;

    public int getId() {
        return id;
    }

    public String getDoctorHeadPhoto() {
        return doctorHeadPhoto;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDistanceStr() {
        return distanceStr;
    }

    public String getDoctorProfessionalTitleName() {
        return doctorProfessionalTitleName;
    }

    public String getDoctorInstitutionName() {
        return doctorInstitutionName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDoctorIsExpert() {
        return doctorIsExpert;
    }

    public List<String> getDoctorLabelArr() {
        return doctorLabelArr;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
