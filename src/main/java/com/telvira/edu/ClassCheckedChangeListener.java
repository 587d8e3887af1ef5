/*
 * Keeps homework.classes, a comma-joined string of class codes, in step with the class check
 * boxes. Checking appends the code of the class at this row's index, and unchecking removes it.
 */
package com.telvira.edu;

import android.text.TextUtils;
import android.util.Log;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * CheckBox选择监听器
 */
final class ClassCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Position in activity.schoolClasses of the class this check box stands for.
     */
    private final int index;
    final NewHomeworkActivity.ClassListAdapter owner;

    ClassCheckedChangeListener(NewHomeworkActivity.ClassListAdapter owner, int index) {

        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {

            if (owner.activity.homework.classes == null) {

                owner.activity.homework.classes = owner.activity.schoolClasses.get(index).classCode;

            } else {

                owner.activity.homework.classes += ("," + owner.activity.schoolClasses.get(index).classCode);
            }

        } else {

            if (owner.activity.homework.classes != null) {

                // A comma means two or more codes are stored; without one, the string holds a
                // single code and is cleared whatever that code is.
                int lastDivide = owner.activity.homework.classes.indexOf(",");

                if (lastDivide != -1) {

                    // 从逗号分隔的班级列表中移除取消选择的班级
                    List<String> codes = new ArrayList<String>(Arrays.asList(owner.activity.homework.classes.split(",")));
                    // List.remove(Object) drops the first equal code, so "A,B,C" with B unchecked
                    // becomes "A,C". A list left empty is stored as null, not as an empty string.
                    codes.remove(owner.activity.schoolClasses.get(index).classCode);

                    owner.activity.homework.classes = codes.isEmpty() ? null : TextUtils.join(",", codes);

                } else {

                    owner.activity.homework.classes = null;
                }
            }
        }

        Log.i("TAG", "选择之后班级信息：" + owner.activity.homework.classes);
    }
}
