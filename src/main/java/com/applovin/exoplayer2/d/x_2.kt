/*
 * Implements several single-method callback interfaces on one class. Most overrides forward
 * straight to a static helper elsewhere, and c only changes what fromBundle does. The companion
 * object holds separate static helpers. b and c manage a subscription owner's list: b adds to it,
 * and c closes every entry and then empties it. e, f and g assemble text and hand it to a logger.
 */
package com.applovin.exoplayer2.d

import J3.ExecutorRequest
import android.net.Uri
import android.os.Bundle
import com.applovin.mediation.adapters.GoogleMediationAdapter
import com.google.android.gms.internal.ads.IB
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.yandex.mobile.ads.impl.e81
import com.yandex.mobile.ads.impl.hu0
import com.yandex.mobile.ads.impl.n10
import com.yandex.mobile.ads.impl.wf

// c selects which parser fromBundle uses
class x_2(@JvmField val c: Int) : com.applovin.exoplayer2.l.h_2, wf.a_2,
    n10.a_2, com.applovin.exoplayer2.e.l_2, J3.ExecutorProvider, t6.ErrorReporter.Handler {
    /**
     * Every reported exception is rethrown, so the error reaches the caller instead of being
     * absorbed.
     */
    override fun handle(e: G6.ReportedException) {
        throw e
    }

    override fun a(i: Int, i2: Int, i3: Int, i4: Int, i5: Int): Boolean {
        return n10.c(i, i2, i3, i4, i5)
    }

    override fun a(uri: Uri, map: Map<*, *>): Array<com.applovin.exoplayer2.e.h_2> {
        return com.applovin.exoplayer2.e.B_2.a(this, uri, map)
    }

    /**
     * The argument must be a g_2.a_2. Any other type throws ClassCastException before a() runs.
     */
    override fun accept(obj: Any) {
        (obj as g_2.a_2).a()
    }

    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> {
        return com.applovin.exoplayer2.e.a.a_2.e()
    }

    override fun create(request: ExecutorRequest): Any {
        return FirebaseMessagingRegistrar.a(request)
    }

    /**
     * Only c == 3 takes the first parser. Every other value, including 0 and negatives, falls
     * through to hu0.c.
     */
    override fun fromBundle(bundle: Bundle): wf {
        return when (c) {
            3 -> e81.a_2.b((bundle))
            else -> hu0.c((bundle))
        }
    }

    companion object {
        @JvmStatic
        fun b(owner: r6.SubscriptionOwner, subscription: B5.Subscription) {
            // The comparison is by identity, so only the EMPTY object itself is skipped. An equal
            // but distinct subscription is still stored and will be closed by c.
            if (subscription !== B5.Subscription.EMPTY) {
                owner.subscriptions.add(subscription)
            }
        }

        @JvmStatic
        fun c(owner: r6.SubscriptionOwner) {
            // If one close() throws, the loop stops. In that case clear() is not reached, and
            // later subscriptions stay open and listed.
            for (subscription in owner.subscriptions) {
                subscription.close()
            }
            owner.subscriptions.clear()
        }

        @JvmStatic
        fun e(first: Int, second: Int, prefix: String, separator: String): String {
            return StringBuilder(prefix).append(first).append(separator).append(second).toString()
        }

        @JvmStatic
        fun f(value: Int, prefix: String, target: String) {
            IB.f(target, StringBuilder(prefix).append(value).toString())
        }

        @JvmStatic
        fun g(builder: StringBuilder, text: String, adapter: GoogleMediationAdapter) {
            // The text is appended to the caller's builder, which is mutated. The logger then
            // receives everything the builder holds, not just text.
            builder.append(text)
            adapter.log(builder.toString())
        }
    }
}
