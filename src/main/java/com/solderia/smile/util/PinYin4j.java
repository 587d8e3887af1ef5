/*
 * Declares an empty public class with no fields or methods.
 */
package com.solderia.smile.util;

public class PinYin4j {
}
