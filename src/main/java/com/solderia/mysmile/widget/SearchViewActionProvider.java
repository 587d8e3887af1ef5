/*
 * Supplies an action-bar view made of a single image button and turns a tap on it into a launch of
 * the search activity. onCreateActionView inflates the layout, gives the button the search
 * selector background and registers this object as its click listener, so onClick only receives
 * taps from that button.
 */
package com.solderia.mysmile.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.actionbarsherlock.view.ActionProvider;
import com.solderia.mysmile.myview.WoweSearchViewActivity;
import com.solderia.smile.R;

public class SearchViewActionProvider extends ActionProvider implements View.OnClickListener
{
    private Context context;
    private LayoutInflater inflater;
    private View view;

    public SearchViewActionProvider(Context context)
    {
        super(context);
        // Kept because onClick starts the search screen from this context; the action view itself
        // is inflated later, on demand.
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View onCreateActionView()
    {
        this.view = inflater.inflate(R.layout.myactionprovider, null);

        ImageButton imageButton = (ImageButton) view.findViewById(R.id.menu_icon);
        imageButton.setBackgroundResource(R.drawable.actionbar_search_selector);
        imageButton.setOnClickListener(this);
        return this.view;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.menu_icon :
                // Explicit intent with no extras or flags, so the search screen receives no query
                // from here.
                Intent intent = new Intent();

                intent.setClass(context, WoweSearchViewActivity.class);
                context.startActivity(intent);
                break;
        }

    }
}
