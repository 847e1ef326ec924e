package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

/** A delivery address of the signed-in user. */
@Table(name = "UserAddress")
public class UserAddress extends Model {
}
