package com.solderia.smile;

import android.os.Handler;

/**
 * Official-document screen; its handler closes the progress dialog.
 */
public class DocumentActivity extends BaseActivity {

	final Handler handler = new DocumentHandler(this);
}
