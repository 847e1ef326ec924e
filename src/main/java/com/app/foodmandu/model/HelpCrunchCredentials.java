/*
 * Keeps the support-chat sign-in values as one stored row. The organisation, the app id and the
 * secret are columns, and the setters fill them.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/** The support-chat credentials from app info; the user id is added when the chat opens. */
@Table(name = "HelpCrunchCredentials")
public class HelpCrunchCredentials extends Model {
    @Column(name = "Organisation") public String organisation;
    @Column(name = "AppId") public int appId;
    @Column(name = "Secret") public String secret;
    /**
     * This field has no column, so it is never saved. A row read back holds null here until
     * setUserId is called.
     */
    public String userId;

    public void setOrganisation(String organisation) { this.organisation = organisation; }
    public void setAppId(int appId) { this.appId = appId; }
    public void setSecret(String secret) { this.secret = secret; }
    public void setUserId(String userId) { this.userId = userId; }
}
