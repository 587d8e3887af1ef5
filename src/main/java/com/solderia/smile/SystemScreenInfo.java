package com.solderia.smile;

/**
 * Static and non-final, so any code in the process can overwrite it.
 */
public class SystemScreenInfo {

	public static int screenInfoValue;
}
