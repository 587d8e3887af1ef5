package com.FenbeNix;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/*
 * Stand-in for the umeng analytics service under Robolectric (tests and the README run): the umeng analytics jar has class files without stack map frames that the
 * JVM verifier rejects, so under Robolectric its onResume/onPause record nothing and send nothing.
 */
@Implements(MobclickAgent.class)
public class ShadowMobclickAgent {

    @Implementation
    protected static void onResume(Context context) {
    }

    @Implementation
    protected static void onPause(Context context) {
    }
}
