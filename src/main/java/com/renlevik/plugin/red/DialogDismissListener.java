/*
 * Handles the prompt's negative button by setting the static flag that keeps the list screen from
 * showing the prompt again.
 */
package com.renlevik.plugin.red;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
	final AnimListActivity activity;

	DialogDismissListener(final AnimListActivity ACTIVITY) {
		this.activity = ACTIVITY;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AnimListActivity.dialogShown = true;
	}
}
