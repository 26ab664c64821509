/*
 * Checks how ShareUtils hands text, links and screenshots to the Facebook and Twitter apps by send
 * intents, and how it records the pending share in its static shareType. The end must be reported
 * to the game once the user comes back. backToGame replays leaving the app and returning; the
 * first return must report and reset to NONE, so a second return reports nothing. When the target
 * app is missing, a store page opens instead.
 */
package jp.co.normelor.kabukichotower;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ShareUtilsTest extends LaunchedTest {
    /**
     * Follows the lifecycle of leaving for another app and coming back, so the restart and start
     * steps reach the share-end check.
     */
    void backToGame() {
        controller.pause().stop().restart().start().resume();
    }

    @Test
    public void faceBookShareSendsUrlAndEndsOnceBackInGame() {
        ShareUtils.shareFaceBook("Hi", "https://example.com/game", "shot.png");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("com.facebook.katana", intent.getPackage());
        assertEquals("text/plain", intent.getType());
        // EXTRA_TEXT holds only the URL, not the message Hi.
        assertEquals("https://example.com/game", intent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(ShareUtils.ShareType.FACEBOOK, ShareUtils.shareType);

        backToGame();
        backToGame();
        // Two returns give a single shareEndFaceBook line, because the first resets shareType to
        // NONE.
        assertEquals("game: shareEndFaceBook\n", log("game"));
        assertEquals(ShareUtils.ShareType.NONE, ShareUtils.shareType);
    }

    @Test
    public void twitterShareAttachesCopiedImageAndEndsOnceBackInGame() throws Exception {
        File image = File.createTempFile("shot", ".png");
        Files.write(image.toPath(), new byte[] {1, 2, 3});
        ShareUtils.shareTwitter("Hi", "https://example.com/game", image.getPath());
        // The image must be copied into external storage under its own file name, and the copy,
        // not the temp file, is attached as a file URI.
        File copy = new File(Environment.getExternalStorageDirectory(), image.getName());
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(copy.toPath()));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("com.twitter.android", intent.getPackage());
        assertEquals("image/png", intent.getType());
        // The Twitter text is the message, a space, then the URL.
        assertEquals("Hi https://example.com/game", intent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.fromFile(copy), intent.getParcelableExtra(Intent.EXTRA_STREAM));

        backToGame();
        backToGame();
        assertEquals("game: shareEndTwitter\n", log("game"));

        // An empty path and a path to a file that does not exist must both give a plain-text share
        // with no stream extra.
        for (String missing : new String[] {"", new File(image.getParent(), "missing.png").getPath()}) {
            ShareUtils.shareTwitter("Hi", "https://example.com/game", missing);
            intent = shadowOf(activity).getNextStartedActivity();
            assertEquals("text/plain", intent.getType());
            assertNull(intent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void restartWithNoShareCallsNothing() {
        // A null shareType is treated like NONE: the restart sets it to NONE and reports nothing
        // to the game.
        ShareUtils.shareType = null;
        backToGame();
        assertEquals(ShareUtils.ShareType.NONE, ShareUtils.shareType);
        backToGame();
        assertEquals("", log("game"));
    }

    @Test
    public void missingAppOpensMarketPageThenWebPage() {
        ShareUtils.shareType = ShareUtils.ShareType.NONE;
        // With checkActivities on, only intents given a ResolveInfo resolve, so the Facebook app
        // counts as missing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.katana"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        // With only the web store page resolvable, the share opens that page.
        ShareUtils.shareFaceBook("Hi", "https://example.com/game", "");
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.facebook.katana"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, new ResolveInfo());
        // Once the market URI also resolves, it is chosen over the web page; shareType stays NONE,
        // so no share end is reported later.
        ShareUtils.shareFaceBook("Hi", "https://example.com/game", "");
        assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
        assertEquals(ShareUtils.ShareType.NONE, ShareUtils.shareType);
    }
}
