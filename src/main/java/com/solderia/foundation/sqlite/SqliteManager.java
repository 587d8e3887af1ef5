/*
 * Declares a public class with no fields or methods of its own.
 */
package com.solderia.foundation.sqlite;

public class SqliteManager {
}
