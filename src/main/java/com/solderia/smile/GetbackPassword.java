package com.solderia.smile;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.solderia.logic.LogicManager;
import com.solderia.logic.httpprotocols.verifytel.SendTelRequest;
import com.solderia.utils.Util;

/**
 * 找回密码：向注册手机号下发验证码
 */
public class GetbackPassword extends BaseActivity implements View.OnClickListener {

    EditText phoneInput;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.getback_password);
        handler = new GetbackPasswordHandler(this);
        phoneInput = (EditText) findViewById(R.id.getback_phone);
        findViewById(R.id.getback_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = phoneInput.getText().toString().trim();
        if (phone.equals("")) {
            Util.showToast(this, "请输入你的手机号");
            return;
        }
        showProgressDialog("发送中,请稍候...");
        LogicManager.getSendTelLogic().sendTelNoAndVerifyType(phone, SendTelRequest.VERIFYTYPE.FINDPASSWORD, handler);
    }
}
