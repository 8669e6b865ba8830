/*
 * Collects unrelated helpers behind one class. Its interface overrides mostly return fixed
 * defaults or do nothing, and `getValue` uses the constructor's `kind` to pick which static holder
 * to read. The companion object does most of the work. The parsing helpers settle a field's value
 * in a fixed order: first the JSON key itself, when the field is overridable and the key is
 * present; then the field's own `Expression` value; then its `Reference` name read through the
 * supplied reader. Further helpers cache the instant-app check per application context, collapse
 * nested element paths, search component trees and view hierarchies by name or path, and bridge
 * coroutines to observable values.
 */
package app.pkg

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.coroutines.ContinuationState
import app.coroutines.CoroutineContextKt
import app.coroutines.CoroutineScopes
import app.coroutines.DispatcherHolder
import app.coroutines.SupervisorJob
import app.coroutines.internal.DispatchedContinuation
import app.coroutines.internal.MainDispatcherHolder
import app.coroutines.internal.ThreadContextUtil
import app.coroutines.internal.UndeliveredException
import app.di.factory.LiveDataUpdater
import app.flags.FeatureFlags
import app.flow.StateValue
import app.flow.TextFlow
import app.io.BufferWriter
import app.json.template.Component
import app.media.ImageResource
import app.parse.ErrorLogger
import app.parse.Model
import app.parse.ModelTemplate
import app.parse.ParsingEnvironment
import app.parse.ParsingException
import app.path.ElementPath
import app.path.PathFactory
import app.field.FieldValue
import app.source.CollectionSource
import app.resource.EncodeOptions
import app.resource.EncodeStrategy
import app.resource.ResourceEncoder
import app.resource.ResourceKey
import app.resource.engine.ResourceReference
import app.settings.SettingsHolder
import app.support.util.CommonHelpers
import app.template.TemplateDefaults
import app.template.TemplateProvider
import app.text.LineIndex
import app.color.ColorList
import app.validation.ListValidator
import app.validation.Validator
import app.view.PathView
import app.measurement.ResourceLoader
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.l_2
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.internal.ads.Ml
import com.google.android.gms.internal.measurement.A4_2
import com.google.android.gms.internal.measurement.A5_2
import com.google.android.gms.internal.measurement.E4_2
import com.google.android.gms.internal.measurement.I5_2
import com.google.android.gms.internal.measurement.J5_2
import com.google.android.gms.internal.measurement.R4_2
import com.google.android.gms.internal.measurement.S4_2
import com.google.android.gms.internal.measurement.Z4_2
import com.google.android.gms.internal.measurement.c5_2
import com.google.android.gms.internal.measurement.j4_2
import com.google.android.gms.internal.measurement.j5_2
import com.google.android.gms.internal.measurement.k5_2
import com.google.android.gms.internal.measurement.r3_2
import com.google.android.gms.internal.measurement.x5_2
import com.google.gson.internal.g_2
import java.io.File
import java.io.IOException
import java.util.TreeSet
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import org.json.JSONObject

/**
 * Instant App 检测，以及若干模板解析、路径查找、编码等辅助方法的集合。
 *
 * @param kind 决定 getValue() 返回哪一项值
 */
open class InstantAppSupport(val kind: Int) : RewardItem, TemplateProvider, l_2, ResourceLoader, g_2, CollectionSource, ResourceEncoder {

    override fun getAmount(): Int = 1

    override fun getType(): String = ""

    /**
     * Builds a new empty sorted set on each call, so no two callers share one instance.
     */
    override fun i(): Any = TreeSet<Any>()

    override fun get(name: String?): ModelTemplate? = null

    override fun getCacheDir(obj: ResourceKey?): File? = null

    override fun getEncodeStrategy(encodeOptions: EncodeOptions): EncodeStrategy = EncodeStrategy.SOURCE

    /**
     * Passes this object as the provider. Because `get` returns null for every name, this provider
     * supplies no named templates of its own.
     */
    override fun parseTemplate(str: String?, data: JSONObject): ModelTemplate? {
        return TemplateDefaults.parseDefault(this, str, data)
    }

