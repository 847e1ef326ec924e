package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

/** The signed-in user's profile. */
@Table(name = "UserInfo")
public class UserInfo extends Model {
    @Column(name = "UserId") public Integer userId;

    public static List<UserInfo> getAll() {
        return new Select().from(UserInfo.class).execute();
    }
}
