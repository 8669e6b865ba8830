/*
 * Blocking loading indicator: a borderless, transparent dialog with a tinted spinner that the user
 * cannot cancel by touch, back or search. The crop fragments add it under the tag "ProgressDialog"
 * and remove it when loading ends.
 */
package app.crop;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import com.gt.name.R;

public class ProgressDialogFragment
  extends androidx.fragment.app.DialogFragment {

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // FEATURE_NO_TITLE removes the title bar, and the window flag must be requested before any
    // content is set.
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    // A transparent window background drops the default dialog frame, so only the inflated layout
    // shows.
    ColorDrawable background = new ColorDrawable(Color.TRANSPARENT);
    dialog.getWindow().setBackgroundDrawable(background);
    // Non-cancelable means back does not cancel it, and outside taps are ignored too. Only
    // removing the fragment closes it.
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setOnKeyListener(new BackKeyListener());
    return dialog;
  }

  @Override
  @SuppressLint({"InflateParams"})
  public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    // Inflated without a parent; the DialogFragment places the returned view into the dialog built
    // in onCreateDialog.
    View view = inflater.inflate(R.layout.dialog_progress, null, false);
    ProgressBar progressBar = view.findViewById(R.id.crop_progress_bar);
    int color = getResources().getColor(R.color.dalvedex_progress);
    // SRC_IN recolors the spinner drawable to the progress color while keeping its shape.
    progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    return view;
  }

  /**
   * Returning true marks a key as handled, so the dialog takes no default action for it. Every
   * other key returns false and passes through.
   */
  public final class BackKeyListener
    implements DialogInterface.OnKeyListener {
    public BackKeyListener() {

    }

    // swallows the back and search keys so the dialog cannot be dismissed
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH;
    }
  }
}
