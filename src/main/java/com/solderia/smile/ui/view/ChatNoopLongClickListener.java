/*
 * Long-press handler that only returns false, leaving the long press unconsumed so the view's
 * other long-press handling may run.
 */
package com.solderia.smile.ui.view;

import android.view.View;

final class ChatNoopLongClickListener
        implements android.view.View.OnLongClickListener
{


    @Override
    public boolean onLongClick(View view)
    {
        return false;
    }

    final ChatMsgViewAdapter adapter;
    ChatNoopLongClickListener(ChatMsgViewAdapter cmva)
    {
        adapter = cmva;
    }
}
