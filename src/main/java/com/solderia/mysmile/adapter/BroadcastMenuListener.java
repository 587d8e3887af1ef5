/*
 * Builds a two-entry context menu for a broadcast row. Both entries share the item id given at
 * construction, so a selection handler must tell them apart by order: 0 for the first and 1 for
 * the second.
 */
package com.solderia.mysmile.adapter;

import android.view.ContextMenu;
import android.view.View;

final class BroadcastMenuListener implements View.OnCreateContextMenuListener {

    final MtBordcastListAdapter adapter;

    /**
     * The row identifier, returned as the menu item id of both entries.
     */
    private final int itemId;
    
    BroadcastMenuListener(MtBordcastListAdapter mtbordcastlistadapter, int i)
    {
    	adapter = mtbordcastlistadapter;
        
        itemId = i;
        

        
    }

	@Override
	
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		menu.add(0, itemId, 0, "删除");
		menu.add(0, itemId, 1, "取消");
	}
}
