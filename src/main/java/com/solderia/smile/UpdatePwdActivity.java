package com.solderia.smile;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.solderia.logic.LogicManager;
import com.solderia.utils.Util;

/**
 * 修改密码
 */
public class UpdatePwdActivity extends BaseActivity implements View.OnClickListener {

    EditText oldPwdEdit;
    EditText newPwdEdit;
    EditText confirmPwdEdit;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_pwd);
        handler = new UpdatePasswordHandler(this);
        oldPwdEdit = (EditText) findViewById(R.id.update_pwd_old);
        newPwdEdit = (EditText) findViewById(R.id.update_pwd_new);
        confirmPwdEdit = (EditText) findViewById(R.id.update_pwd_confirm);
        findViewById(R.id.update_pwd_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String oldPwd = oldPwdEdit.getText().toString().trim();
        String newPwd = newPwdEdit.getText().toString().trim();
        if (oldPwd.equals("") || newPwd.equals("")) {
            Util.showToast(this, "请输入密码");
            return;
        }
        if (!newPwd.equals(confirmPwdEdit.getText().toString().trim())) {
            Util.showToast(this, "两次输入的新密码不一致");
            return;
        }
        showProgressDialog("修改中,请稍候...");
        LogicManager.getPasswordLogic().modifyPassword(oldPwd, newPwd, handler);
    }
}
