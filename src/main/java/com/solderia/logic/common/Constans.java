package com.solderia.logic.common;

public class Constans {
    public static final int GET_VERBOSEUSERINFO_SUCCESS = 100;
    public static final int GET_VERBOSEUSERINFO_FAILED = 101;
    public static final int GET_STATUS_SUCCESS = 116;

    public static String searchKeyword = "";
}
