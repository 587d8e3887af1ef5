package com.solderia.smile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.solderia.stub.FeedbackService;
import com.solderia.stub.StubServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback from the help screen: stored by the stub server; failures keep the screen open. */
@RunWith(RobolectricTestRunner.class)
public class HelpFeedbackTest {

    @Before
    public void setUp() {
        StubServer.start();
    }

    private static HelpActivity submit(String text) throws InterruptedException {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ((EditText) help.findViewById(R.id.feedback_content)).setText(text);
        help.findViewById(R.id.submit).performClick();
        AboutUpdateTest.waitFor(() -> help.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return help;
    }

    @Test
    public void feedbackIsStoredAndScreenCloses() throws Exception {
        HelpActivity help = submit("希望增加夜间模式");
        assertTrue(help.isFinishing());
        List<FeedbackService.Feedback> received = FeedbackService.received(StubServer.state());
        assertEquals("parent:希望增加夜间模式", received.get(received.size() - 1).text);
    }

    @Test
    public void rejectedFeedbackShowsError() throws Exception {
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i <= FeedbackService.MAX_LENGTH; i++) {
            longText.append('字');
        }
        HelpActivity help = submit(longText.toString());
        assertFalse(help.isFinishing());
        assertEquals("抱歉,提交失败，请稍候重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerShowsError() throws Exception {
        String port = System.getProperty("smile.server.pbport");
        System.setProperty("smile.server.pbport", "1");
        try {
            HelpActivity help = submit("连不上服务器");
            assertFalse(help.isFinishing());
            assertEquals("抱歉,提交失败，请稍候重试", ShadowToast.getTextOfLatestToast());
        } finally {
            if (port == null) {
                System.clearProperty("smile.server.pbport");
            } else {
                System.setProperty("smile.server.pbport", port);
            }
        }
    }
}
