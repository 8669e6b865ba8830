package com.gt.name.ultis

/**
 * The only type; entries always holds exactly this one constant.
 */
enum class AdType { APP_OPEN }
