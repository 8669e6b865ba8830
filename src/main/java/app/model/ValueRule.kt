/*
 * Bundles several small callbacks in one class: a single-value check chosen by kind, a non-empty
 * list check, a fixed limit, an installer-package lookup and a factory that returns a fixed
 * instance. Only validate reads kind.
 */
package app.model

import android.content.Context
import com.google.firebase.FirebaseCommonRegistrar
import F6.LimitConstants
import J3.A_2
import J3.e_2
import K3.t_2
import t6.ListValidator
import t6.Validator

class ValueRule(val kind: Int) : r4.e_2.a_2<Context>, LimitConstants.Source, e_2<Any>, Validator, ListValidator {

    /**
     * Yields an empty string when the package manager reports no installer.
     */
    override fun a(context: Context): String {
        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
        return if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
    }

    /**
     * Int.MAX_VALUE leaves the limit effectively unbounded.
     */
    override fun limit(): Int {
        return Int.MAX_VALUE
    }

    /**
     * Kinds 4, 11, 16, 22 and 27 need a non-empty String, kind 9 needs a Double in [0.0, 1.0] (NaN
     * fails), and kind 23 needs a Long above 0. Every other kind, listed or not, needs a Long of
     * at least 0. A null or wrongly typed value makes the cast throw instead of returning false.
     */
    override fun validate(value: Any?): Boolean {
        when (kind) {
            3 -> return value as Long >= 0
            4 -> return (value as String).isNotEmpty()
            7 -> return value as Long >= 0
            9 -> {
                val number = value as Double
                return number >= 0.0 && number <= 1.0
            }
            11 -> return (value as String).isNotEmpty()
            12 -> return value as Long >= 0
            16 -> return (value as String).isNotEmpty()
            18 -> return value as Long >= 0
            19 -> return value as Long >= 0
            22 -> return (value as String).isNotEmpty()
            23 -> return value as Long > 0
            24 -> return value as Long >= 0
            27 -> return (value as String).isNotEmpty()
        }
        return value as Long >= 0
    }

    /**
     * The dependency is ignored; every call returns t_2.INSTANCE.
     */
    override fun d(dependency: A_2): Any {
        return t_2.INSTANCE
    }

    /**
     * Checks only emptiness; the elements are never inspected.
     */
    override fun isValid(list: List<*>): Boolean {
        return list.isNotEmpty()
    }
}
