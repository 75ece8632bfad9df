/*
 * Mutable address record that screens read and edit field by field, and can pass between each
 * other as a Serializable extra. Province, city and district each come as a code plus a display
 * name, set separately, so changing one should be matched by the other. The masked phone can only
 * be read and addressType can only be written, so those two do not round-trip through this class
 * the way the other fields do.
 */
package com.normeno.app.ykq.bean.doctor;

import java.io.Serializable;

/**
 * A delivery address of the address book used by recommended-drug orders.
 */
public class RecommendDrugAddressBean implements Serializable {

    /**
     * A string id, so compare it with equals. Adding or removing fields changes the computed
     * serialVersionUID, so a copy serialized before such a change fails to deserialize.
     */
    private String id;
    private String consignee;
    /**
     * The full number, used for editing; insensitivityPhone is a separate value and is not derived
     * from it here.
     */
    private String phone;
    private String insensitivityPhone;//masked phone
    private String address;
    private String department;
    private String label;
    private String province;
    private String provinceName;
    private String city;
    private String cityName;
    private String district;
    private String districtName;
    /**
     * An int flag rather than a boolean; setIsDefault stores any int, and only 0 has a stated
     * meaning.
     */
    private int isDefault;//0 = not the default
    private int addressType;//0 = ordinary address

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getInsensitivityPhone() {
        return insensitivityPhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }
}
