package com.solderia.smile;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 找回密码：填写收到的验证码
 */
public class GetbackPassWordCheckCodeActivity extends BaseActivity {

    EditText codeInput;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.getback_password_check_code);
        handler = new CheckCodeHandler(this);
        ((TextView) findViewById(R.id.checkcode_phone)).setText(getIntent().getStringExtra("phonenum"));
        codeInput = (EditText) findViewById(R.id.checkcode_input);
        findViewById(R.id.checkcode_verify).setOnClickListener(new VerifyCodeClickListener(this));
    }

    void checkDialog(String password) {
        new AlertDialog.Builder(this).setTitle("密码已重置").setMessage("你的新密码是 " + password)
                .setPositiveButton("登录", new LoginDialogClickListener(this)).show();
    }
}
