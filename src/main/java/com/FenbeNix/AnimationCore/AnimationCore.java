package com.FenbeNix.AnimationCore;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.FenbeNix.AnimationCore.config.PlayerConfig;
import com.FenbeNix.AnimationCore.model.ExitTarget;
import com.FenbeNix.AnimationCore.scene.AppState;
import com.FenbeNix.AnimationCore.ui.AnimationActivity;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;

public class AnimationCore {
	private Context context;
	private PlayerConfig settings;
	private AppState appState;
	
	public AnimationCore(Context context) {
		settings = PlayerConfig.getInstance();
		appState = AppState.getInstance();
		this.context = context;
		settings.setBasePath(context.getFilesDir().getParent() + "/");
	}
	
	public void configDebugStatus(boolean debug) {
		settings.setDebug(debug);
	}
	
	public void configLogPath(String path) {
		settings.setLogPath(path);
	}
	
	public void configExitClass(Class<?> exitClass) {
		this.configExitClass(exitClass, null);
	}
	
	public void configExitClass(Class<?> exitClass, Bundle extra) {
		ExitTarget exitConfig = new ExitTarget();
		exitConfig.setExitClass(exitClass);
		exitConfig.setExitBundle(extra);
		settings.setExitConfig(exitConfig);
	}
	
	/**
	 * Loads the stored key, or creates and stores one made of 30 distinct odd numbers.
	 */
	public void initSecretKey() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String SecretKeyStr = prefs.getString("secretKey", "");
		ArrayList<Integer> array = new ArrayList<Integer>();

		if (SecretKeyStr.equals("") || SecretKeyStr == null) {
			HashSet<Integer> set = new HashSet<Integer>();
			SecureRandom random = new SecureRandom();

			while (true) {
				double r = random.nextDouble() * 100;
				int result = (int) r;
				if (result > 0 && result <= 300 && result % 2 != 0)
					set.add(result);
				if (set.size() == 30)
					break;
			}

			for (Integer x : set) {
				SecretKeyStr += x + "|";
			}

			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("secretKey", SecretKeyStr);
			editor.commit();
		}

		String[] temp = SecretKeyStr.split("\\|");
		for (int i = 0; i < temp.length; i++) {
			array.add(Integer.parseInt(temp[i]));
		}
		settings.setSecretKeys(array);
	}
	
	public void clearUserInfo(){
		appState.userId = "";
		appState.userToken = "";
	}
	
	public String getUserInfo() {
		return appState.userId + appState.userToken;
	}
	
	public void playCourse(String courseID, String packageLocation) {
		this.playCourse(courseID, packageLocation, true);
	}
	
	public void playCourse(String courseID, String packageLocation, boolean loggingEnabled){
		this.playCourse(courseID, packageLocation, loggingEnabled, true);
	}
	
	public void playCourse(String courseID, String packageLocation, boolean loggingEnabled,  boolean autoCache) {
		if (packageLocation == null || packageLocation.equals("")) {
			Toast toast = Toast.makeText(this.context, "\u65e0\u6cd5\u52a0\u8f7d\u8bfe\u7a0b\u6570\u636e\u5305", Toast.LENGTH_LONG);
			toast.show();
			Intent OIntent = new Intent(this.context, settings.getExitConfig().getExitClass());
			Bundle exitBundle = settings.getExitConfig().getExitBundle();
			if (exitBundle != null) {
				OIntent.putExtras(exitBundle);
			}
			this.context.startActivity(OIntent);
		} else {
			settings.setLoggingEnabled(loggingEnabled);
			settings.setAutoCache(autoCache);
			
			appState.courseName = packageLocation;
			Intent intent = new Intent(this.context, AnimationActivity.class);
			intent.putExtra("courseID", courseID);
			this.context.startActivity(intent);
		}
	}

}
