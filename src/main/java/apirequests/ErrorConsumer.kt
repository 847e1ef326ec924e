package apirequests

import com.app.foodmandu.util.Util

/** Run a moment after an edit-cart request is sent: takes the progress dialog down should it linger. */
class ErrorConsumer(private val kind: Int) : Runnable {
    override fun run() = Util.dismissProgressDialog()
}
