/*
 * Base activity that applies a saved color theme at creation and lets the user switch it through a
 * confirm dialog. The theme name is stored under "myTheme" in the "Application" preferences, and
 * onCreate maps it to a style. The dialog's confirm handler writes a new name chosen by the
 * clicked view's id and stores the view's tag as a color in PrefsStore. It then restarts the
 * activity so that onCreate applies the new style.
 */
package app.theme;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.text.PrefsHolder;
import com.gt.livewallpaper.R;
import prefs.PrefsStore;

@SuppressLint("NewApi")
public abstract class ThemedActivity extends AppCompatActivity {
	public static final int DEFAULT_STYLE;
	public PrefsStore styleStore;

	/**
	 * apply writes to disk in the background, but the in-memory preferences hold the new value at
	 * once, so the restart that follows reads it.
	 */
	public static void saveTheme(Context context, String s) {
		SharedPreferences.Editor edit = context.getSharedPreferences("Application", Context.MODE_PRIVATE).edit();
		edit.putString("myTheme", s);
		edit.apply();
	}

	public void onColorClicked(View view) {
		setColor(view);
	}

	@Override
	@SuppressLint("ResourceType")
	@TargetApi(19)
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// PrefsHolder is filled with the "escrow_pref" preferences only the first time; the style
		// store is set up once per activity instance.
		if (PrefsHolder.instance == null) {
			PrefsHolder prefsHolder = new PrefsHolder();
			prefsHolder.preferences = getSharedPreferences("escrow_pref", Context.MODE_PRIVATE);
			PrefsHolder.instance = prefsHolder;
		}
		if (this.styleStore == null) {
			PrefsStore.init(this);
			this.styleStore = PrefsStore.getInstance();
		}
		PrefsStore.instance.prefs.getInt("pref_key_style", Color.BLACK);
		String string = getApplicationContext().getSharedPreferences("Application", Context.MODE_PRIVATE).getString("myTheme", "null");
		// Gabli is the default: a missing value (read as "null") or any unrecognised name keeps
		// this style; for example "blue" selects DalveDexBlue.
		int theme = R.style.DalveDexGabli;
		if (!string.equals("gabli")) {
			if (string.equals("popti")) {
				theme = R.style.DalveDexPopti;
			} else if (string.equals("blue")) {
				theme = R.style.DalveDexBlue;
			} else if (string.equals("kesri")) {
				theme = R.style.DalveDexKesri;
			} else if (string.equals("black")) {
				theme = R.style.DalveDexBlack;
			} else if (string.equals("pilo"))
				theme = R.style.DalveDexPilo;
		}
        setTheme(theme);
	}

	/**
	 * Nothing is saved until the positive button is pressed; the negative button only dismisses
	 * through DismissListener.
	 */
	public void setColor(final View view) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.dalvedex_theme_dialog_title));
		builder.setMessage(getResources().getString(R.string.dalvedex_theme_dialog_message));
		DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				final int id = view.getId();
				// A view id outside the six theme ids saves no theme name but still stores the tag
				// color and restarts.
				switch (id) {
					case R.id.theme_black: {
						saveTheme(getApplicationContext(), "black");
						break;
					}
					case R.id.theme_blue: {
						saveTheme(getApplicationContext(), "blue");
						break;
					}
					case R.id.theme_gabli: {
						saveTheme(getApplicationContext(), "gabli");
						break;
					}
					case R.id.theme_kesri: {
						saveTheme(getApplicationContext(), "kesri");
						break;
					}
					case R.id.theme_pilo: {
						saveTheme(getApplicationContext(), "pilo");
						break;
					}
					case R.id.theme_popti: {
						saveTheme(getApplicationContext(), "popti");
						break;
					}
				}
				// The view's tag must be a color string that Color.parseColor accepts, such as
				// "#FF0000"; otherwise IllegalArgumentException is thrown before the color is
				// stored, though a theme name may already be saved. commit writes synchronously
				// before the restart.
				int color = Color.parseColor(view.getTag().toString());
				SharedPreferences.Editor editor = PrefsStore.instance.prefs.edit();
				editor.putInt("pref_key_style", color);
				editor.commit();
				view.getTag().toString();
				// The activity restarts by finishing and relaunching its own intent, with
				// overridePendingTransition(0, 0) around the relaunch to suppress default
				// animations; onCreate then picks up the saved theme.
				overridePendingTransition(R.anim.theme_fade_in, R.anim.theme_fade_out);
				finish();
				overridePendingTransition(0, 0);
				startActivity(getIntent());
				overridePendingTransition(0, 0);
				dialog.dismiss();
			}
		};
		builder.setPositiveButton(this.getString(R.string.dalvedex_dialog_apply), confirmListener);
		builder.setNegativeButton(getResources().getString(R.string.dalvedex_dialog_cancel), new DismissListener());
		builder.create().show();
	}

	static {
		DEFAULT_STYLE = 0;
	}

	/**
	 * Negative-button handler that only closes the dialog.
	 */
	public final class DismissListener implements DialogInterface.OnClickListener {
		public final void onClick(DialogInterface dialogInterface, int n) {
			dialogInterface.dismiss();
		}
	}
}
