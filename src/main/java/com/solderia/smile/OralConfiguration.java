package com.solderia.smile;

// 主要设置迅飞语音的app ID 和题目数目
public class OralConfiguration {
    // 迅飞答题总数
    public static final int QUESTION_NUM = 10;
 // 讯飞语音的appId
    public static final String ICLOUD_APPID = "YOUR_IFLYTEK_APPID";
}
