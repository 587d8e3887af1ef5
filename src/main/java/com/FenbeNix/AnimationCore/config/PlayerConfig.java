package com.FenbeNix.AnimationCore.config;

import com.FenbeNix.AnimationCore.model.ExitTarget;

import java.util.ArrayList;

public final class PlayerConfig {
	private static PlayerConfig instance = null;
	
	private ExitTarget exitConfig;
	
	private boolean debug = false;
	private String logPath = "";
	private String version = "2.0";

	private boolean autoCache = true;
	private ArrayList<Integer> secretKeys;
	private boolean loggingEnabled = true;
	private String basePath = "";
	
	public synchronized static PlayerConfig getInstance() {
		if (instance == null) {
			instance = new PlayerConfig();
		}
		return instance;
	}
	
	public final void setExitConfig(ExitTarget exitConfig) {
		this.exitConfig = exitConfig;
	}
	
	public final void setLogPath(String logPath) {
		this.logPath = logPath;
	}
	
	public final void setSecretKeys(ArrayList<Integer> secretKeys) {
		this.secretKeys = secretKeys;
	}
	
	public final void setDebug(boolean debug) {
		this.debug = debug;
	}
	
	public final void setBasePath(String basePath) {
		this.basePath = basePath;
	}
	
	public final void setAutoCache(boolean autoCache) {
		this.autoCache = autoCache;
	}
	
	public final boolean isDebug() {
		return debug;
	}
	
	public final String getLogPath() {
		return logPath;
	}
	
	public final void setLoggingEnabled(boolean loggingEnabled) {
		this.loggingEnabled = loggingEnabled;
	}
	
	public final String getVersion() {
		return version;
	}
	
	public final boolean isAutoCache() {
		return autoCache;
	}
	
	public final ArrayList<Integer> getSecretKeys() {
		return secretKeys;
	}
	
	public final boolean isLoggingEnabled() {
		return loggingEnabled;
	}
	
	public final String getBasePath() {
		return basePath;
	}
	
	public final String getSceneDir() {
		return basePath + "scene/";
	}
	
	public final String getSoundDir() {
		return basePath + "sound/";
	}
	
	public final String getPngDir() {
		return basePath + "png/";
	}
	
	public final String getDatDir() {
		return basePath + "dat/";
	}
	
	public final ExitTarget getExitConfig() {
		return this.exitConfig;
	}

}
