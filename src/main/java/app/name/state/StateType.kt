package app.name.state

/** Which state a row shows, kept per position while the list rebinds. */
enum class StateType { TEXT, UNLOCK, COPIED }
