package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** One use of a screen element, reported with ApiInterface.reportTrace: what was shown and which button. */
@Keep
data class traceReport(val dataId: String? = null, val eventKey: String? = null)
