/*
 * Handles a tap on one row of the locale picker list. It reads the adapter's d, stores the tapped
 * row's position in d, and refreshes the row at the old value and the tapped row. It then passes
 * the row's language code to the listener's b.
 */
package app.kb.localepicker;

import android.view.View;

import com.synevik.library.ui.models.knowledge_base.KbConfigData;
import com.synevik.library.utils.locale_picker.LocalePickListener;
import com.synevik.library.utils.locale_picker.adapters.KbLocalePickerAdapter;

public final class LocaleClickListener implements View.OnClickListener {

    public final KbLocalePickerAdapter adapter;

    public final KbLocalePickerAdapter.Holder holder;

    public final KbLocalePickerAdapter.Listener listener;

    public final KbConfigData.Language language;

    public LocaleClickListener(KbLocalePickerAdapter kbLocalePickerAdapter, KbLocalePickerAdapter.Holder holder, LocalePickListener listener, KbConfigData.Language language) {
        this.adapter = kbLocalePickerAdapter;
        this.holder = holder;
        this.listener = listener;
        this.language = language;
    }

    @Override
    public final void onClick(View view) {
        KbLocalePickerAdapter kbLocalePickerAdapter = this.adapter;
        int previousPosition = kbLocalePickerAdapter.d;
        KbLocalePickerAdapter.Holder holder = this.holder;
        // The position is read when the row is clicked, not when it is bound, so it matches the
        // row's current place in the adapter.
        int adapterPosition = holder.getBindingAdapterPosition();
        kbLocalePickerAdapter.d = adapterPosition;
        // Both rows are rebound so each redraws. Tapping the same row twice just refreshes that
        // row twice.
        kbLocalePickerAdapter.notifyItemChanged(previousPosition);
        kbLocalePickerAdapter.notifyItemChanged(holder.getBindingAdapterPosition());
        this.listener.b(this.language.code);
    }
}
