package request

import android.content.Context
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.apiInterface.RequestParams

/** A legacy REST request: the API path under the base URL, its parameters and who gets the answer. */
class RestRequest(val context: Context?, val handler: AsyncHttpResponseHandler, val params: RequestParams, val path: String)
