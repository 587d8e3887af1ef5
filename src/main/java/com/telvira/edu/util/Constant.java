/*
 * Builds the server endpoint URLs for homework requests by appending paths to the base URL that
 * Configuration returns when the class is loaded.
 */
package com.telvira.edu.util;

import com.solderia.logic.common.Configuration;

/**
 * ClassName:Constant
 *
 */
public class Constant {
	
	/**
	 * Declared before the URL constants because static fields initialize in textual order; if it
	 * were moved below them, the constants would start with null.
	 */
	private static String postUrl = Configuration.getPostUrl();

	private Constant() {
	}

	/**
	 * 获取老师所教的班级列表的URL
	 */
	public static final String GET_TEACHER_CLASSE_LIST_URL = postUrl+ "public/homework/listClass.do";

	/**
	 * 获取作业列表的URL
	 */
	public static final String GET_HOMEWORK_LIST_URL = postUrl + "public/homework/listHomework.do";

	/**
	 * 获取指定条数的作业列表的URL
	 */
	public static final String GET_LIMITED_HOMEWORK_LIST_URL = postUrl + "public/homework/listHomework.do?teacherCode=2100000001000001&&maxId=159";

	/**
	 * 布置作业的URL
	 */
	public static final String SEND_HOMEWORK_URL = postUrl + "public/homework/save.do";

	/**
	 * 保存草稿的URL
	 */
	public static final String SEND_HOMEWORKDRAFT_URL = postUrl + "public/homework/save.do";

	/**
	 * 删除作业的URL
	 */
	public static final String DELETE_HOMEWORK_BY_ID = postUrl + "public/homework/delete.do";

}
