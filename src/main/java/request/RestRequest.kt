package request

import android.content.Context
import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.network.RestResponseListener

/** One request of the legacy client: its values, the endpoint (relative to the API) and who is told. */
class RestRequest(
    val activity: Context?,
    val listener: RestResponseListener,
    val params: RequestParams?,
    val endpoint: String
)
