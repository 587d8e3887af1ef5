/*
 * A PopupWindow subclass that adds no members, so it behaves exactly like PopupWindow.
 */
package com.solderia.smile.ui.view;

import android.widget.PopupWindow;

public class MyPopupWindow extends PopupWindow 
{
}
