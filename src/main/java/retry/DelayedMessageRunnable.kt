/*
 * A Runnable that resubmits a legacy request to the REST client when run, wrapping params and
 * handler in a RequestMessageHandler.
 */
package retry

import app.cancel.tip.RequestMessageHandler
import com.app.foodmandu.network.FoodManduRestClient

/** Sends a legacy request again: [kind] 0 the JSON post, 1 the form post, 2 the JSON post with its own listener. */
class DelayedMessageRunnable(private val params: Any, private val handler: Any, private val kind: Int) : Runnable {
    /**
     * kind is remapped before wrapping: 0 becomes 2, 1 stays 1, and any other value becomes 3.
     */
    override fun run() = FoodManduRestClient.execute(RequestMessageHandler(params, handler, if (kind == 0) 2 else if (kind == 1) 1 else 3))
}
