package com.solderia.smile;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Message;

/** Green-net report of the bound PC (extra notify_id) and the command to send back to it. */
public class SendPcCommondActivity extends BaseActivity {
	Message.NetGuardInfo commandInfo;
	Message.CommonMsg user;
	Handler handler = new SendPcCommandHandler(this);
	Spinner spinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sendpccommand);
		View view = actionBar.getCustomView();
		((ImageView) view.findViewById(R.id.logo_area)).setVisibility(View.GONE);
		((TextView) view.findViewById(R.id.title_area)).setText(getString(R.string.name_greennet));

		user = LogicManager.getMessageLogic().loadCommonMsg(getIntent().getLongExtra("notify_id", 0));
		commandInfo = user.getMsgMoitorMsg();
		((TextView) findViewById(R.id.time)).setText(NetHelperActivity.formatTime(user.getUint64Time() * 1000L));
		((TextView) findViewById(R.id.content)).setText(commandInfo.getStrReportInfo());

		String[] items = { "请选择处理方式", "允许访问", "禁止访问", "锁定电脑" };
		ArrayAdapter<String> commands = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
		commands.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner = (Spinner) findViewById(R.id.spinner);
		spinner.setAdapter(commands);
		spinner.setOnItemSelectedListener(new CommandSpinnerListener(this));
	}
}
