/*
 * Binds search-result rows from a cursor: each row shows a name with the current search keyword
 * highlighted, plus an icon chosen by the row's type. Names are looked up through the column names
 * passed in, where entries 1, 2 and 3 are the name, type and URL columns. The keyword comes from
 * the shared Constans.searchKeyword field, so it must be set before rows are bound.
 */
package com.solderia.mysmile.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderia.logic.common.Constans;
import com.solderia.smile.R;
import com.solderia.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SearchCursorAdapter extends SimpleCursorAdapter {

	private LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private Context context;
	private String[] columns;
	private int[] viewIds;
	/**
	 * The superclass gets a null cursor, so the list stays empty until a cursor is supplied
	 * through the standard cursor-swapping methods.
	 */
	public SearchCursorAdapter(Context context, String[] columns,
			int[] viewIds) {
		super(context, R.layout.search_listitem, null, columns, viewIds);
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.columns = columns;
		this.viewIds = viewIds;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		if (view == null) {
			view = inflater.inflate(R.layout.search_listitem, null);
		} else {
			RelativeLayout ll = (RelativeLayout) view;

			// columns must hold at least four names. Index 0 is not read here, and each index is
			// resolved per bind with getColumnIndex.
			int nameColumn = cursor.getColumnIndex(columns[1]);
			int typeColumn = cursor.getColumnIndex(columns[2]);
			int urlColumn = cursor.getColumnIndex(columns[3]);
			ImageView imageview = (ImageView) ll.findViewById(R.id.image);
			TextView name = (TextView) ll.findViewById(R.id.content);
			String str=cursor.getString(nameColumn);
			// highlight the searched keyword inside the name
			int start=str.toLowerCase().indexOf(Constans.searchKeyword.toLowerCase());
			int len=Constans.searchKeyword.length();
			// The search is case-insensitive, but the substrings come from the original name, so
			// casing is kept. For example, "Alice Smith" with keyword "smi" gives start 6 and len
			// 3, rendering "Alice " + highlighted "Smi" + "th".
			if(len==0)
				name.setText(cursor.getString(nameColumn));
			else
				name.setText(Html.fromHtml(str.substring(0, start) + "<font color=#FFC028>"
						+ str.substring(start, start + len) + "</font>"
						+ str.substring(start + len, str.length())));
			String type = cursor.getString(typeColumn);
			String url = cursor.getString(urlColumn);
			// A person row shows its URL only when it starts with http. Otherwise it falls back to
			// a bundled default image.
			if (type.equals("person")) {
				if(url==null||url.trim().equals("")||!url.startsWith("http"))
					imageLoader.displayImage("drawable://2130837624",
							imageview);
				else
					imageLoader.displayImage(url, imageview);
			} else if (type.equals("group")) {
				// For groups the URL column holds a code: "1", "2" and "3" pick bundled images,
				// with "2" and "3" sharing one image. An empty or unknown value uses the default
				// group image. Rows of any other type leave the ImageView unchanged.
				if (StringUtil.isEmpty(url)) {
					imageLoader.displayImage(
							"drawable://2130838167",
							imageview);
				} else if (url.equals("1")) {
					imageLoader.displayImage(
							"drawable://2130838418",
							imageview);
				} else if (url.equals("2")) {
					imageLoader.displayImage(
							"drawable://2130838110",
							imageview);
				}else if (url.equals("3")) {
					imageLoader.displayImage(
							"drawable://2130838110",
							imageview);
				} else {
					imageLoader.displayImage(
							"drawable://2130838167",
							imageview);
				}
			}
		}
	}

}
