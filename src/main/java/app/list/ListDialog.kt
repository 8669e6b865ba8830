package app.list

import androidx.appcompat.app.AlertDialog

/** A list dialog; SettingClickListener's last kind scrolls its list to the top and shows it. */
class ListDialog(val dialog: AlertDialog)
