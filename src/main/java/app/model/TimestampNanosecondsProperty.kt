/*
 * Returns the sub-second part of a Firebase Timestamp, in nanoseconds.
 */
package app.model

import com.google.firebase.Timestamp

object TimestampNanosecondsProperty {
    fun get(timestamp: Timestamp): Int = timestamp.nanoseconds
}
