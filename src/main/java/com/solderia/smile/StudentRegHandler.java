/*
 * Main-thread handler for student registration results, which dismisses the progress dialog before
 * looking at any message code. School and class lists arrive in msg.obj, are copied into
 * CityRegionItem code and name pairs and set on the matching spinner together with a selection
 * listener. Error codes become toasts that prefer the text in msg.obj over a default. A
 * registration success calls onRegistered on the activity, and unknown codes are ignored.
 */
package com.solderia.smile;

import android.os.Handler;
import android.os.Message;

import com.solderia.logic.module.Data;
import com.solderia.smile.util.CityRegionItem;

import java.util.ArrayList;
import java.util.List;

final class StudentRegHandler extends Handler {

	final StudentRegActivity activity;

    StudentRegHandler(StudentRegActivity activity){
        this.activity = activity;
    }
    public final void handleMessage(Message msg) {
        activity.dismissProgressDialog();
        switch (msg.what) {
            case 78:
                // For code 78 msg.obj must hold a list of SchoolCombine; the cast is unchecked,
                // and an empty list leaves the spinner with no rows.
                List<Data.SchoolCombine> schoolCombines = (List<Data.SchoolCombine>) msg.obj;
                // Each school id becomes a region code and each school name a region name, so
                // RegionAdapter can list schools as CityRegionItem rows.
                List<CityRegionItem> schoolRegions = new ArrayList();
                for (int i = 0; i < schoolCombines.size(); i++) {
                    CityRegionItem cityRegionItem = new CityRegionItem();
                    cityRegionItem.setRegionCode(schoolCombines.get(i).getSchoolId());
                    cityRegionItem.setRegionName(schoolCombines.get(i).getSchoolName());
                    schoolRegions.add(cityRegionItem);
                }
                StudentRegActivity.RegionAdapter regAdapter = activity.new RegionAdapter(activity, schoolRegions);
                activity.schoolSpinner.setAdapter(regAdapter);
                // The selection listener is an inner class of the activity, created after the
                // adapter is in place.
                activity.schoolSpinner.setOnItemSelectedListener(activity.new SchoolSelectedListener());
                return;
            case 79:
                String schoolError;
                // A null payload falls back to the default school error text.
                if (msg.obj == null) {
                    schoolError = "获取学校信息失败。";
                } else {
                    schoolError = msg.obj.toString();
                }
                com.solderia.utils.Util.toast(activity, schoolError);
                return;
            case 80:
                // Code 80 mirrors 78 for classes: msg.obj must hold a list of ClassCombine, and
                // the class spinner receives the rows.
                List<Data.ClassCombine> classCombines = (List<Data.ClassCombine>) msg.obj;
                List<CityRegionItem> classRegions = new ArrayList();
                for (int i = 0; i < classCombines.size(); i++) {
                    CityRegionItem classItem = new CityRegionItem();
                    classItem.setRegionCode(classCombines.get(i).getClassId());
                    classItem.setRegionName(classCombines.get(i).getClassName());
                    classRegions.add(classItem);
                }
                StudentRegActivity.RegionAdapter classAdapter = activity.new RegionAdapter(activity, classRegions);
                activity.classSpinner.setAdapter(classAdapter);
                activity.classSpinner.setOnItemSelectedListener(activity.new ClassSelectedListener());
                return;
            case 81:
                String classError;
                if (msg.obj == null) {
                    classError = "获取班级信息失败。";
                } else {
                    classError = msg.obj.toString();
                }
                com.solderia.utils.Util.toast(activity, classError);
                return;
            // Codes 14 and 15 are the registration outcome; 15 shows the attached text when there
            // is one.
            case 14:
                activity.onRegistered();
                return;
            case 15:
                com.solderia.utils.Util.toast(activity, msg.obj == null ? "注册失败" : msg.obj.toString());
                return;
            default:
                return;
        }
    }
}
