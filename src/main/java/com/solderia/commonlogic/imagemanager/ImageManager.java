/*
 * Declares an empty public class with no fields or methods.
 */
package com.solderia.commonlogic.imagemanager;

public class ImageManager {
}
