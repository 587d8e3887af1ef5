/*
 * Dialog button handler that reads a variable id from an EditText and shows the matching value
 * from activity.state in a new dialog or a toast.
 */
package com.FenbeNix.AnimationCore.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a variable by numeric id: a scalar from nameMap if present, else each entry of a list from
 * numberListVariables, else a toast.
 */
final class VariableViewClickListener implements DialogInterface.OnClickListener {

	private final EditText editText;
	private AnimationActivity activity;
	
	VariableViewClickListener(AnimationActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Text that is not a decimal int is reported as a missing variable.
		int id;
		try {
			// Input " 12" with a leading space fails parseInt and takes this path.
			id = Integer.parseInt(editText.getText().toString());
		} catch (NumberFormatException e) {
			Toast.makeText(activity, "该变量不存在", Toast.LENGTH_LONG).show();
			return;
		}
		
		// nameMap is checked first, so an id present in both maps shows only its scalar value; a
		// key mapped to null counts as absent.
		Object value = activity.state.nameMap.get(id);
		if (value != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage("key:" + id + "       value:" + value);
			// The dialog is not cancelable, so only the close button dismisses it.
			builder.setCancelable(false);
			builder.setNegativeButton("关闭", null);
			builder.show();
		} else {
			List<String> displayList = new ArrayList<String>();
			ArrayList values = (ArrayList) activity.state.numberListVariables.get(id);
			if (values != null) {
				for (int i = 0; i < values.size(); i++) {
					// Each row pairs an index with its value, so a list [7, 9] gives rows for
					// index 0 with 7 and index 1 with 9.
					displayList.add("index:" + i + "       value:" + values.get(i));
				}
				
				ListView listView = new ListView(activity);
				
				listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_expandable_list_item_1, displayList));
				
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setView(listView);
				builder.setCancelable(false);
				builder.setNegativeButton("关闭", null);
				builder.show();
			} else {
				Toast.makeText(activity, "该变量不存在", Toast.LENGTH_LONG).show();
			}
		}
	}
}
