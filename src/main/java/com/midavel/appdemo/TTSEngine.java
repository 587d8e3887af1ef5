/*
 * Defines two integer status codes: zero for success and one for no TTS.
 */
package com.midavel.appdemo;

public class TTSEngine {
	public static final int SUCCESS    = 0;
	public static final int ERROR_NO_TTS = 1;
}
