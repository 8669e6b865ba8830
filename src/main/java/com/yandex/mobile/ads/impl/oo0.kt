/*
 * Keeps two strings in the given local storage under fixed keys, the OM SDK script text and its
 * URL, each with a getter and a setter.
 */
package com.yandex.mobile.ads.impl

internal class oo0(
    private val localStorage: b90,
) {

    fun a(): String? {
        return localStorage.b("YmadOmSdkJs")
    }

    fun a(omSdkJs: String?) {
        localStorage.putString("YmadOmSdkJs", omSdkJs)
    }

    fun b(): String? {
        return localStorage.b("YmadOmSdkJsUrl")
    }

    fun b(omSdkJsUrl: String?) {
        localStorage.putString("YmadOmSdkJsUrl", omSdkJsUrl)
    }
}
