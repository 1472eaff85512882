/*
 * Button listener for the app wall: it keeps a controller reference but only dismisses the dialog,
 * changing no controller state.
 */
package com.valreren.utils;

import android.content.DialogInterface;

final class AppWallButtonListener implements DialogInterface.OnClickListener {
	final AdController controller;

	AppWallButtonListener(AdController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Closes the app wall.
		dialog.dismiss();
	}
}
