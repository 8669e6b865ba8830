/*
 * Returns the whole seconds since the Unix epoch held in a Firebase Timestamp.
 */
package app.model

import com.google.firebase.Timestamp

object TimestampSecondsProperty {
    fun get(timestamp: Timestamp): Long = timestamp.seconds
}
