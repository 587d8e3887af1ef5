/*
 * Edits one piece of text passed in as the "content" extra and hands it back. onCreate fills the
 * EditText from the extra. The single action-bar item saves: if StringUtil.isEmpty accepts the
 * text, it goes back in the launching intent with RESULT_OK and the activity finishes; otherwise a
 * toast is shown and the activity stays open.
 */
package com.solderia.mysmile.myview;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.solderia.mybase.BaseActionbarActivity;
import com.solderia.smile.R;
import com.solderia.smile.Util;
import com.solderia.utils.StringUtil;

public class WoweEditTextActivity extends BaseActionbarActivity {
    private EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View customView = actionBar.getCustomView();
        ImageView logoArea = (ImageView) customView.findViewById(R.id.logo_area);
        logoArea.setVisibility(View.GONE);
        TextView titleArea = (TextView) customView.findViewById(R.id.title_area);
        titleArea.setText("个人信息填写");
        RelativeLayout clickArea = (RelativeLayout) customView.findViewById(R.id.click_area);
        // The click area's listener is created with this activity.
        clickArea.setOnClickListener(new WoweEditTextCloseListener(this));
        
        setContentView(R.layout.activity_edittext);
        Bundle bundle = getIntent().getExtras();
        String content = bundle.getString("content");
        contentEdit = (EditText) findViewById(R.id.content);
        contentEdit.setText(content);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This is the only item added. onOptionsItemSelected does not check the id, so it treats
        // every selection as save.
        menu.add("保存").setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (StringUtil.isEmpty(contentEdit.getText().toString()) == true) {
        	Util.showToast(this, "内容不能为空");
        } else {
	        Bundle bundle = new Bundle();
	        bundle.putString("content", contentEdit.getText().toString());
	        // The launching intent is reused as the result, so the caller gets its original extras
	        // back with "content" overwritten by the edited text.
	        getIntent().putExtras(bundle);
	        setResult(RESULT_OK, getIntent());
	        finish();
        }
        return true;
    }
}
