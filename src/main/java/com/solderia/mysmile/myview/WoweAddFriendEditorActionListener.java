/*
 * Keyboard action listener for the add-friend search box: the search action runs owner.search()
 * and is consumed, while any other action returns false so default handling goes on.
 */
package com.solderia.mysmile.myview;

import android.view.KeyEvent;
import android.widget.TextView;

final class WoweAddFriendEditorActionListener implements TextView.OnEditorActionListener
{
  final WoweAddFriendActivity owner;

  WoweAddFriendEditorActionListener(WoweAddFriendActivity paramWoweAddFriendActivity)
  {
    owner = paramWoweAddFriendActivity;
  }

  @Override
  public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    // 3 is the keyboard's search action
    if (paramInt == 3)
    {
      owner.search();
      return true;
    }
    return false;
  }
}
