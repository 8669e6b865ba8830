package app.suggestion

import app.name.state.StateType

/** The one suggestion row that is out of its plain-name state: its position and that state. */
object SelectionState {
    /**
     * Both start unset: index -1 and state null. Shared process-wide.
     */
    var index: Number = -1
    var state: StateType? = null
}
