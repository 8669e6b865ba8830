/*
 * Adapts one object to several callback interfaces: each method casts the constructor's target and
 * argument to the types it needs, so an instance only works for the interface it was built for,
 * and a mismatch throws ClassCastException. Only invoke reads kind. apply reads a batch of stored
 * events from SQLite, taking the starting priority first, then other priorities, and attaches each
 * event's metadata rows.
 */
package app.events

import android.animation.Animator
import android.database.sqlite.SQLiteDatabase
import android.util.Log

import androidx.fragment.app.V_2

import app.callbacks.ListenerList
import app.metrics.DroppedEvent
import app.priority.Priority
import app.signal.CancelSignal
import app.store.EventStore
import app.store.StoredEvent
import app.sync.SyncGuard
import app.transport.EventContext

import com.yandex.mobile.ads.impl.dp
import com.yandex.mobile.ads.impl.kn
import com.yandex.mobile.ads.impl.r80
import com.yandex.mobile.ads.impl.x8
import com.yandex.mobile.ads.impl.ym
import com.yandex.mobile.ads.impl.zq0

class DelegatingCallback(val target: Any, val kind: Int, val argument: Any?) :
    SyncGuard.CriticalSection,
    EventStore.Transaction,
    ListenerList.Event,
    CancelSignal.OnCancelListener,
    com.applovin.exoplayer2.l.p_2.a_2,
    r80.a_2 {

    /**
     * Target must be an Animator; argument is used only in the verbose log line, which is written
     * after the animator has been ended.
     */
    override fun cancel() {
        val operationInfo = argument as V_2.b_2
        val animator = target as Animator
        animator.end()
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "Animator from operation $operationInfo has been canceled.")
        }
    }

    override fun invoke(listener: Any) {
        // Each branch casts argument and listener to its own types; any kind not listed here, such
        // as 0, falls into the else branch.
        when (kind) {
            4 -> {
                val e = argument as Exception
                val metadata = listener as com.applovin.exoplayer2.a.b_2
                com.applovin.exoplayer2.a.a_2.T(target as com.applovin.exoplayer2.a.b_2.a_2, e, metadata)
            }

            5 -> {
                val format = argument as String
                val metadata = listener as com.applovin.exoplayer2.a.b_2
                com.applovin.exoplayer2.a.a_2.H(target as com.applovin.exoplayer2.a.b_2.a_2, format, metadata)
            }

            6 -> {
                val error = argument as dp
                val sendResult = listener as x8
                kn.e0(target as x8.a_2, error, sendResult)
            }

            7 -> {
                val error = argument as ym
                val sendResult = listener as x8
                kn.f0(target as x8.a_2, error, sendResult)
            }

            else -> {
                val error = argument as zq0
                val sendResult = listener as x8
                kn.j0(target as x8.a_2, error, sendResult)
            }
        }
    }

    /**
     * Each map entry becomes one dropped-event record, with its Int count widened to Long and its
     * String key; an empty map records nothing, and the result is always null.
     */
    override fun execute(): Any? {
        val uploader = target as EventUploader
        for ((key, value) in (argument as Map<*, *>)) {
            uploader.metricsStore.recordDropped(
                (value as Int).toLong(),
                DroppedEvent.Reason.INVALID_PAYLOD,
                key as String
            )
        }
        return null
    }

    override fun apply(_database: Any): Any {
        val database = _database as SQLiteDatabase
        val thiz = target as EventStore
        val configuration = thiz.config
        val batchSize = configuration.loadBatchSize()
        val eventInitial = argument as EventContext

        // The first load uses the caller's context and the full batch size, so events of the
        // starting priority come first in the result.
        val eventList = thiz.loadEvents(database, eventInitial, batchSize)
        for (priority in Priority.values()) {
            if (priority != eventInitial.priority()) {
                // Batch size is read again on each pass. For example, with a size of 10 and 4
                // events loaded, the next priority is asked for 6; once 10 are held the result is
                // 0 and the loop stops, so any remaining priorities are skipped.
                val nextBatchSize = configuration.loadBatchSize() - eventList.size
                if (nextBatchSize <= 0) {
                    break
                }
                val nextEventList = thiz.loadEvents(database, eventInitial.withPriority(priority), nextBatchSize)
                eventList.addAll(nextEventList)
            }
        }

        val m = HashMap<Long, MutableSet<EventStore.Metadata>>()

        // Builds a clause such as event_id IN (3,8,11); the separator test leaves no trailing
        // comma.
        val queryBuilder = StringBuilder("event_id IN (")

        for (i in eventList.indices) {
            val event = eventList[i]
            queryBuilder.append(event.eventId())

            if (i < eventList.size - 1) {
                queryBuilder.append(',')
            }
        }

        queryBuilder.append(')')

        database.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            queryBuilder.toString(),
            null,
            null,
            null,
            null
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                // Groups metadata rows by event id, creating that id's set on its first row.
                val metadata = m.getOrPut(eventId) { HashSet() }

                metadata.add(
                    EventStore.Metadata(
                        cursor.getString(1),
                        cursor.getString(2)
                    )
                )
            }
        }
        for (replaceEventAt in eventList.indices) {
            val event = eventList[replaceEventAt]
            // Events with no metadata rows keep their original object.
            val eventMetadata = m.get(event.eventId()) ?: continue
            val eventBuilder = event.record().toBuilder()
            for (metadataItem in eventMetadata) {
                eventBuilder.addMetadata(metadataItem.name, metadataItem.value)
            }
            // The replacement keeps the id and context, carries the rebuilt record and is written
            // back at the same index, so order is preserved.
            eventList[replaceEventAt] = StoredEvent(
                event.eventId(),
                event.eventContext(),
                eventBuilder.build()
            )
        }
        return eventList
    }
}
