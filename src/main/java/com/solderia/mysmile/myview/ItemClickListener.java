package com.solderia.mysmile.myview;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final WoweEducationMsgActivity owner;

    ItemClickListener(WoweEducationMsgActivity activity) {
        owner = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The pull-to-refresh header takes position 0.
        HashMap<String, Object> item = owner.itemList.get(position - 1);
        Intent intent = new Intent(owner, WoweEducationMsgDetailActivity.class);
        intent.putExtra("title", (String) item.get("title"));
        intent.putExtra("source", (String) item.get("web"));
        intent.putExtra("time", (String) item.get("time"));
        intent.putExtra("content", (String) item.get("content"));
        owner.startActivity(intent);
    }
}
