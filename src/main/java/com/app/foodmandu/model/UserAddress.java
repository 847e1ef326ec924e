/*
 * Stores the user's delivery addresses as rows, with the JSON names and the column names matching
 * field for field. UserInfo.save writes one row per address in the server's reply. getByUser reads
 * back the rows of one user, and the getters only return fields.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A delivery address of the signed-in user, as last fetched from the server. */
@Table(name = "UserAddress")
public class UserAddress extends Model {
    @SerializedName("AddressId") @Column(name = "AddressId") public Integer addressId;
    @SerializedName("UserId") @Column(name = "UserId") public Integer userId;
    @SerializedName("FirstName") @Column(name = "FirstName") public String firstName;
    @SerializedName("LastName") @Column(name = "LastName") public String lastName;
    @SerializedName("FullName") @Column(name = "FullName") public String fullName;
    @SerializedName("Email") @Column(name = "Email") public String email;
    @SerializedName("Organization") @Column(name = "Organization") public String organization;
    @SerializedName("Address1") @Column(name = "Address1") public String address1;
    @SerializedName("Address2") @Column(name = "Address2") public String address2;
    @SerializedName("Phone1") @Column(name = "Phone1") public String phone1;
    @SerializedName("Phone2") @Column(name = "Phone2") public String phone2;
    /**
     * Nullable, so an address with no map position keeps null here, and unboxing it into a double
     * throws.
     */
    @SerializedName("LocationLat") @Column(name = "LocationLat") public Double locationLat;
    @SerializedName("LocationLng") @Column(name = "LocationLng") public Double locationLng;
    @SerializedName("AddressTitle") @Column(name = "AddressTitle") public String addressTitle;
    /**
     * Primitive, so a row or JSON that lacks the flag reads as false.
     */
    @SerializedName("IsDefault") @Column(name = "IsDefault") public boolean isDefault;

    /** The stored addresses of the user, in the order the server gave them. */
    public static List<UserAddress> getByUser(Integer userId) {
        // "Id" is the row's own key, which grows with each insert, so rows come back in the order
        // UserInfo.save wrote them. For a reply listing home and then office, home comes first. A
        // user id with no rows gives an empty list.
        return new Select().from(UserAddress.class).where("UserId=?", userId).orderBy("Id").execute();
    }

    public Integer getAddressId() { return addressId; }
    public Integer getUserId() { return userId; }
    public String getFirstName() { return firstName; }
    public String getLastName() { return lastName; }
    public String getFullName() { return fullName; }
    public String getEmail() { return email; }
    public String getOrganization() { return organization; }
    public String getAddress1() { return address1; }
    public String getAddress2() { return address2; }
    public String getPhone1() { return phone1; }
    public String getPhone2() { return phone2; }
    public Double getLocationLat() { return locationLat; }
    public Double getLocationLng() { return locationLng; }
    public String getAddressTitle() { return addressTitle; }
    public boolean isDefault() { return isDefault; }
}
