/*
 * Walks the login screen through two steps. Login success requests the current account's detailed
 * info through the activity's handler, and that info reply decides whether to open the main tabbed
 * screen. Every message first dismisses the progress dialog. Failures show a toast and call
 * onLoginFailed. The one exception is the value 600000 in a parent-version build, which opens the
 * adult registration screen instead.
 */
package com.solderia.smile;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solderia.logic.LogicManager;
import com.solderia.logic.common.Configuration;
import com.solderia.logic.common.Constans;
import com.solderia.logic.module.Data;
import com.solderia.mysmile.FragmentTabsPager;

final class LoginHandler extends Handler{
	final LoginActivity activity;//活动实体
	LoginHandler(LoginActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {//处理消息
		activity.dismissProgressDialog();
		switch (msg.what) {
		//登陆成功
		case 8:
		{
			//获取个人信息
			LogicManager.getContactLogic().getVerboseFriendInfo(Long.valueOf(LogicManager.getAccountLogic().getCurrentAccoutSystemId()), activity.handler);
		}
		break;
		//登陆失败
		case 9:
			//家长版提示
			if(msg.obj!=null && msg.obj.toString().startsWith("6")){
				// msg.obj carries the failure text. The build check applies only when that text
				// starts with 6 and parses to exactly 600000; every other text goes to the generic
				// failure toast.
				if(Long.valueOf(msg.obj.toString())==600000L){
					if(Configuration.isParVer()){
						Intent intent = new Intent(activity,AdultRegActivity.class);
						activity.startActivity(intent);//启动新的注册界面
					}else{
						//登陆失败
						Toast.makeText(activity,
								(msg.obj!=null)?msg.obj.toString():"登陆失败",
										Toast.LENGTH_SHORT).show();
						activity.onLoginFailed();
					}
				}else{
					//登陆失败
					Toast.makeText(activity,
							(msg.obj!=null)?msg.obj.toString():"登陆失败",
									Toast.LENGTH_SHORT).show();
					activity.onLoginFailed();
				}
			}else{
				//登陆失败
				Toast.makeText(activity,
						(msg.obj!=null)?msg.obj.toString():"登陆失败",
								Toast.LENGTH_SHORT).show();
				activity.onLoginFailed();
			}
			break;
			//拉取个人信息成功
		case Constans.GET_VERBOSEUSERINFO_SUCCESS:
		{
			activity.dismissProgressDialog();
			// The saved username in the usrdata preferences gates entry. An empty or missing name
			// ends in onLoginFailed even though the info was fetched.
			activity.preferences = activity.getSharedPreferences("usrdata",Activity.MODE_PRIVATE);
			String username=activity.preferences.getString("usrname", "");
			System.out.println("存===》"+username);
			if(!username.equals("")){
				System.out.println("3");
				//获取当前用户信息
				Data.VerboseFriendCombine combine = LogicManager.getContactLogic().
						loadVerboseFriendCombine(Long.valueOf(LogicManager.getAccountLogic().getCurrentAccoutSystemId()));
				// A null result from loadVerboseFriendCombine is treated as a failed login.
				if (combine != null) {
					//设置当前用户信息
					LogicManager.getAccountLogic().setCurrentUserInfo(combine);
					//跳转主界面
					Intent intent = new Intent(activity,
							FragmentTabsPager.class);
					// A popwindowurl extra given to the login screen is passed on unchanged to the
					// main screen.
					if(activity.getIntent().getStringExtra("popwindowurl")!=null){
						intent.putExtra("popwindowurl",
								activity.getIntent().getStringExtra("popwindowurl"));
					}
					activity.startActivity(intent);
					activity.finish();
				} else {
					System.out.println("33");
					//获取用户信息失败
					com.solderia.utils.Util.showToast(activity,
							"获取用户信息失败,登录失败  ");
					//登陆失败
					activity.onLoginFailed();
				}
			}else{
				System.out.println("4");
				//登陆失败
				activity.onLoginFailed();
			}
		}
		break;
		//拉取个人信息失败
		case Constans.GET_VERBOSEUSERINFO_FAILED:
			//获取用户信息失败
			com.solderia.utils.Util.showToast(activity,
					"获取用户信息失败,登录失败  ");
			//登陆失败
			activity.onLoginFailed();
			break;
		default:
			break;
		}
	}
};
