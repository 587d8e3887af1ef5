/*
 * Declares an empty serializable class with no fields or methods.
 */
package com.solderia.smile.util;

import java.io.Serializable;

public class VoiceData implements Serializable{
}
