/*
 * Accepts a file only when its whole name is the chosen report prefix, then one or more digits,
 * then .json.
 */
package com.facebook.internal

import com.facebook.internal.instrument.InstrumentUtility
import java.io.File
import java.io.FilenameFilter

/** Report files in the instrument directory: kind 5 exception-analysis reports, kind 6 error reports. */
class InstrumentReportFilter(private val kind: Int) : FilenameFilter {
    override fun accept(dir: File, name: String): Boolean {
        // Any kind other than 5, not just 6, selects the error-report prefix.
        val prefix = if (kind == 5) InstrumentUtility.ANALYSIS_REPORT_PREFIX else InstrumentUtility.ERROR_REPORT_PREFIX
        return name.matches(Regex(String.format("^%s[0-9]+.json$", prefix)))
    }
}
