/*
 * Maps a JSON object with a name and type, monthly and annual costs, agent, app and email counts,
 * nested visibility_settings and counters objects, many feature switches and several limits whose
 * JSON type is left open. All parameters carry defaults, so Kotlin generates a no-argument
 * constructor. Gson fills the fields by reflection, and absent keys keep these values.
 */
package com.synevik.library.repository.models.remote.organization

import com.google.gson.annotations.SerializedName

/**
 * Int fields such as monthly_cost and annual_cost must arrive as whole numbers; a value like 9.99
 * makes Gson throw a JsonSyntaxException rather than round. The Any? limits keep Gson's untyped
 * result: the five named max_contacts_displayed through show_upgrade_notification_after_days, plus
 * active_popups_limit. Under the default number policy, 500 arrives as the Double 500.0 and null
 * stays null. Only an absent key leaves the bare Any() default, so callers must check the runtime
 * type before treating these as numbers. Booleans default to false, so a missing switch reads as
 * off.
 */
data class AttributesX(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("monthly_cost")
    val monthlyCost: Int = 0,
    @SerializedName("annual_cost")
    val annualCost: Int = 0,
    @SerializedName("agents")
    val agents: Int = 0,
    @SerializedName("apps")
    val apps: Int = 0,
    @SerializedName("emails")
    val emails: Int = 0,
    @SerializedName("is_default")
    val isDefault: Boolean = false,
    @SerializedName("visibility_settings")
    val visibilitySettings: VisibilitySettings = VisibilitySettings(),
    @SerializedName("counters")
    val counters: Counters = Counters(),
    @SerializedName("hidden")
    val hidden: Boolean = false,
    @SerializedName("custom_css_enabled")
    val customCssEnabled: Boolean = false,
    @SerializedName("max_contacts_displayed")
    val maxContactsDisplayed: Any? = Any(),
    @SerializedName("max_contacts_stored")
    val maxContactsStored: Any? = Any(),
    @SerializedName("displayed_chat_history_duration")
    val displayedChatHistoryDuration: Any? = Any(),
    @SerializedName("stored_chat_history_duration")
    val storedChatHistoryDuration: Any? = Any(),
    @SerializedName("show_upgrade_notification_after_days")
    val showUpgradeNotificationAfterDays: Any? = Any(),
    @SerializedName("file_upload_enabled")
    val fileUploadEnabled: Boolean = false,
    @SerializedName("company_logo_enabled")
    val companyLogoEnabled: Boolean = false,
    @SerializedName("chat_icon_change_enabled")
    val chatIconChangeEnabled: Boolean = false,
    @SerializedName("chat_offset_changing_enabled")
    val chatOffsetChangingEnabled: Boolean = false,
    @SerializedName("operating_hours_enabled")
    val operatingHoursEnabled: Boolean = false,
    @SerializedName("offline_prechat_form_enabled")
    val offlinePrechatFormEnabled: Boolean = false,
    @SerializedName("chat_displaying_settings_enabled")
    val chatDisplayingSettingsEnabled: Boolean = false,
    @SerializedName("reply_notification_settings_enabled")
    val replyNotificationSettingsEnabled: Boolean = false,
    @SerializedName("public_api_enabled")
    val publicApiEnabled: Boolean = false,
    @SerializedName("security_secret_enabled")
    val securitySecretEnabled: Boolean = false,
    @SerializedName("manual_contacts_addition_enabled")
    val manualContactsAdditionEnabled: Boolean = false,
    @SerializedName("wide_reports_enabled")
    val wideReportsEnabled: Boolean = false,
    @SerializedName("manual_messages_enabled")
    val manualMessagesEnabled: Boolean = false,
    @SerializedName("can_hide_branding_in_popups")
    val canHideBrandingInPopups: Boolean = false,
    @SerializedName("active_popups_limit")
    val activePopupsLimit: Any? = Any(),
    @SerializedName("popups_custom_css")
    val popupsCustomCss: Boolean = false
)
