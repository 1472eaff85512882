/*
 * Passes message 10001 to FeatureView.rotate for its one banner. The no-argument constructor binds
 * it to the creating thread's looper.
 */
package com.valreren.utils;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {
	final FeatureView view;

	RefreshHandler(FeatureView view) {
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 10001:
			FeatureView.rotate(view);
			break;
		}
		super.handleMessage(msg);
	}
}
