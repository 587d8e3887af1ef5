/*
 * Declares a class with no members yet, so it provides no behaviour.
 */
package com.telvira.edu.util;

public class EncodeUtil {

}
