package com.gt.name.ultis

/**
 * The only status; adding one breaks every exhaustive when over AdStatus.
 */
enum class AdStatus { STATUS_START_LOAD }
