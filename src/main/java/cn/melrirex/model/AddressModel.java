/*
 * Plain Serializable holder for one delivery address, with a getter and setter per field and no
 * checks, so any field may be null.
 */
package cn.melrirex.model;

import java.io.Serializable;

//选中的收货地址，经 Intent 传回
public class AddressModel implements Serializable {

    /**
     * Java serialization writes these fields, so renaming or retyping one changes the serialized
     * form, and the sending and receiving screens must use the same class.
     */
    private String contact;
    private String cellphone;
    private String province;
    private String city;
    private String area;
    private String address;

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
