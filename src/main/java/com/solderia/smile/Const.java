/*
 * Declares an empty class with no fields or methods.
 */
package com.solderia.smile;

public class Const {
}
