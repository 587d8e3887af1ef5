/*
 * Shows the asset file user_rule.txt in the rule text view. The stream is read with
 * Util.readStream and then closed. Any exception leaves the text view unchanged.
 */
package com.solderia.smile;

import android.os.Bundle;
import android.widget.TextView;

import java.io.InputStream;

public class UserRuleActivity extends BaseActivity {
	
	private TextView ruleText;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userrule);
        ruleText=(TextView) this.findViewById(R.id.rule_text);
        try {
			InputStream is=getAssets().open("user_rule.txt");
			String value=com.solderia.utils.Util.readStream(is);
			is.close();
			ruleText.setText(value);
		} catch (Exception e) {
		}
    }
}
