package com.app.aiimglarger

import org.robolectric.shadows.ShadowLog

/** Whether the app was asked to navigate to [route] that it has no screen for (MainActivity logs it). */
fun navigatedOutside(route: String): Boolean =
    ShadowLog.getLogsForTag("MainActivity").any { it.msg == "No screen for route: $route" }
