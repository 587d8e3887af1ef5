/*
 * Holds the display text of one preview question and is marked Serializable.
 */
package com.midavel.appdemo;

import java.io.Serializable;

public class PreviewQuestionData implements Serializable {
    public String text;
}
