package com.solderia.smile;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Data;
import com.solderia.logic.module.notpbmessage.AreaInfo;
import com.solderia.smile.util.CityRegionItem;
import com.solderia.utils.Util;

import java.util.List;

/**
 * 学生注册：地区、学校、班级从服务器列表中选择
 */
public class StudentRegActivity extends BaseActivity implements View.OnClickListener {

    Spinner schoolSpinner;
    Spinner classSpinner;
    EditText phoneEdit;
    EditText realNameEdit;
    EditText studentIdEdit;
    EditText passwordEdit;
    Handler handler;
    AreaInfo areaInfo;
    String schoolId;
    String classId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_reg);
        handler = new StudentRegHandler(this);
        schoolSpinner = (Spinner) findViewById(R.id.stu_school);
        classSpinner = (Spinner) findViewById(R.id.stu_class);
        phoneEdit = (EditText) findViewById(R.id.stu_phone);
        realNameEdit = (EditText) findViewById(R.id.stu_real_name);
        studentIdEdit = (EditText) findViewById(R.id.stu_student_id);
        passwordEdit = (EditText) findViewById(R.id.stu_password);
        findViewById(R.id.stu_submit).setOnClickListener(this);
        areaInfo = LogicManager.getAreaInfoLogic().getAllAreaInfo().get(0);
        ((TextView) findViewById(R.id.stu_area)).setText(areaInfo.getProvinceName() + " " + areaInfo.getCityName() + " " + areaInfo.getCountyName());
        showProgressDialog("获取学校信息中...");
        LogicManager.getSchoolInfoLogic().getSchoolInfo(areaInfo, handler);
    }

    @Override
    public void onClick(View v) {
        String phone = phoneEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        if (phone.equals("") || password.equals("")) {
            Util.showToast(this, "请输入手机号和密码");
            return;
        }
        if (schoolId == null || classId == null) {
            Util.showToast(this, "请选择学校和班级");
            return;
        }
        showProgressDialog("注册中,请稍候...");
        LogicManager.getRegistManager().registStudent(phone, "", realNameEdit.getText().toString().trim(),
                studentIdEdit.getText().toString().trim(), password, areaInfo, schoolId, classId, "", 0, handler);
    }

    void onRegistered() {
        getSharedPreferences("usrdata", MODE_PRIVATE).edit().putString("usrname", phoneEdit.getText().toString().trim()).commit();
        Util.showToast(this, "注册成功");
        finish();
    }

    class RegionAdapter extends BaseAdapter implements SpinnerAdapter {
        private final Context context;
        private final List<CityRegionItem> items;

        RegionAdapter(Context context, List<CityRegionItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public CityRegionItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            view.setPadding(16, 16, 16, 16);
            view.setText(items.get(position).getRegionName());
            return view;
        }
    }

    class SchoolSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            CityRegionItem item = (CityRegionItem) parent.getAdapter().getItem(position);
            schoolId = item.getRegionCode();
            classId = null;
            Data.SchoolCombine school = Data.SchoolCombine.newBuilder().setSchoolId(item.getRegionCode()).setSchoolName(item.getRegionName()).build();
            showProgressDialog("获取班级信息中...");
            LogicManager.getClassInfoLogic().getClassInfo(school, handler);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    class ClassSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            classId = ((CityRegionItem) parent.getAdapter().getItem(position)).getRegionCode();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
