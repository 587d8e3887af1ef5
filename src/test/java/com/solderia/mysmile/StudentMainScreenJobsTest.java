package com.solderia.mysmile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solderia.logic.common.Configuration;
import com.solderia.smile.R;
import com.solderia.stub.StubServer;
import com.telvira.edu.TeacherHomeworkJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The student build's main screen (run with smile.app.version=STUDENT), from StartActivity and the seeded student's login. */
@RunWith(RobolectricTestRunner.class)
public class StudentMainScreenJobsTest {

    @Test
    public void appsAndContactsTabsOpen() throws Exception {
        StubServer.start();
        assertTrue(Configuration.isStuVer());
        FragmentTabsPager main = TeacherHomeworkJobsTest.startAndLogin("13800000003");
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.indicator)).getChildAt(0);
        ((ViewGroup) tabs.getChildAt(1)).getChildAt(0).performClick(); // 应用, inside its badge's frame
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, main.viewPager.getCurrentItem());
        ListView apps = (ListView) main.findViewById(R.id.pluglistview);
        assertEquals("教育资讯", ((TextView) apps.getAdapter().getView(0, null, apps).findViewById(R.id.nickname)).getText().toString());
        tabs.getChildAt(2).performClick(); // 联系人
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, main.viewPager.getCurrentItem());
        assertNotNull(main.findViewById(R.id.lvContact));
    }
}
