/*
 * Stores the signed-in user's profile as a row, with its addresses kept in UserAddress. save turns
 * a server reply into a new profile row plus one address row per address. getUserAddresses reads
 * those addresses back through UserAddress.getByUser, using the profile's userId. getAll reads
 * every stored profile without filtering.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.app.foodmandu.model.response.userinfo.UserInfoResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The signed-in user's profile. */
@Table(name = "UserInfo")
public class UserInfo extends Model {
    @SerializedName("UserId") @Column(name = "UserId") public Integer userId;
    @SerializedName("FullName") @Column(name = "FullName") public String fullName;
    @SerializedName("FirstName") @Column(name = "FirstName") public String firstName;
    @SerializedName("LastName") @Column(name = "LastName") public String lastName;
    @SerializedName("Email") @Column(name = "Email") public String email;
    @SerializedName("PhoneNumber") @Column(name = "PhoneNumber") public String phoneNumber;
    @SerializedName("TotalLoyaltyPoints") @Column(name = "TotalLoyaltyPoints") public int totalLoyaltyPoints;

    public static List<UserInfo> getAll() {
        return new Select().from(UserInfo.class).execute();
    }

    /** Replaces the stored profile and its addresses with the server's; returns the stored profile. */
    public static UserInfo save(UserInfoResponse response) {
        // Both tables are cleared whole, not just this user's rows. After save, exactly one
        // profile is stored and only the new addresses remain.
        new Delete().from(UserInfo.class).execute();
        new Delete().from(UserAddress.class).execute();
        UserInfo info = new UserInfo();
        info.userId = response.getUserId();
        info.fullName = response.getFullName();
        info.firstName = response.getFirstName();
        info.lastName = response.getLastName();
        info.email = response.getEmail();
        info.phoneNumber = response.getPhoneNumber();
        info.totalLoyaltyPoints = response.getTotalLoyaltyPoints();
        info.save();
        // A reply without an address list leaves the address table empty, since it was cleared
        // above.
        if (response.getUserAddresses() != null) {
            for (UserAddressDetail detail : response.getUserAddresses()) {
                UserAddress address = new UserAddress();
                address.addressId = detail.getAddressId();
                // Each address takes info.userId rather than the detail's own user id. For a reply
                // with user id 7, every address row gets UserId 7, so getByUser(7) finds it.
                address.userId = info.userId;
                address.firstName = detail.getFirstName();
                address.lastName = detail.getLastName();
                address.fullName = detail.getFullName();
                address.email = detail.getEmail();
                address.organization = detail.getOrganization();
                address.address1 = detail.getAddress1();
                address.address2 = detail.getAddress2();
                address.phone1 = detail.getPhone1();
                address.phone2 = detail.getPhone2();
                address.locationLat = detail.getLocationLat();
                address.locationLng = detail.getLocationLng();
                address.addressTitle = detail.getAddressTitle();
                address.isDefault = detail.isDefault();
                address.save();
            }
        }
        // Returns the in-memory object that was just saved, so its row Id is already set.
        return info;
    }

    /** The user's delivery addresses stored with this profile. */
    public List<UserAddress> getUserAddresses() {
        // Rows come back in insertion order, which matches the order of the reply's list.
        return UserAddress.getByUser(userId);
    }
}
