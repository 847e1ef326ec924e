/*
 * Maps an async result or error to HostActivityView calls, with kind choosing the reaction. Both
 * store-config outcomes end with onStoreConfigFinished.
 */
package app.feature.callbacks

import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivityView

/** Forwards results and errors to [HostActivityView]; [kind] selects the reaction. */
class HostActivityCallback(private val view: HostActivityView, private val kind: Int) : Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                // A null throwable reaches the view as a null message.
                val t = p as Throwable?
                view.showErrorMessage(t?.localizedMessage)
            }
            1 -> {
                val config = p as StoreConfig
                view.setStoreConfig(config)
                view.onStoreConfigFinished()
            }
            2 -> {
                // The throwable is only cast, never shown, so a failed config is reported without
                // its cause.
                p as Throwable?
                view.onStoreConfigFailed()
                view.onStoreConfigFinished()
            }
            3 -> {
                val categories = p as List<Nothing>
                view.showList(categories)
            }
            else -> {
                val error = p as Throwable?
                view.onListError()
                // onListError has already run, so the view is told even if a null error then makes
                // the non-null assertion throw.
                error!!.printStackTrace()
            }
        }
    }
}
