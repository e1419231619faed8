/*
 * Stand-in for the ad SDK's banner view, which no registry here serves. No ad service is reached:
 * loadAd shows a plain grey placeholder of the banner's size.
 */
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		final float density = getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (adSize.width * density));
		setMinimumHeight((int) (adSize.height * density));
		// Like a banner, it takes no room until an ad is loaded.
		setVisibility(GONE);
	}

	/**
	 * The SDK's loadAd asks the ad service for an ad and shows it when one arrives; here the
	 * request is ignored, and the view turns visible at once.
	 */
	public void loadAd(AdRequest request) {
		setBackgroundColor(Color.LTGRAY);
		setVisibility(VISIBLE);
	}
}