    override fun onEncodeCompleted(resourceKey: ResourceKey, resourceHolder: Ml) {
        // 无操作
    }

    override fun b(billingResult: BillingResult, list: List<*>?) {
        // 无操作
    }

    /**
     * The argument must be a `ResourceReference` holding an `ImageResource`; anything else fails
     * the casts with `ClassCastException` before any writing starts.
     */
    override fun encodeToFile(resourceReference: Any?, file: File, encodeOptions: EncodeOptions): Boolean {
        val imageResource = (resourceReference as ResourceReference<*>).get() as ImageResource
        var z = true
        try {
            // Writes a read-only view of the source bytes, so this write cannot change the bytes
            // the resource holds.
            BufferWriter.write(imageResource.holder.data.source.bytes().asReadOnlyBuffer(), file)
        } catch (e: IOException) {
            // Only an `IOException` turns the result to false; any other exception from the write
            // propagates to the caller.
            z = false
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
        }
        return z
    }

    /**
     * Kinds 5 through 12 each pick one holder and method. Every other kind, including 0 through 4
     * and negative values, falls to the `else` branch.
     */
    override fun getValue(): Any? {
        return when (kind) {
            5 -> (Z4_2.d.get() as c5_2).zzc()
            6 -> (A4_2.d.get() as E4_2).p()
            7 -> (A4_2.d.get() as E4_2).y()
            // The raw result is converted with `toInt`, so this branch hands back an `Int` rather
            // than the holder's own type.
            8 -> (A4_2.d.get() as E4_2).zzi().toInt()
            9 -> (A4_2.d.get() as E4_2).B()
            10 -> (x5_2.d.get() as A5_2).zza()
            11 -> (k5_2.d.get() as j5_2).zzb()
            12 -> (J5_2.d.get() as I5_2).zzb()
            else -> (S4_2.d.get() as R4_2).zzb()
        }
    }

