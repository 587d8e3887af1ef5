package com.solderia.smile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.solderia.logic.LogicManager;
import com.solderia.logic.httpprotocols.verifytel.SendTelRequest;

/**
 * 家长注册第一步：手机号，下发验证码
 */
public class AdultRegPhoneCheckActivity extends BaseActivity implements View.OnClickListener {

    EditText phoneEdit;
    Handler handler;
    View.OnClickListener phoneEmptyListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adult_reg_phone_check);
        handler = new PhoneCheckHandler(this);
        phoneEmptyListener = new PhoneEmptyClickListener(this);
        phoneEdit = (EditText) findViewById(R.id.reg_phone);
        findViewById(R.id.reg_phone_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = phoneEdit.getText().toString().trim();
        if (phone.equals("")) {
            phoneEmptyListener.onClick(v);
            return;
        }
        LogicManager.getSendTelLogic().sendTelNoAndVerifyType(phone, SendTelRequest.VERIFYTYPE.REGIST, handler);
        Intent intent = new Intent(this, AdultRegActivity.class);
        intent.putExtra("phonenum", phone);
        startActivity(intent);
        finish();
    }
}
