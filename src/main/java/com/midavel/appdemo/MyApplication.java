/*
 * Subclasses Application without overriding anything, so it behaves exactly like Application.
 */
package com.midavel.appdemo;

import android.app.Application;

public class MyApplication extends Application{
}
