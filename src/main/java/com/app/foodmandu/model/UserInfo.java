package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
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

    /** The user's delivery addresses stored with this profile. */
    public List<UserAddress> getUserAddresses() {
        return UserAddress.getByUser(userId);
    }
}
