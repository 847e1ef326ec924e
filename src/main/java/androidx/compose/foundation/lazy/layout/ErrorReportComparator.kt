package androidx.compose.foundation.lazy.layout

import com.facebook.internal.instrument.errorreport.ErrorReportData

/** Orders error reports by their own comparison (kind 5, the only one used). */
class ErrorReportComparator(kind: Int) : Comparator<ErrorReportData> {
    override fun compare(o1: ErrorReportData, o2: ErrorReportData) = o1.compareTo(o2)
}
