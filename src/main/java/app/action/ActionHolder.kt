package app.action

/** The two actions a dialog's buttons run (SettingClickListener kind 1, DialogClickListener kind 1). */
class ActionHolder(val dismiss: () -> Unit, val constructor: () -> Unit)
