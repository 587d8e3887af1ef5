package com.solderia.smile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.solderia.logic.LogicManager;
import com.solderia.logic.httpprotocols.login.LoginRequest;
import com.solderia.utils.Util;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    Handler handler;
    SharedPreferences preferences;
    EditText accountEdit;
    EditText passwordEdit;
    Button loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        handler = new LoginHandler(this);
        accountEdit = (EditText) findViewById(R.id.login_account);
        passwordEdit = (EditText) findViewById(R.id.login_password);
        loginButton = (Button) findViewById(R.id.login_btn);
        passwordEdit.setOnEditorActionListener(new LoginEditorActionListener(this));
        loginButton.setOnClickListener(this);
        findViewById(R.id.login_regist_parent).setOnClickListener(this);
        findViewById(R.id.login_regist_student).setOnClickListener(this);
        findViewById(R.id.login_forget_pwd).setOnClickListener(this);
        preferences = getSharedPreferences("usrdata", MODE_PRIVATE);
        accountEdit.setText(preferences.getString("usrname", ""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.login_btn:
            login();
            break;
        case R.id.login_regist_parent:
            startActivity(new Intent(this, AdultRegPhoneCheckActivity.class));
            break;
        case R.id.login_regist_student:
            startActivity(new Intent(this, StudentRegActivity.class));
            break;
        case R.id.login_forget_pwd:
            startActivity(new Intent(this, GetbackPassword.class));
            break;
        }
    }

    void login() {
        String account = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        if (account.equals("")) {
            Util.showToast(this, "请输入你的手机号");
            return;
        }
        if (password.equals("")) {
            Util.showToast(this, "请输入密码");
            return;
        }
        preferences = getSharedPreferences("usrdata", MODE_PRIVATE);
        preferences.edit().putString("usrname", account).commit();
        loginButton.setEnabled(false);
        showProgressDialog("登录中,请稍候...");
        LogicManager.getLoginManager().Login(account, password, LoginRequest.LOGINTYPE.TypeTel, getString(R.string.common_verisonname), "", handler);
    }

    void onLoginFailed() {
        loginButton.setEnabled(true);
    }
}
