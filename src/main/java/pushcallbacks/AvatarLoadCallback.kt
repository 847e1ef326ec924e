/*
 * Finishes a chat push notification once its avatar is settled. The two public constructors differ
 * only in parameter order and set the private loaded flag. When true, the incoming value is the
 * avatar bitmap. When false, the value is ignored and initials are drawn on a coloured
 * placeholder. Both paths end in one call to help.b with the avatar, the message and message.c().
 */
package pushcallbacks

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import com.synevik.library.core.options.theme.HCNotificationsTheme
import com.synevik.library.repository.models.push.HCPushDataModel
import com.synevik.library.utils.extensions.ImageViewKt
import com.synevik.library.utils.extensions.StringKt
import com.synevik.library.utils.notifications.HcNotificationsHelper
import com.synevik.library.utils.theme_controller.HcColorDelegate

/**
 * The end of loading a chat notification's avatar. Built with the helper first, it takes the loaded
 * avatar (a Bitmap); built with the message first, loading failed and the sender's initials are drawn
 * in their colour. Either way the notification is then shown.
 */
class AvatarLoadCallback private constructor(
    private val loaded: Boolean,
    private val help: HcNotificationsHelper,
    private val context: Context,
    private val message: HCPushDataModel,
    private val options: HCNotificationsTheme,
    private val typeface: Typeface?,
) : (Any?) -> Unit {
    /**
     * Sets loaded to true, so invoke casts its argument to Bitmap; null or any other type throws
     * there.
     */
    constructor(help: HcNotificationsHelper, context: Context, message: HCPushDataModel, options: HCNotificationsTheme, typeface: Typeface?) :
        this(true, help, context, message, options, typeface)

    /**
     * Sets loaded to false, so invoke ignores its argument, which may then be null.
     */
    constructor(message: HCPushDataModel, options: HCNotificationsTheme, typeface: Typeface?, help: HcNotificationsHelper, context: Context) :
        this(false, help, context, message, options, typeface)

    override fun invoke(p1: Any?) {
        val avatar = if (loaded) {
            p1 as Bitmap
        } else {
            // The value of message.e() is parsed as a colour. Any throw from parseColor, for
            // example on a malformed string, falls back to the placeholder colour.
            val color = runCatching { Color.parseColor(message.e()) }.getOrDefault(HcColorDelegate.avatarPlaceholder)
            // The initials come from message.a() and are drawn with the notification theme and the
            // given typeface.
            ImageViewKt.drawAvatar(color, StringKt.initials(message.a()), options.getNotificationTheme(), null, typeface)
        }
        help.b(context, avatar, message, message.c())
    }
}
