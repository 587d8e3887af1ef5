/*
 * When a date wheel stops flinging, reads its selected position and looks up the TextInfo at that
 * position in the day, month or year list. It passes that entry's value to the activity's matching
 * setter. The wheel is identified by reference equality with the activity's three wheels, and any
 * other gallery is ignored.
 */
package com.solderia.mysmile.myview;

import com.solderia.mysmile.myview.widget.TosGallery;

final class PersonalInfoGalleryListener implements com.solderia.mysmile.myview.widget.TosGallery.OnEndFlingListener {
    final WowePersonalInfoActivity activity;

    PersonalInfoGalleryListener(WowePersonalInfoActivity personalinfoactivity)
    {
        activity = personalinfoactivity;
    }

    @Override
    public final void onEndFling(TosGallery tosGallery) {
        // pos indexes the list belonging to the wheel that fired, so each list must match its
        // wheel's items or get(pos) fails.
        final int pos = tosGallery.getSelectedPosition();
        if (tosGallery == activity.dayWheel) {
            WowePersonalInfoActivity.TextInfo dayInfo = activity.dayList.get(pos);
            activity.setSelectedDay(dayInfo.value);
        } else if (tosGallery == activity.monthWheel) {
            WowePersonalInfoActivity.TextInfo monthInfo = activity.monthList.get(pos);
            activity.setSelectedMonth(monthInfo.value);
        } else if (tosGallery == activity.yearWheel) {
            WowePersonalInfoActivity.TextInfo yearInfo = activity.yearList.get(pos);
            activity.setSelectedYear(yearInfo.value);
        }
    }
}
