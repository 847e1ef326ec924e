/*
 * Kotlin function object that applies one stored HCAvatarTheme to an area builder through a static
 * HCTheme.Builder helper and returns what the helper returns. Kind 0 targets the toolbar area.
 * Kind 1 sets notification avatars and kind 2 sets the notification avatar colour. Every other
 * kind targets the chat area.
 */
package app.theme;

import com.synevik.library.core.options.theme.HCAvatarTheme;
import com.synevik.library.core.options.theme.HCChatAreaTheme;
import com.synevik.library.core.options.theme.HCNotificationsTheme;
import com.synevik.library.core.options.theme.HCTheme;
import com.synevik.library.core.options.theme.HCToolbarAreaTheme;

import kotlin.jvm.functions.Function1;

public final class ThemeBuilderFunction implements Function1 {
   public final int kind;
   public final HCAvatarTheme avatarTheme;

   public ThemeBuilderFunction(HCAvatarTheme theme, int kind) {
      this.kind = kind;
      this.avatarTheme = theme;
   }

   // The kind selects which area builder receives the avatar theme.
   @Override
   public final Object invoke(Object builder) {
      Object result;
      switch(this.kind) {
      case 0:
         // The argument is cast to the builder type of the chosen area, so a builder for a
         // different area throws ClassCastException.
         result = HCTheme.Builder.toolbarAvatars(this.avatarTheme, (HCToolbarAreaTheme.Builder)builder);
         break;
      case 1:
         result = HCTheme.Builder.notificationAvatars(this.avatarTheme, (HCNotificationsTheme.Builder)builder);
         break;
      case 2:
         result = HCTheme.Builder.notificationAvatarColor(this.avatarTheme, (HCNotificationsTheme.Builder)builder);
         break;
      default:
         result = HCTheme.Builder.chatAreaAvatars(this.avatarTheme, (HCChatAreaTheme.Builder)builder);
      }

      return result;
   }
}
