/*
 * Reacts to a failed cart item update or, in the default mode, builds part of a chat theme. Modes
 * 0 and 1 differ only in the adapter type. Each marks the item at position as failed and then runs
 * the shared request-error handling.
 */
package app.callbacks5;

import com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartCheckoutItemAdapter;
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartItemAdapter;
import com.app.foodmandu.util.Util;
import com.synevik.library.core.options.theme.HCAvatarTheme;
import com.synevik.library.core.options.theme.HCChatAreaTheme;
import com.synevik.library.core.options.theme.HCTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CartItemErrorHandler implements Function1 {
    public final Object target;
    public final int position;
    public final int mode;
    /**
     * Argument order is position, mode, target, so callers must not swap the two ints.
     */
    public CartItemErrorHandler(int position, int mode, Object target) {
        this.mode=mode;
        this.target = target;
        this.position = position;
    }

    @Override
    public final Object invoke(final Object p0) {
        switch (mode){
            case 0:
            {
                CartCheckoutItemAdapter adapter = (CartCheckoutItemAdapter) this.target;
                ((Throwable) p0).getLocalizedMessage();
                adapter.onItemUpdateFailed(this.position);
                Util.onRequestError();
                return Unit.INSTANCE;
            }
            case 1:
            {
                CartItemAdapter adapter = (CartItemAdapter) this.target;
                ((Throwable) p0).getLocalizedMessage();
                adapter.onItemUpdateFailed(this.position);
                Util.onRequestError();
                return Unit.INSTANCE;
            }
            default:
                // Here position is passed as the int argument and p0 must be the chat area theme
                // builder. The builder call's result is returned instead of Unit.
                return HCTheme.Builder.chatAreaAvatarsOn((HCAvatarTheme) this.target, position, (HCChatAreaTheme.Builder) p0);


        }

    }
}
