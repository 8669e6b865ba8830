package com.gt.name.ultis

/** App events sent to analytics. */
enum class AnalyticsEvent {
    /** The in-app purchase (premium) screen was opened. */
    IAP
}
