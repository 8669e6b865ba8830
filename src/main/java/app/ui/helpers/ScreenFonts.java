package app.ui.helpers;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.text.FontCatalog;

/** Screen set-up shared by the crop screens. */
public final class ScreenFonts {
	/** Gives every text under root the app's first catalogue font. */
	public static void setup(ViewGroup root) {
		// get(0) throws if fontPaths is empty. One Typeface is created per call and shared by
		// every TextView in the tree.
		Typeface font = Typeface.createFromAsset(root.getContext().getAssets(), FontCatalog.fontPaths.get(0));
		applyFont(root, font);
	}

	private static void applyFont(View view, Typeface font) {
		// TextView subclasses such as Button and EditText match here too.
		if (view instanceof TextView) {
			((TextView) view).setTypeface(font);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) applyFont(group.getChildAt(i), font);
		}
	}
}
