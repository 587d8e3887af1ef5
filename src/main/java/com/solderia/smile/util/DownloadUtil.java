/*
 * Declares an empty utility class with no members.
 */
package com.solderia.smile.util;

public class DownloadUtil
{
}
