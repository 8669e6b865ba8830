package com.gt.name.ultis

/**
 * The only screen; adding one breaks every exhaustive when over ScreenName.
 */
enum class ScreenName { SPLASH }
