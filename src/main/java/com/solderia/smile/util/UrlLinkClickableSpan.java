/*
 * Provides a clickable text span whose click handler does nothing.
 */
package com.solderia.smile.util;

import android.text.style.ClickableSpan;
import android.view.View;

public class UrlLinkClickableSpan extends ClickableSpan{

	@Override
	public void onClick(View widget) {
	}

}
