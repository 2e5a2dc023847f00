/*
 * Checks the business-school Q&A list and the FAQ page against a local MallServer. The list must
 * load three articles. Clicking the second must open WebViewActivity with that article's title and
 * a URL on the server whose page carries the same title. The FAQ screen's WebView must load a
 * server page titled for the FAQ.
 */
package com.lx.whsq.edmk.ui.activity.me.help;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.WebViewActivity;
import com.lx.whsq.edmk.ui.activity.me.wohui.FaqActivity;
import com.lx.whsq.server.MallServer;
import com.lx.whsq.server.MallServerTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The business-school Q&A: the list of articles, each opening its page; the FAQ page. */
@RunWith(RobolectricTestRunner.class)
public class QAActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    @AfterClass
    public static void stopServer() {
        MallServer.stop();
    }

    @Test
    public void listsArticlesAndOpensOne() throws Exception {
        QAActivity qa = Robolectric.buildActivity(QAActivity.class).setup().get();
        RecyclerView rv = qa.findViewById(R.id.recycle);
        // Polls for up to ten seconds until the adapter is set and not empty. Each pass idles the
        // main looper so posted callbacks run, then sleeps 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while ((rv.getAdapter() == null || rv.getAdapter().getItemCount() == 0) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(3, rv.getAdapter().getItemCount());
        // The list is measured at an exact 1080 width and at most 4000 high, then laid out at its
        // measured height, so a holder exists for row 1 to click.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = shadowOf(qa).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("淘宝授权常见问题", web.getStringExtra("webTitle"));
        assertTrue(web.getStringExtra("webUrl").endsWith("/page/college2"));
        // MallServerTest.page fetches the URL, and the page served must carry the article's title.
        assertTrue(MallServerTest.page(web.getStringExtra("webUrl")).contains("<title>淘宝授权常见问题</title>"));
    }

    @Test
    public void faqPageComesFromTheServer() throws Exception {
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class).setup().get();
        // The FAQ screen loads its page during setup. On failure the URL itself is the assertion
        // message.
        String url = shadowOf((WebView) faq.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty(NetClass.SERVER_PROPERTY)));
        assertTrue(MallServerTest.page(url).contains("<title>常见问题</title>"));
    }
}
