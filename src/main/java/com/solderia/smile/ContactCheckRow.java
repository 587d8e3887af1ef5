package com.solderia.smile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.solderia.logic.module.Data;

/**
 * A contact_item row with a checkbox, as the friend picker and the group-member picker show one
 * VerboseFriendCombine.
 */
public class ContactCheckRow {
	public ImageView avatar;
	public TextView nick;
	public CheckBox checkBox;

	/** Inflates a row tagged with this holder: catalog and status hidden, the checkbox left to the row's click. */
	public View inflate(Context context) {
		View row = LayoutInflater.from(context).inflate(R.layout.contact_item, null);
		avatar = (ImageView) row.findViewById(R.id.contactitem_avatar_iv);
		nick = (TextView) row.findViewById(R.id.contactitem_nick);
		checkBox = (CheckBox) row.findViewById(R.id.checkbox);
		checkBox.setClickable(false);
		row.findViewById(R.id.contactitem_catalog).setVisibility(View.GONE);
		row.findViewById(R.id.user_status).setVisibility(View.GONE);
		row.setTag(this);
		return row;
	}

	/** Shows the combine's name and avatar, and the checkbox (multi-select only) set to checked before listener is bound. */
	public void bind(Data.VerboseFriendCombine combine, ImageLoadingListener loadListener, boolean multiSelect, boolean checked,
			CompoundButton.OnCheckedChangeListener listener) {
		nick.setText(combine.getRealName());
		if (combine.getIconName().startsWith("http")) {
			ImageLoader.getInstance().displayImage(combine.getIconName(), avatar, SmileApplication.avatarOptions, loadListener);
		} else {
			avatar.setImageResource(R.drawable.useravatar);
		}
		checkBox.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setChecked(checked);
		checkBox.setOnCheckedChangeListener(listener);
	}
}
