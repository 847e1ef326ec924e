/*
 * Handles clicks for several unrelated rows and screens, with mode choosing how argument and
 * context are read and which action runs. The two Object fields are cast per mode: mode 2 reads
 * them as a home fragment and a category item, and mode 5 as an order view holder and an order.
 * The Food constructor fixes mode 0, which shows a cart item's comment. The general constructor
 * lets the caller pick any mode, and any value other than 0 to 5 goes to the phone-list branch.
 */
package app.callbacks5;

import android.content.Context;
import android.view.View;

import com.app.foodmandu.enums.MenuType;
import com.app.foodmandu.feature.bottomNav.home.HomeFragment;
import com.app.foodmandu.feature.cart.checkoutSuccess.RecommendationItemViewHolder;
import com.app.foodmandu.model.Food;
import com.app.foodmandu.model.HomeCategoryItems;
import com.app.foodmandu.model.SeeMoreSetting;
import com.app.foodmandu.model.ShoppingCartTotals;
import com.app.foodmandu.model.checkOutRecommendation.RecommendationItem;
import com.app.foodmandu.model.response.homePageLayout.ActiveOrdersItem;
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartItemViewHolder;
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartSubTotal.CartSubTotalAdapter;
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.ActiveOrderViewHolder;
import com.app.foodmandu.util.callDialog.CorporateCallViewHolder;
import com.app.foodmandu.util.callDialog.PhoneListAdapter;
import com.app.foodmandu.util.routes.Routes;
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.PreChatFormAdapter;
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models.PreChatItem;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Read per mode, so its runtime type must match the cast in the matching case.
     */
    public final Object argument;
    /**
     * This is a Context only in mode 0. Other modes use it for the clicked item, totals row or
     * view holder.
     */
    public final Object context;
    public final int mode;

    public ActionClickListener(Food food, Context context, CartItemViewHolder cartItemViewHolder) {
        this.mode=0;
        this.argument = food;
        this.context=context;
    }

    public ActionClickListener(Object argument,Object context,int mode){
        this.argument=argument;
        this.context=context;
        this.mode=mode;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                String comment = ((Food) argument).getComment();
                // When either the comment or the context is null, nothing is shown.
                if (comment != null && context != null) {
                    CartItemViewHolder.showComment((Context) context, comment);
                }
                break;
            }
            case 1: {
                CartSubTotalAdapter adapter = (CartSubTotalAdapter) argument;
                Routes.navigate(adapter.context, MenuType.URL, ((ShoppingCartTotals) context).getDescription(), "");
                break;
            }
            case 2: {
                HomeFragment fragment = (HomeFragment) argument;
                HomeCategoryItems items = (HomeCategoryItems) context;
                // If the See More setting id resolves to no setting, the click does nothing.
                SeeMoreSetting setting = HomeCategoryItems.getsettings(items.getSeeMoreSettingId());
                if (setting != null) {
                    fragment.handleLink(SeeMoreSetting.getLinkInfo(setting.getLinkId()), "SeeMore", items.getLayoutId(), "home");
                }
                break;
            }
            case 3:
                ((RecommendationItemViewHolder)argument).listener.onLinkClick(((RecommendationItem) context).getRecommendationLink());
                break;
            case 4:
                ((PreChatFormAdapter.Listener)argument).e(((PreChatItem) context).i);
                break;
            case 5: {
                ActiveOrderViewHolder holder = (ActiveOrderViewHolder) argument;
                ActiveOrdersItem item = (ActiveOrdersItem) context;
                // A null order item does not skip the callback; it invokes it with a null order
                // id.
                holder.onOrderClick.invoke(item != null ? item.getOrderId() : null);
                break;
            }
            default:
              ((PhoneListAdapter)argument).getListener().onClick(((CorporateCallViewHolder)context).getAbsoluteAdapterPosition());
              break;
        }

    }
}
