package com.solderia.mysmile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solderia.smile.R;

import java.util.ArrayList;
import java.util.HashMap;

/** Rows of the education news list: keys id, title, web (source), time, content, image (URL). */
public class EducationMsgListAdapter extends BaseAdapter {
    private final ArrayList<HashMap<String, Object>> items;
    private final LayoutInflater inflater;

    public EducationMsgListAdapter(Context context, ArrayList<HashMap<String, Object>> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        Object id = items.get(position).get("id");
        return id instanceof Long ? (Long) id : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.education_msg_item, parent, false);
        }
        HashMap<String, Object> item = items.get(position);
        ((TextView) convertView.findViewById(R.id.edu_title)).setText((String) item.get("title"));
        ((TextView) convertView.findViewById(R.id.edu_source)).setText((String) item.get("web"));
        ((TextView) convertView.findViewById(R.id.edu_time)).setText((String) item.get("time"));
        ImageView image = (ImageView) convertView.findViewById(R.id.edu_image);
        String url = (String) item.get("image");
        if (url == null || url.length() == 0) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(url, image);
        }
        return convertView;
    }
}
