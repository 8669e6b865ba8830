/*
 * A confirmation dialog shown before a name is deleted. It builds its view binding by hand,
 * checking that four required children exist, and wires two debounced buttons. Delete runs the
 * onConfirm callback and then closes, while stay only closes. The caller sets onConfirm before
 * showing the dialog.
 */
package savednames

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.databinding.DialogConfirmDeleteBinding
import app.ui.BaseBindingDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.gt.name.R
import androidx.viewbinding.ViewBindings

class ConfirmDeleteDialog : BaseBindingDialogFragment() {
    /**
     * Left null, the delete button just dismisses the dialog.
     */
    var onConfirm: (() -> Unit)? = null

    override fun inflateViewBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.dialog_confirm_delete, group, false)
        // Tracks which required child is being looked up, for the error message
        var missingId = R.id.btn_delete
        val btnDelete = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_delete)
        if (btnDelete != null) {
            missingId = R.id.btn_stay
            val btnStay = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_stay)
            if (btnStay != null) {
                missingId = R.id.top_image
                // top_image and tv_delete_message are only checked for presence; the binding keeps
                // just the root and the two buttons.
                if (ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.top_image) != null) {
                    missingId = R.id.tv_delete_message
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_delete_message) != null) {
                        return DialogConfirmDeleteBinding(view as ConstraintLayout, btnDelete, btnStay)
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, a layout without btn_stay reports
        // btn_stay's resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTheme(R.style.ConfirmDeleteDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each listener has its own timestamp starting at 0, so the first tap passes. With taps at
        // 10 000 ms and 10 300 ms, the second is dropped because 300 < 500.
        var lastDeleteClick = 0L
        (binding!! as DialogConfirmDeleteBinding).btnDelete.setOnClickListener {
            // Ignore clicks that come within 500 ms of the previous one
            if (SystemClock.elapsedRealtime() - lastDeleteClick < 500) return@setOnClickListener
            lastDeleteClick = SystemClock.elapsedRealtime()
            // Runs before dismiss(), so the callback fires once per accepted tap.
            onConfirm?.invoke()
            dismiss()
        }
        var lastStayClick = 0L
        (binding!! as DialogConfirmDeleteBinding).btnStay.setOnClickListener {
            // Ignore clicks that come within 500 ms of the previous one
            if (SystemClock.elapsedRealtime() - lastStayClick < 500) return@setOnClickListener
            lastStayClick = SystemClock.elapsedRealtime()
            dismiss()
        }
    }
}
