/*
 * A Graph API callback that clears locally kept instrument reports once the upload's response
 * reports success.
 */
package callbacks

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.errorreport.ErrorReportData
import org.json.JSONException

/** Clears the sent reports once the server answers success: kind 0 one InstrumentData, kind 1 a list of ErrorReportData. */
class InstrumentCallback(private val reports: Any, private val kind: Int) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        try {
            // A response error, a missing JSON body or a false flag all return early, so the
            // reports are kept.
            if (response.error != null || response.jsonObject?.getBoolean("success") != true) return
            if (kind == 0) (reports as InstrumentData).clear()
            else (reports as List<*>).forEach { (it as ErrorReportData).clear() }
        } catch (e: JSONException) {
            // An answer without a success flag keeps the reports for the next send.
        }
    }
}
