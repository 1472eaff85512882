/*
 * Click listener with DefaultClickListener's behaviour and nothing added.
 */
package com.valreren.utils;

final class OtherClickListener extends DefaultClickListener {
	OtherClickListener(FeatureView view) {
		super(view);
	}
}
