package app.network

import android.content.Context
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler

/** A request of the legacy client for the path [tag] (relative to the API): [method] 1 gets it, any other posts to it. */
class ApiRequestTask(val tag: String?, val handler: AsyncHttpResponseHandler, val context: Context?, val method: Int)
