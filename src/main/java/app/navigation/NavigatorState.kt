/*
 * Keeps the navigation back stack and the set of entries in a transition as state flows that
 * observers collect. Each change publishes a new list or set copy instead of editing the current
 * one, and push, pop and replace make that change while holding the lock. The transition variants
 * first add the entries involved to the in-progress set and then call push or pop.
 * markTransitionComplete later removes each of those entries, and subclasses build entries through
 * createBackStackEntry.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class NavigatorState {
    /**
     * A fair lock, so waiting threads acquire it in arrival order, guarding the back stack writes
     * in push, pop and replace.
     */
    val lock: ReentrantLock = ReentrantLock(true)

    val backStackState = MutableStateFlow(emptyList<NavBackStackEntry>())

    val transitionsInProgressState = MutableStateFlow(emptySet<NavBackStackEntry>())

    val backStack: StateFlow<List<NavBackStackEntry>> = backStackState.asStateFlow()

    val transitionsInProgress: StateFlow<Set<NavBackStackEntry>> =
        transitionsInProgressState.asStateFlow()

    var isNavigating = false

    abstract fun createBackStackEntry(
        destination: NavDestination,
        arguments: Bundle?
    ): NavBackStackEntry

    open fun push(backStackEntry: NavBackStackEntry) {
        lock.withLock {
            backStackState.value = backStackState.value.toMutableList().apply {
                add(backStackEntry)
            }
        }
    }

    open fun pop(popUpTo: NavBackStackEntry, saveState: Boolean) {
        lock.withLock {
            // Keeps the entries before the first one equal to popUpTo, dropping it and all above
            // it: [A, B, C] popped to B gives [A]. If popUpTo is absent, the list is left as it
            // was.
            backStackState.value = backStackState.value.takeWhile {
                it != popUpTo
            }
        }
    }

    open fun markTransitionComplete(entry: NavBackStackEntry) {
        transitionsInProgressState.value = transitionsInProgressState.value.toMutableSet().apply {
            remove(entry)
        }
    }

    fun replace(entry: NavBackStackEntry) {
        lock.withLock {
            // Overwrites the last entry whose h matches; a match must exist, since indexOfLast
            // gives -1 otherwise and the assignment fails.
            backStackState.value = backStack.value.toMutableList().apply { this[indexOfLast { it.h == entry.h }] = entry }
        }
    }

    open fun popWithTransition(popUpTo: NavBackStackEntry, saveState: Boolean) {
        // Skip an entry that is still transitioning but already gone from the back stack
        if (transitionsInProgressState.value.any { it === popUpTo } &&
            backStack.value.none { it === popUpTo }
        ) {
            return
        }

        transitionsInProgressState.value = transitionsInProgressState.value.toMutableSet().apply {
            add(popUpTo)
        }
        // The topmost entry below popUpTo is transitioning back in
        var previousState = backStack.value.findLast { entry ->
            entry != popUpTo && backStack.value.lastIndexOf(entry) < backStack.value.lastIndexOf(popUpTo)
        }

        // With [A, B, C] and popUpTo C this is B; if popUpTo is not on the stack its index is -1,
        // no entry qualifies and nothing more is marked.
        if (previousState != null) {
            transitionsInProgressState.value = transitionsInProgressState.value.toMutableSet().apply {
                add(previousState)
            }
        }
        pop(popUpTo, saveState)
    }

    open fun markTransitionStarted(entry: NavBackStackEntry) {
        transitionsInProgressState.value = transitionsInProgressState.value.toMutableSet().apply {
            add(entry)
        }
    }

    fun pushWithTransition(entry: NavBackStackEntry) {
        // Skip an entry that is already transitioning and on the back stack
        if (transitionsInProgressState.value.any { it === entry } &&
            backStack.value.any { it === entry }
        ) {
            return
        }
        // Both the outgoing top and the new entry are marked before push, so pushing B onto [A]
        // leaves A and B in transition and the stack as [A, B].
        val currentTop = backStack.value.lastOrNull()
        if (currentTop != null) {
            transitionsInProgressState.value = transitionsInProgressState.value.toMutableSet().apply {
                add(currentTop)
            }
        }
        transitionsInProgressState.value = transitionsInProgressState.value.toMutableSet().apply {
            add(entry)
        }
        push(entry)
    }
}
