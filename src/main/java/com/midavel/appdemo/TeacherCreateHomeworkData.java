/*
 * Holds the display text of one homework topic and is marked Serializable.
 */
package com.midavel.appdemo;

import java.io.Serializable;

public class TeacherCreateHomeworkData implements Serializable {
    public String text;
}
