/*
 * Feeds a grid of square thumbnails, one per name in the activity's static asset list. Each cell
 * decodes its image from the matching file under the assets' scale folder every time it is bound,
 * and its size follows the screen density.
 */
package com.renlevik.plugin.red;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public final class AnimGridAdapter extends BaseAdapter {
	final AnimListActivity activity;
	private final int count;
	private Context context;

	public AnimGridAdapter(final AnimListActivity ACTIVITY, Context context) {
		this.activity = ACTIVITY;
		Log.i("errr", "cccc3");
		this.context = context;

		// The count is fixed here, so the list must be filled before construction, and later
		// changes to it are not seen.
		count = AnimListActivity.animNames.length;
	}

	@Override
	public final int getCount() {
		return count;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv;
		if (convertView == null) { // if it's not recycled, initialize some
			// attributes
			iv = new ImageView(context);
			// Scales 120 px at high density (240 dpi) to this screen with integer math: 480 dpi
			// gives 240 px, 160 dpi gives 80 px.
			final int sizePx = activity.screenDpi * 120 / DisplayMetrics.DENSITY_HIGH;
			iv.setLayoutParams(new AbsListView.LayoutParams(sizePx, sizePx));
			iv.setAdjustViewBounds(false);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			iv = (ImageView) convertView;
		}

		final AssetManager assets = context.getAssets();
		try (InputStream in = assets.open("scale/" + AnimListActivity.animNames[position])) {
			iv.setImageBitmap(BitmapFactory.decodeStream(in));
		} catch (IOException e) {
			e.printStackTrace();
		}

		return iv;
	}

}
