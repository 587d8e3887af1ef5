/*
 * Shows the given text as a short toast on the given context.
 */
package com.solderia.smile;

import android.content.Context;
import android.widget.Toast;

public class Util {


	public static void showToast(Context context, String api_result) {
		Toast.makeText(context, api_result, Toast.LENGTH_SHORT).show();

	}

}
