/*
 * Click listener that inherits DefaultClickListener's behaviour and adds nothing.
 */
package com.valreren.utils;

final class IconClickListener extends DefaultClickListener {
	IconClickListener(FeatureView view) {
		super(view);
	}
}
