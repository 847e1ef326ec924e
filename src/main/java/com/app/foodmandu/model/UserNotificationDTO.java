/*
 * Gson fills the private fields by their serialized names, and the getters only read them; nothing
 * here changes them afterwards. Absent keys leave null, including link, which is built from the
 * JSON rather than read from the Link table.
 */
package com.app.foodmandu.model;

import com.google.gson.annotations.SerializedName;

/** One notification: its title and message, its category and the link it opens, if any. */
public class UserNotificationDTO {
    @SerializedName("Id") private Integer id;
    @SerializedName("MessageTitle") private String messageTitle;
    @SerializedName("Message") private String message;
    @SerializedName("Category") private String category;
    @SerializedName("Link") private Link link;

    public Integer getId() { return id; }
    public String getMessageTitle() { return messageTitle; }
    public String getMessage() { return message; }
    public String getCategory() { return category; }
    public Link getLink() { return link; }
}
