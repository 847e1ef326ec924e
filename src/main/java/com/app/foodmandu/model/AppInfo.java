/*
 * Holds the app configuration as an ActiveAndroid row; setters change only the object, and nothing
 * is stored until Model.save runs. getAll returns every row, so keeping a single one depends on
 * deleteAll running before each save.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

/** The app configuration that the last app-info response carried (one row). */
@Table(name = "AppInfo")
public class AppInfo extends Model {
    @Column(name = "Copyright") public String copyright;
    @Column(name = "Version") public String version;
    @Column(name = "FacebookUrl") public String facebook_url;
    @Column(name = "WebsiteUrl") public String website_url;
    @Column(name = "TwitterUrl") public String twitter_url;
    @Column(name = "InstagramUrl") public String instragram_url;
    @Column(name = "YoutubeUrl") public String youtube_url;
    @Column(name = "LinkedinUrl") public String linkedin_url;
    @Column(name = "TiktokUrl") public String tiktok_url;
    /**
     * A Boolean that stays null when never set; a caller unboxing it then gets a
     * NullPointerException.
     */
    @Column(name = "ForceUpdate") public Boolean forceUpdate;
    /**
     * Reads as 0 when never set.
     */
    @Column(name = "NotificationCount") public int notificationCount;
    /**
     * The session length in seconds; 0 when never set.
     */
    @Column(name = "SessionOutInSeconds") public int sessionOutInSeconds;
    @Column(name = "ShowChatWindow") public Boolean showChatWindow;
    /**
     * Not a column, so the numbers are never stored with the row and read back as null; they live
     * only in this object.
     */
    public List<String> contacts;

    public static List<AppInfo> getAll() {
        return new Select().from(AppInfo.class).execute();
    }

    public static void deleteAll() {
        new Delete().from(AppInfo.class).execute();
    }

    public String getVersion() { return version; }
    public void setCopyright(String copyright) { this.copyright = copyright; }
    public void setVersion(String version) { this.version = version; }
    public void setFacebook_url(String url) { this.facebook_url = url; }
    public void setWebsite_url(String url) { this.website_url = url; }
    public void setTwitter_url(String url) { this.twitter_url = url; }
    public void setInstragram_url(String url) { this.instragram_url = url; }
    public void setYoutube_url(String url) { this.youtube_url = url; }
    public void setLinkedin_url(String url) { this.linkedin_url = url; }
    public void setTiktok_url(String url) { this.tiktok_url = url; }
    public Boolean getForceUpdate() { return forceUpdate; }
    public void setForceUpdate(Boolean forceUpdate) { this.forceUpdate = forceUpdate; }
    public void setNotificationCount(int count) { this.notificationCount = count; }
    public void setSessionOutInSeconds(int seconds) { this.sessionOutInSeconds = seconds; }
    public void setShowChatWindow(Boolean show) { this.showChatWindow = show; }
    public void setContacts(List<String> contacts) { this.contacts = contacts; }
}
