package app.language

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.util.AppLanguage
import app.util.RuntimeLocaleChanger
import com.gt.name.R

/**
 * Lists every AppLanguage with the saved one checked; choosing one saves it, and the open screens
 * restart in it (ViewBindingActivity listens to the saved language).
 */
class LanguageDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val languages = AppLanguage.values()
        // indexOf gives -1 when the saved language is not listed, and a checked index of -1 shows
        // no item selected.
        val checked = languages.indexOf(RuntimeLocaleChanger.getSavedLanguage())
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.setting_choose_language)
            .setSingleChoiceItems(languages.map { it.displayName }.toTypedArray(), checked) { _, which ->
                RuntimeLocaleChanger.saveLanguage(languages[which])
                // Dismisses right after saving, so one tap both picks and closes; there is no
                // confirm button.
                dismiss()
            }
            .create()
    }
}
