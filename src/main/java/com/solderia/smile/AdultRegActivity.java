package com.solderia.smile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solderia.logic.LogicManager;
import com.solderia.logic.httpprotocols.verifytel.SendTelRequest;
import com.solderia.logic.module.Data;
import com.solderia.mysmile.FragmentTabsPager;
import com.solderia.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 家长注册：验证码、姓名、密码和孩子学号（学号换成孩子姓名），注册后自动登录
 */
public class AdultRegActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    EditText nameEdit1;
    EditText nameEdit2;
    EditText nameEdit3;
    EditText nameEdit4;
    EditText nameEdit5;
    EditText verifyCodeEdit;
    EditText realNameEdit;
    EditText passwordEdit;
    TextView messageView;
    Handler callback;
    String phoneNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adult_reg);
        callback = new AdultRegHandler(this);
        phoneNo = getIntent().getStringExtra("phonenum");
        messageView = (TextView) findViewById(R.id.reg_message);
        verifyCodeEdit = (EditText) findViewById(R.id.reg_verify_code);
        realNameEdit = (EditText) findViewById(R.id.reg_real_name);
        passwordEdit = (EditText) findViewById(R.id.reg_password);
        nameEdit1 = (EditText) findViewById(R.id.reg_child1);
        nameEdit2 = (EditText) findViewById(R.id.reg_child2);
        nameEdit3 = (EditText) findViewById(R.id.reg_child3);
        nameEdit4 = (EditText) findViewById(R.id.reg_child4);
        nameEdit5 = (EditText) findViewById(R.id.reg_child5);
        nameEdit1.addTextChangedListener(new NameTagWatcherR(this));
        nameEdit2.addTextChangedListener(new NameTagWatcherS(this));
        nameEdit3.addTextChangedListener(new NameTagWatcherT(this));
        nameEdit4.addTextChangedListener(new NameTagWatcherU(this));
        nameEdit5.addTextChangedListener(new NameTagWatcherV(this));
        for (EditText edit : childEdits()) {
            edit.setOnFocusChangeListener(this);
        }
        findViewById(R.id.reg_submit).setOnClickListener(this);
        if (phoneNo == null) {
            phoneNo = getSharedPreferences("usrdata", MODE_PRIVATE).getString("usrname", "");
            LogicManager.getSendTelLogic().sendTelNoAndVerifyType(phoneNo, SendTelRequest.VERIFYTYPE.REGIST, callback);
        }
        showMessage(phoneNo);
    }

    private EditText[] childEdits() {
        return new EditText[] { nameEdit1, nameEdit2, nameEdit3, nameEdit4, nameEdit5 };
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText edit = (EditText) v;
        String studentId = edit.getText().toString().trim();
        if (!hasFocus && edit.getTag() == null && !studentId.equals("")) {
            edit.setTag(studentId);
            LogicManager.getRegistManager().getStudentName(studentId, callback);
        }
    }

    @Override
    public void onClick(View v) {
        String password = passwordEdit.getText().toString().trim();
        if (password.equals("")) {
            Util.showToast(this, "请输入密码");
            return;
        }
        List<String> childIds = new ArrayList<String>();
        for (EditText edit : childEdits()) {
            Object tag = edit.getTag();
            if (tag != null && tag.toString().indexOf("namesuffix") != -1) {
                childIds.add(tag.toString().substring(0, tag.toString().indexOf("namesuffix")));
            }
        }
        showProgressDialog("注册中,请稍候...");
        LogicManager.getRegistManager().registParent(phoneNo, "", realNameEdit.getText().toString().trim(), "", password,
                childIds, verifyCodeEdit.getText().toString().trim(), 0, callback);
    }

    void dismissLoading() {
        dismissProgressDialog();
    }

    void showMessage(String message) {
        messageView.setText(message);
    }

    void onLoggedIn() {
        getSharedPreferences("usrdata", MODE_PRIVATE).edit().putString("usrname", phoneNo).commit();
        Data.VerboseFriendCombine combine = LogicManager.getContactLogic().loadVerboseFriendCombine(LogicManager.getAccountManager().getCurrentAccoutSystemId());
        LogicManager.getAccountLogic().setCurrentUserInfo(combine);
        startActivity(new Intent(this, FragmentTabsPager.class));
        finish();
    }
}
