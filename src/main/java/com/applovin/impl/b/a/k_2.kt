/*
 * Combines three callbacks. Bundle restore forwards to a static factory, and failures are logged
 * under a fixed tag. Reported errors are ignored.
 */
package com.applovin.impl.b.a

import android.os.Bundle
import com.applovin.impl.sdk.utils.JsonUtils
import com.google.android.gms.tasks.OnFailureListener
import org.json.JSONArray
import org.json.JSONObject

class k_2 : com.applovin.exoplayer2.g_2.a_2, t6.ErrorReporter.Handler, OnFailureListener {

    override fun fromBundle_2(bundle: Bundle): com.applovin.exoplayer2.g_2 {
        return com.applovin.exoplayer2.h.a.a_2.b(bundle)
    }

    override fun onFailure(exception: Exception) {
        b9.Logger.tag("PremiumHelper").error(exception)
    }

    /**
     * Reported errors are swallowed here, unlike x_2.handle, which rethrows them.
     */
    override fun handle(e: G6.ReportedException) {

    }

    companion object {
        @JvmStatic
        fun b(key: String, json: JSONObject): JSONArray {
            // Callers pass the key first. A missing key yields a new empty array rather than null.
            return JsonUtils.getJSONArray(json, key, JSONArray())
        }
    }
}
