/*
 * Shows a dimmed, dialog-styled grid of the animations stored under the assets' scale folder, and
 * handles taps, long-press previews, menu toggles and the close button. onCreate lists the assets
 * into the static name array that the adapter, the click listener and the preview handler read, so
 * it must run first. A caller that passes the chrl.dt extra turns on stamp mode, where a tap
 * returns a result instead of opening a preview. When a companion package is missing, an install
 * prompt appears until it is declined; otherwise a banner ad is added.
 */
package com.renlevik.plugin.red;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AnimListActivity extends Activity implements View.OnClickListener {
	/**
	 * Loaded from the shared preferences in onCreate and flipped by the menu; both default to on.
	 */
	private boolean soundOn;
	private boolean vibrateOn;
	/**
	 * Static so the preview screen can read it; it stays null if the asset listing fails.
	 */
	public static String[] animNames;
	int screenDpi;
	boolean stampMode = false;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Window window = getWindow();
		window.getAttributes().dimAmount = 0.9f;
		window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		WindowManager.LayoutParams params = window.getAttributes();
		params.windowAnimations = android.R.style.Animation_Dialog;
		window.setAttributes(params);

		setContentView(R.layout.layout_anim_list);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The adapter reads this to size each cell.
		screenDpi = metrics.densityDpi;

		try {
			animNames = getAssets().list("scale");
		} catch (Exception e) {
			Log.e("AnimActivity", "ERROR in init", e);
		}

		AnimGridAdapter myAnimAdapter = new AnimGridAdapter(this, this);
		GridView myGrid = findViewById(R.id.gv_anim);
		myGrid.setAdapter(myAnimAdapter);
		myGrid.setOnCreateContextMenuListener(this);
		myGrid.setOnItemClickListener(new AnimItemClickListener(this));
		findViewById(android.R.id.closeButton).setOnClickListener(this);

		Intent intent = getIntent();
		if (intent != null) {
			// Only the presence of the extra matters, not its value.
			stampMode = intent.hasExtra("chrl.dt");
		}
		soundOn = AppPrefs.isSoundOn(this);
		vibrateOn = AppPrefs.isVibrateOn(this);

		if (!AppPrefs.isAppInstalled(this)) {
			// A static flag, set when the prompt is declined, so the prompt is not shown again
			// while the process lives.
			if (!dialogShown) {
				showDialog(11);
			}
		} else {
			AdView ad = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
			LinearLayout layout = findViewById(R.id.total);
			layout.addView(ad);
			AdRequest request = new AdRequest();
			ad.loadAd(request);
		}
	}

	protected void onResume() {
		super.onResume();
	}

	protected void onPause() {
		super.onPause();
	}

	/**
	 * Every dialog id gets the same install prompt.
	 */
	protected Dialog onCreateDialog(int id) {
		return new AlertDialog.Builder(this)
				.setTitle(getString(R.string.sayhi_not_installed))
				.setPositiveButton(R.string.yes, new InstallPromptListener(this))
				.setNegativeButton(R.string.no, new DialogDismissListener(this))
				.create();

	}

	static boolean dialogShown = false;

	public boolean onPrepareOptionsMenu(Menu menu) {
		// Cleared first because this runs each time the menu opens, and the items would otherwise
		// be added again.
		menu.clear();
		getMenuInflater().inflate(R.menu.settings, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_sound: {

			soundOn = !soundOn;
			// Same file and keys that AppPrefs reads; commit writes synchronously.
			SharedPreferences.Editor editor = getSharedPreferences("PRE",
					MODE_PRIVATE).edit();
			editor.putBoolean("Sound", soundOn);
			editor.commit();
			break;
		}
		case R.id.menu_vibrate: {
			vibrateOn = !vibrateOn;
			SharedPreferences.Editor editor = getSharedPreferences("PRE",
					MODE_PRIVATE).edit();
			editor.putBoolean("Vibrate", vibrateOn);
			editor.commit();
			break;
		}
		case R.id.menu_more:
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://search?q=sayhi"));
				startActivity(intent);
			} catch (Exception e) {
				Log.e("AnimActivity", "ERROR!!! Shouldn't be here!!");
			}
			break;
		default:
			break;
		}

		return true;

	}

	final String getScaleName(int position) {
		String result;
		try {
			// Lists the assets again instead of reading the static array; a failed listing or an
			// out-of-range position yields unknown.
			result = getAssets().list("scale")[position];
		} catch (Exception e) {
			result = "unknown";
		}
		return result;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case android.R.id.closeButton:
			finish();
			break;
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {

		menu.add(Menu.NONE, 1, Menu.NONE, "Preview");
	}

	public boolean onContextItemSelected(MenuItem item) {
		try {
			int id = item.getItemId();
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
					.getMenuInfo();
			// The position comes from the grid's context-menu info; a failed cast or a bad index
			// is swallowed, and the event still counts as handled.
			final int position = info.position;
			if (id == 1) {
				Intent intent = new Intent(this, AnimShowActivity.class);
				intent.putExtra(Intent.EXTRA_TEMPLATE, animNames[position]);
				startActivity(intent);
			}
		} catch (Exception e) {
		}

		return true;
	}
}
