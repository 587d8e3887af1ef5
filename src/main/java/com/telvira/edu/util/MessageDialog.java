/*
 * Subclass of DialogBase that adds no members of its own.
 */
package com.telvira.edu.util;

import com.telvira.edu.util.inter.DialogBase;

public class MessageDialog extends DialogBase {

}
