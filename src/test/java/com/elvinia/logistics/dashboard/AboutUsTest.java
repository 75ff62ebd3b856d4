/*
 * Opens About from the dashboard drawer and checks what it shows and what its buttons do. It reads
 * the version text, waits for the logo bitmap to load, and clicks the two policy links, each of
 * which must start a view intent for its page. The cancellation-policy link must stay hidden, and
 * close must return to the dashboard and finish the screen.
 */
package com.elvinia.logistics.dashboard;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvinia.logistics.AppTestBase;
import com.elvinia.logistics.R;
import com.elvinia.logistics.ui.activity.AboutUsActivity;
import com.elvinia.logistics.ui.activity.DashBoardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About, opened from the dashboard drawer: version, logo, the policy links, close. */
public class AboutUsTest extends AppTestBase {

    @Test
    public void showsVersionAndLogoOpensLinksAndCloses() throws Exception {
        loggedIn();
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        ListView list = dashboard.findViewById(R.id.nav_content);
        // Position 7 of the drawer list is the About entry.
        list.performItemClick(list.getAdapter().getView(7, null, list), 7, 7);
        // The screen is built from the intent the dashboard click started, so it gets the same
        // extras the app passes.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, started(dashboard, AboutUsActivity.class)).setup().get();

        assertEquals("Version - 1.0", ((TextView) about.findViewById(R.id.versionTv)).getText().toString());
        ImageView logo = about.findViewById(R.id.logo_icon);
        // The logo arrives asynchronously, so the test waits until a bitmap drawable is set before
        // measuring its 96-pixel width.
        waitFor(() -> logo.getDrawable() instanceof BitmapDrawable);
        assertEquals(96, ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth());

        // The links are clicked only after the loading indicator is gone.
        waitFor(() -> about.findViewById(R.id.progressLoad).getVisibility() == View.GONE);
        about.findViewById(R.id.termsOfServices).performClick();
        assertEquals("https://pages.example.org/terms-of-service", browsed(about));
        about.findViewById(R.id.privacyPolicy).performClick();
        assertEquals("https://pages.example.org/privacy-policy", browsed(about));
        assertEquals(View.GONE, about.findViewById(R.id.cancellationPolicy).getVisibility());

        about.findViewById(R.id.closeBtn).performClick();
        assertNotNull(started(about, DashBoardActivity.class));
        assertTrue(about.isFinishing());
    }

    /**
     * Each call takes the next started intent off the queue, so the calls must come in the same
     * order as the clicks.
     */
    private static String browsed(AboutUsActivity about) {
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }
}