    companion object {
        /**
         * Cached answer of `checkInstantApp`; null means no answer has been stored yet.
         */
        var isInstantApp: Boolean? = null
        /**
         * The application context the cached answer belongs to; a different context forces a fresh
         * check.
         */
        var appContext: Context? = null

        /**
         * Produces exactly `i` characters by cycling through `str`. For example, i=5 and str="ab"
         * read indices 0..4 mod 2, giving "ababa". An empty `str` or a non-positive `i` gives "".
         */
        fun repeatString(i: Int, str: String): String {
            return if (str.isEmpty() || i <= 0) ""
            else {
                val sb = StringBuilder(i)
                val it = (0 until i).iterator()
                while (it.hasNext()) {
                    sb.append(str[it.nextInt() % str.length])
                }
                sb.toString()
            }
        }

        /**
         * Connects `source` to a new observable holder through a block and a dedicated scope. When
         * `source` is a `StateValue`, the holder is seeded at once with the current value, so it
         * is not empty until collection starts.
         */
        fun <V> toLiveData(source: TextFlow<V>): androidx.lifecycle.i_2<V> {
            val context = EmptyCoroutineContext
            val block = androidx.lifecycle.p_2(source, null)
            val coroutineLiveData = androidx.lifecycle.i_2<V>()
            val supervisorJob = SupervisorJob(null)
            val defaultScheduler = DispatcherHolder.defaultScheduler
            val mainDispatcher = MainDispatcherHolder.dispatcher.immediate
            // The scope runs on the immediate main dispatcher with a `SupervisorJob`, combined
            // with the empty context.
            val context2 = CoroutineScopes.create(mainDispatcher.plus(context).plus(supervisorJob))
            coroutineLiveData.f = androidx.lifecycle.e_2(
                coroutineLiveData,
                block,
                5000L,
                context2,
                LiveDataUpdater(coroutineLiveData, 1)
            )

            if (source is StateValue<*>) {
                // Picks between the direct assignment and `postValue`, based on the runtime's
                // main-thread check.
                val isMainThread = SettingsHolder.getInstance().runtime.isMainThread()
                val v2 = source.value
                if (isMainThread) {
                    coroutineLiveData.value = v2 as V
                } else {
                    coroutineLiveData.postValue(v2 as V)
                }
            }
            return coroutineLiveData
        }

        // 二分查找；未命中时返回插入位置
        fun lineIndexFor(u: LineIndex, i: Int): Int {
            val index = i + 1
            val h2 = u.lineStarts
            var low = 0
            var high = h2.size - 1
            while (low <= high) {
                val mid = (low + high) ushr 1
                val j = h2[mid]
                when {
                    j < index -> low = mid + 1
                    j > index -> high = mid - 1
                    else -> return if (mid < 0) mid.inv() else mid
                }
            }
            return (-(low + 1)).inv()
        }

        /**
         * Resolves a list field and checks it with `validator`. A null list returns null without
         * validation. An invalid list is logged through `env.logger` and gives null instead of
         * throwing.
         */
        fun readValidList(field: FieldValue, env: ParsingEnvironment, str: String, data: JSONObject, validator: ListValidator, reader: (String, JSONObject, ParsingEnvironment) -> Any?): kotlin.collections.List<*>? {
            var d2: kotlin.collections.List<*>? = null
            val strict = when {
                !field.overridable || !data.has(str) ->
                    when (field) {
                        is FieldValue.Expression -> {
                            val b1 = field.value as Iterable<*>
                            val list = ArrayList<Any?>()
                            for (b in b1) {
                                // Each template goes through `resolveOrNull`, so one failing item
                                // is logged and skipped rather than failing the whole list. Three
                                // templates where the second throws give a two-item list.
                                val a1 = resolveOrNull(b as ModelTemplate, env, data) ?: continue
                                list.add(a1)
                            }
                            list as kotlin.collections.List<*>
                        }
                        is FieldValue.Reference -> reader(field.name, data, env) as kotlin.collections.List<*>?
                        else -> null
                    }
                else -> reader(str, data, env) as kotlin.collections.List<*>?
            } ?: return null

            if (validator.isValid(strict)) {
                d2 = strict
            } else {
                env.logger.log(CommonHelpers.createInvalidObjectValueError(data, str, strict))
            }
            return d2
        }

        /**
         * Checks identity first and calls `equals` only on a non-null `a`. Two nulls are equal;
         * null and any non-null value are not.
         */
        fun equalsNullable(a: Any?, b: Any?): Boolean = a === b || a != null && a == b

        fun resetFieldAt(offset: Long, obj: Any) {
            (j4_2.o(offset, obj) as r3_2).zzb()
        }

        /**
         * Returns `previous` unchanged when the handler succeeds. On failure, a new exception is
         * created only if there is none yet or `previous` already wraps this same throwable.
         * Otherwise the failure is added as suppressed, so one exception gathers the failures from
         * repeated calls.
         */
        fun callOnUndelivered(onUndelivered: (Any?) -> Unit, value: Any?, previous: UndeliveredException?): UndeliveredException? {
            return try {
                onUndelivered(value)
                previous
            } catch (e: Throwable) {
                if (previous == null || previous.cause === e) {
                    UndeliveredException("Exception in undelivered element handler for $value", e)
                } else {
                    CommonHelpers.addSuppressed(previous, e)
                    previous
                }
            }
        }

        // 复制字段并设置 overridable；空字段或占位字段按 overridable 取对应占位
        fun copyField(field: FieldValue?, overridable: Boolean): FieldValue {
            var result: FieldValue = FieldValue.OverridableNull
            val empty = FieldValue.Null
            if (field != null && field != empty && field != result) {
                result = when (field) {
                    is FieldValue.Expression -> FieldValue.Expression(field.value, overridable)
                    is FieldValue.Reference -> FieldValue.Reference(overridable, field.name)
                    else -> throw IllegalStateException("Unknown field type")
                }
            } else if (!overridable) {
                result = empty
            }
            return result
        }

        /**
         * Only `ParsingException` is caught and logged; every other exception from `parse` reaches
         * the caller.
         */
        fun resolveOrNull(template: ModelTemplate, env: ParsingEnvironment, data: JSONObject): Model? {
            return try {
                template.parse(env, data)
            } catch (e: ParsingException) {
                env.logger.log(e)
                null
            }
        }

        /**
         * Uses the same source order as `readValidList`, but is strict. A field with no value
         * throws a missing-value error, an invalid list throws, and a null reader result fails the
         * non-null cast.
         */
        fun readRequiredList(field: FieldValue, env: ParsingEnvironment, key: String, data: JSONObject, validator: ListValidator, reader: (String, JSONObject, ParsingEnvironment) -> Any?): kotlin.collections.List<*> {
            return when {
                !field.overridable || !data.has(key) ->
                    when (field) {
                        is FieldValue.Expression -> {
                            val b1 = field.value as Iterable<*>
                            val list = ArrayList<Any?>()
                            for (b in b1) {
                                val a1 = resolveOrNull(b as ModelTemplate, env, data) ?: continue
                                list.add(a1)
                            }
                            list as kotlin.collections.List<*>
                        }
                        is FieldValue.Reference -> reader(field.name, data, env) as kotlin.collections.List<*>
                        else -> throw CommonHelpers.createMissingValueError(key, data)
                    }
                else -> reader(key, data, env) as kotlin.collections.List<*>
            }.also {
                if (!validator.isValid(it)) {
                    throw CommonHelpers.createInvalidObjectValueError(data, key, it)
                }
            }
        }

        /**
         * The lock makes the read-check-write of the two cached fields atomic for concurrent
         * callers. A cached answer is reused only for the identical application context instance.
         */
        @Synchronized
        fun checkInstantApp(context: Context): Boolean {
            val applicationContext = context.applicationContext
            if (appContext != null && isInstantApp != null && appContext === applicationContext) {
                return isInstantApp!!
            }
            // The cache is cleared before recomputing. If the package-manager call below throws,
            // the next call retries instead of reusing a stale answer.
            isInstantApp = null
            var b1: Boolean? = null
            var active = false
            // On supported platforms the package manager answers directly. Otherwise the result
            // depends on whether the runtime class can be loaded by name.
            if (FeatureFlags.isSupported()) {
                b1 = applicationContext.packageManager.isInstantApp
            } else {
                try {
                    context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                    active = true
                    b1 = true
                } catch (e: ClassNotFoundException) {
                    b1 = false
                }
            }
            // When the class was found, `active` and `b1` are both true, so either branch stores
            // true.
            if (!active) {
                isInstantApp = b1
            } else {
                isInstantApp = true
            }
            appContext = applicationContext
            return isInstantApp!!
        }

        /**
         * The key is fixed to "colors". An `Expression` value is returned as stored without
         * parsing. A field with no value throws, and a non-`ColorList` result fails the final
         * cast.
         */
        fun readColors(field: FieldValue, env: ParsingEnvironment, json: JSONObject, reader: (String, JSONObject, ParsingEnvironment) -> Any?): ColorList? {
            return when {
                !field.overridable || !json.has("colors") ->
                    when (field) {
                        is FieldValue.Expression -> field.value
                        is FieldValue.Reference -> reader.invoke(field.name, json, env)
                        else -> throw CommonHelpers.createMissingValueError("colors", json)
                    }
                else -> reader.invoke("colors", json, env)
            } as ColorList?
        }

        /**
         * Only the states 1 and 2 count as supported.
         */
        fun isSupportedState(i: Int): Boolean = i == 1 || i == 2

        /**
         * The key in the JSON wins even over an `Expression` when the field is overridable. A
         * field with no value throws, whereas `readOptionalRawValue` returns null in that case.
         */
        fun readRawValue(field: FieldValue, env: ParsingEnvironment, key: String, data: JSONObject, reader: (String, JSONObject, ParsingEnvironment) -> Any?): Any? {
            return when {
                field.overridable && data.has(key) -> reader.invoke(key, data, env)
                field is FieldValue.Expression -> field.value
                field is FieldValue.Reference -> reader(field.name, data, env)
                else -> throw CommonHelpers.createMissingValueError(key, data)
            }
        }

        fun readOptionalRawValue(field: FieldValue, env: ParsingEnvironment, key: String, data: JSONObject, reader: (String, JSONObject, ParsingEnvironment) -> Any?): Any? {
            return when {
                field.overridable && data.has(key) -> reader.invoke(key, data, env)
                field is FieldValue.Expression -> field.value
                field is FieldValue.Reference -> reader(field.name, data, env)
                else -> null
            }
        }

        // 排序后依次保留路径：若上一个保留的路径是当前路径的祖先则沿用上一个，最后去重
        fun removeDuplicatePaths(list: kotlin.collections.List<ElementPath>): kotlin.collections.List<ElementPath> {
            if (list.isEmpty()) return list
            val sorted = list.sortedWith(PathFactory(0))
            return sorted.runningFold(sorted.first()) { o, otherPath ->
                val isAncestor = run check@{
                    // A path is an ancestor only with the same top-level id, strictly fewer
                    // segments, and every shared segment equal in both parts.
                    if (o.topLevelId != otherPath.topLevelId) return@check false
                    val segments = o.segments
                    val otherSegments = otherPath.segments
                    if (segments.size >= otherSegments.size) return@check false
                    segments.forEachIndexed { index, h ->
                        val h2 = otherSegments[index]
                        if (h.first != h2.first || h.second != h2.second) return@check false
                    }
                    true
                }
                if (isAncestor) o else otherPath
            }.distinct()
        }

        /**
         * A parse failure of an `Expression` template is logged by `resolveOrNull` and gives null.
         * A field with no value also gives null.
         */
        fun readOptionalModel(field: FieldValue, env: ParsingEnvironment, key: String, data: JSONObject, reader: (String, JSONObject, ParsingEnvironment) -> Any?): Model? {
            return when {
                field.overridable && data.has(key) -> reader.invoke(key, data, env) as Model?
                field is FieldValue.Expression -> resolveOrNull(field.value as ModelTemplate, env, data)
                field is FieldValue.Reference -> reader.invoke(field.name, data, env) as Model?
                else -> null
            }
        }

        /**
         * `JSONObject.NULL` is treated the same as a missing "type". Both throw, and a value that
         * fails `validator` throws an invalid-value error.
         */
        fun readType(obj: JSONObject, validator: Validator, logger: ErrorLogger, env: ParsingEnvironment): Any {
            val asm = obj.opt("type").let { if (it == JSONObject.NULL) null else it }
            if (asm == null) throw CommonHelpers.createMissingValueError("type", obj)
            if (validator.isValid(asm)) return asm
            throw CommonHelpers.createInvalidObjectValueError(obj, "type", asm)
        }

        /**
         * Builds a `Result` from the taken state, as a failure when it holds an exception and
         * otherwise as a success. Without `useDispatched`, the continuation is resumed directly.
         */
        fun resumeContinuation(state: ContinuationState, continuation: Continuation<Any?>, useDispatched: Boolean) {
            val o = state.takeState()
            val e = state.exceptionOrNull(o)
            val result: Result<Any?> = if (e != null) Result.failure(e) else Result.success(state.successfulValue(o))

            if (!useDispatched) {
                continuation.resumeWith(result)
                return
            }

            // With `useDispatched`, the continuation must be a `DispatchedContinuation`, or this
            // cast throws.
            continuation as DispatchedContinuation<Any?>
            val interceptedContinuation = continuation.continuation
            val context = interceptedContinuation.context
            // The thread context is switched to the coroutine's own before resuming, and it is
            // restored in `finally` even when resuming throws.
            val threadLocalObject = ThreadContextUtil.updateThreadContext(context, continuation.countOrElement)
            val undispatched = if (threadLocalObject !== ThreadContextUtil.UNDEFINED) CoroutineContextKt.updateUndispatched(interceptedContinuation, context, threadLocalObject) else null
            try {
                interceptedContinuation.resumeWith(result)
            } finally {
                // The restore is skipped while an undispatched completion still holds the context
                // and reports it is not safe to release.
                if (undispatched == null || undispatched.isSafeToRelease()) {
                    ThreadContextUtil.restoreThreadContext(context, threadLocalObject)
                }
            }
        }

        /**
         * Works like `readValidList` but on the fixed key "transition_triggers". Here an
         * `Expression` value is used directly as the list rather than parsed item by item.
         */
        fun readTransitionTriggers(field: FieldValue, env: ParsingEnvironment, data: JSONObject, validator: ListValidator, reader: (String, JSONObject, ParsingEnvironment) -> Any?): kotlin.collections.List<*>? {
            val list = when {
                !field.overridable || !data.has("transition_triggers") ->
                    when (field) {
                        is FieldValue.Expression -> field.value as kotlin.collections.List<*>?
                        is FieldValue.Reference -> reader.invoke(field.name, data, env) as kotlin.collections.List<*>?
                        else -> null
                    }
                else -> reader.invoke("transition_triggers", data, env) as kotlin.collections.List<*>?
            } ?: return null

            val result = if (validator.isValid(list)) list else {
                env.logger.log(CommonHelpers.createInvalidObjectValueError(data, "transition_triggers", list))
                null
            }
            return result
        }

        /**
         * Unlike `readOptionalModel`, a template parse failure becomes a dependency-failed error
         * tied to `key`, and a field with no value throws. A reader result may still be null.
         */
        fun readRequiredModel(field: FieldValue, env: ParsingEnvironment, key: String, data: JSONObject, reader: (String, JSONObject, ParsingEnvironment) -> Any?): Model? {
            return when {
                field.overridable && data.has(key) -> reader.invoke(key, data, env) as Model?
                field is FieldValue.Expression -> try {
                    (field.value as ModelTemplate).parse(env, data)
                } catch (e: ParsingException) {
                    throw CommonHelpers.createDependencyFailedError(data, key, e)
                }
                field is FieldValue.Reference -> reader(field.name, data, env) as Model?
                else -> throw CommonHelpers.createMissingValueError(key, data)
            }
        }

        /**
         * A matching `NodeRef` returns itself, comparing its id, or its name when the id is null.
         * If the id is "a" and the name is "x", only "a" matches. Otherwise the search continues
         * depth-first into the children, and leaf kinds give null.
         */
        fun findChildByName(component: Component, name: String): Component? {
            val flattened: kotlin.collections.List<Component> = when (component) {
                is Component.NodeRef -> {
                    if ((component.value.id ?: component.value.name ?: "") == name) return component
                    component.value.children.mapNotNull { it.component }
                }
                is Component.ShapeRef -> component.value.points.map { it.content }
                is Component.BoxRef -> component.value.items
                is Component.FrameRef -> component.value.items
                is Component.GroupRef -> component.value.entries
                is Component.WrapperRef -> component.value.options
                is Component.TextRef, is Component.ImageRef, is Component.VideoRef,
                is Component.SpacerRef, is Component.IconRef, is Component.ButtonRef,
                is Component.LinkRef, is Component.InputRef, is Component.ToggleRef,
                is Component.CustomRef -> return null
            }
            // Mutual recursion with `findFirstByName` makes the search reach any depth, not just
            // direct children.
            return findFirstByName(name, flattened)
        }

        /**
         * An empty path gives null rather than the starting component. Each segment's name is
         * searched at any depth below the previous match.
         */
        fun findByPath(component: Component, path: ElementPath): Component? {
            if (path.segments.isEmpty()) return null
            var current = component
            for (segment in path.segments) {
                current = findChildByName(current, segment.first) ?: return null
            }
            return current
        }

        /**
         * Returns the first hit in iteration order and searches each item's subtree fully before
         * moving to the next item.
         */
        fun findFirstByName(name: String, iterable: Iterable<Component>): Component? {
            for (item in iterable) {
                val res = findChildByName(item, name)
                if (res != null) return res
            }
            return null
        }

        /**
         * A view that is not a `ViewGroup` gives null, so only `PathView` instances that are also
         * view groups can match. Views are compared by path `key()`, searching depth-first through
         * the children.
         */
        fun findViewByPath(view: View, path: ElementPath): PathView? {
            if (view !is ViewGroup) return null
            if (view is PathView && view.path?.key() == path.key()) return view
            var i = 0
            while (i < view.childCount) {
                // A null child at an index below `childCount` is reported as
                // `IndexOutOfBoundsException`.
                val childAsWhole = view.getChildAt(i++) ?: throw IndexOutOfBoundsException()
                val found = findViewByPath(childAsWhole, path)
                if (found != null) return found
            }
            return null
        }
    }
}
