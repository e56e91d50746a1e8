/*
 * Checks that each legal page opens in the web page screen under its title and that the same URL
 * is served by the server. For both the legal conditions page and the privacy page, the screen's
 * toolbar shows the title, and the web view is loaded with HTML that frames the URL. The test then
 * fetches the URL directly with OkHttp and checks that the returned page has the title as a
 * second-level heading.
 */
package com.syvalio.app.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.syvalio.app.R;
import com.syvalio.app.presentation.base.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The legal conditions and privacy pages, framed by the web page screen and served by the server.
 */
public class WebPagesTest extends ScreenTestBase {

    @Test
    public void legalPagesAreFramedUnderTheirTitle() throws Exception {
        // Each pair holds a URL string resource and the title string resource shown above it.
        int[][] pages = {{R.string.url_legal_conditions, R.string.register_user_titleLegalConditions},
                {R.string.url_privacy, R.string.register_user_titlePrivacy}};
        for (int[] page : pages) {
            String url = context.getString(page[0]);
            String title = context.getString(page[1]);
            WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class,
                    WebViewActivity.getIntent(context, url, title)).setup().get();
            assertEquals(title, ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
            WebView web = screen.findViewById(R.id.webview);
            // The web view receives generated HTML through loadDataWithBaseURL rather than the URL
            // itself, so the test looks for the URL in a src attribute.
            assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("src=\"" + url + "\""));
            // The response is closed by try-with-resources after its body is read.
            try (Response served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                assertEquals(200, served.code());
                // The served page has to carry the same title in an h2 heading, which ties the
                // server content to the screen title.
                assertTrue(served.body().string().contains("<h2>" + title + "</h2>"));
            }
        }
    }
}
