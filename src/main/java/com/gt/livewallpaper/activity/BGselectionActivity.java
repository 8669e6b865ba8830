package com.gt.livewallpaper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.theme.ThemedActivity;

import com.gt.name.R;

/** The background menu: a plain colour, a built-in picture, or editing the current background. */
public class BGselectionActivity extends ThemedActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bg_selection);
		Toolbar toolbar = findViewById(R.id.toolbar_bg_selection);
		toolbar.setTitle(R.string.bg_selection_title);
		toolbar.setNavigationIcon(R.drawable.ic_action_arrow);
		// The toolbar's back arrow only closes this screen.
		toolbar.setNavigationOnClickListener(v -> finish());
		findViewById(R.id.bg_color).setOnClickListener(this);
		findViewById(R.id.bg_custom).setOnClickListener(this);
		findViewById(R.id.bg_edit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// All three options share this listener and are told apart by view id. Any other id does
		// nothing.
		int id = v.getId();
		if (id == R.id.bg_color) {
			startActivity(new Intent(this, BGColorActivity.class));
		} else if (id == R.id.bg_custom) {
			startActivity(new Intent(this, BGCustomActivity.class));
		} else if (id == R.id.bg_edit) {
			startActivity(new Intent(this, BackGroundEditActivity.class));
		}
	}
}
