/*
 * Checks values and lists against rules chosen by kind, and also supplies the target SDK string,
 * new ItemSizeHolder instances and a scheduled executor. isValidValue picks a range or length rule
 * for each kind, while isValid requires a non-empty list for every kind. Each rule casts its
 * input, so a value of the wrong type throws ClassCastException instead of returning false.
 */
package app.validate

import app.holder.HolderFactory
import app.holder.ItemSizeHolder
import app.component.ExecutorProvider
import app.component.ExecutorRequest
import app.json.template.DivView
import android.content.Context
import com.google.firebase.concurrent.ExecutorsRegistrar
import java.util.concurrent.ScheduledExecutorService
import app.version.VersionComponent
import app.rules.ListValidator
import app.rules.Validator

class ValueChecker(@JvmField val kind: Int) : ContextProvider, VersionComponent.ValueSource, HolderFactory, ExecutorProvider, Validator,
    ListValidator {
    companion object {
        @JvmStatic
        fun checkArgs(div: DivView, callBack: SettingsStore.ResultCallback) {}
    }

    override fun getTargetSdk(context: Context): String {
        // Returns an empty string when the context has no applicationInfo.
        return context.applicationInfo?.targetSdkVersion?.toString() ?: ""
    }

    override fun isValidValue(value: Any): Boolean {
        return when (kind) {
            // Kinds not listed fall into the else branch, which, like most kinds, requires a
            // non-negative Long.
            5 -> (value as Long) >= 0
            6 -> (value as String).length >= 1
            7 -> (value as String).length >= 1
            9 -> (value as Long) >= 0
            14 -> (value as Long) >= 0
            15 -> (value as Long) >= 0
            19 -> {
                // Accepts 0 through 99, so 99 passes and 100 fails.
                val time = value as Long
                time >= 0 && time < 100
            }

            20 -> (value as Long) >= 0
            21 -> {
                // Both ends are inclusive, so 0.0 and 1.0 pass while 1.01 fails.
                val percent = value as Double
                percent >= 0 && percent <= 1.0
            }

            22 -> (value as String).length >= 1
            23 -> (value as Long) >= 0
            27 -> (value as Long) >= 0

            else -> (value as Long) >= 0
        }
    }

    override fun createHolder(): ItemSizeHolder = ItemSizeHolder()

    override fun getExecutor(dir: ExecutorRequest): ScheduledExecutorService {
        // The request is ignored, and every call returns whatever the registrar's a.get() yields,
        // cast to ScheduledExecutorService.
        return ExecutorsRegistrar.a.get() as ScheduledExecutorService
    }

    override fun isValid(list: MutableList<*>): Boolean {
        return when (kind) {
            8 -> list.size >= 1
            10 -> list.size >= 1
            11 -> list.size >= 1
            12 -> list.size >= 1
            13 -> list.size >= 1
            16 -> list.size >= 1
            17 -> list.size >= 1
            18 -> list.size >= 1
            24 -> list.size >= 1
            25 -> list.size >= 1
            26 -> list.size >= 1

            else -> list.size >= 1
        }
    }
}
