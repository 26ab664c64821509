/*
 * Shares through the Facebook and Twitter apps by sending ACTION_SEND intents pinned to their
 * packages; if the app is missing, it opens the store page, first by market link and then by web
 * link. A successful start records shareType, which AppActivity.onRestart reads to call the native
 * shareEnd method and reset the type to NONE. shareTwitter first copies the image to the external
 * storage root on the calling thread, then builds the intent on the UI thread, passing the copy
 * through the static dstFile.
 */
package jp.co.normelor.kabukichotower;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ShareUtils {
    /**
     * Written only after a share activity starts; AppActivity.onRestart reads and clears it.
     */
    public static ShareType shareType;
    /**
     * Holds the last copied image, or null when the copy failed. The UI-thread task in
     * shareTwitter reads it after the copy.
     */
    static File dstFile;

    /**
     * NONE means no share is waiting for its end callback.
     */
    enum ShareType
    {
        FACEBOOK,
        TWITTER,
        NONE,
    }

    public static void shareFaceBook(String message, final String url, final String imagePath)
    {
        final Cocos2dxActivity cocos2dActivity = (Cocos2dxActivity)Cocos2dxActivity.getContext();

        cocos2dActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Intent.EXTRA_TEXT, url);
                intent.setPackage("com.facebook.katana");
                intent.setType("text/plain");

                try {
                    cocos2dActivity.startActivity(intent);
                    // Set only after startActivity succeeds; when the store fallback runs instead,
                    // shareType is left unchanged.
                    shareType = ShareType.FACEBOOK;
                } catch (ActivityNotFoundException ex) {

                    // The market link needs a store app; if none handles it, the web store page is
                    // opened instead.
                    try {
                        cocos2dActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+ "com.facebook.katana")));
                    } catch (ActivityNotFoundException anfe) {
                        cocos2dActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.facebook.katana")));
                    }
                }
            }
        });
    }

    public static void shareTwitter(final String message, final String url, final String imageName)
    {
        Log.d("Twitter---", "---image/png-> " + imageName);
        final Cocos2dxActivity cocos2dActivity = (Cocos2dxActivity)Cocos2dxActivity.getContext();

        // The do-while(false) block runs once and lets an empty imageName break past the copy.
        do
        {
            if(imageName.length() <= 0) break;

            InputStream in = null;
            OutputStream out = null;

            File path   = Environment.getExternalStorageDirectory();
            File srcFile = new File(imageName);
            // The copy keeps the source file name but sits in the external storage root; for
            // example, a source ending in shot.png becomes shot.png at that root.
            dstFile = new File(path.getPath(), srcFile.getName());

            try{

                if(!dstFile.exists())
                {
                    dstFile.createNewFile();

                }

                in = new FileInputStream(srcFile);
                // Opening the output stream truncates an existing copy, so a stale file of the
                // same name is overwritten.
                out = new FileOutputStream(dstFile);

                final int DEFAULT_BUFFER_SIZE = 1024 * 4;

                byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
                int n;

                // Copies in 4 KB chunks until read returns -1 at end of file.
                while (-1 != (n = in.read(buffer))) {
                    out.write(buffer, 0, n);
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // A failed copy clears dstFile, so the UI task sends text only.
                dstFile = null;
            } catch (IOException e) {
                e.printStackTrace();
                dstFile = null;
            } finally {
                // The streams are closed here on success and failure alike.
                try {
                    if (in != null) in.close();
                    if (out != null) out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }while(false);

        cocos2dActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The text is the message and the URL joined by one space; for example, message
                // "Hi" and url "u" give "Hi u".
                intent.putExtra(Intent.EXTRA_TEXT, message + " " + url);
                intent.setPackage("com.twitter.android");

                // The image is attached only when imageName is non-empty and the copy above
                // succeeded; otherwise the text goes alone.
                if(imageName.length() > 0 && dstFile != null)
                {
                    Log.d("Twitter---", "---image/png->");
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(dstFile));
                    intent.setType("image/png");
                }
                else
                {
                    Log.d("Twitter---", "---text/plain->");
                    intent.setType("text/plain");
                }

                try {
                    cocos2dActivity.startActivity(intent);
                    shareType = ShareType.TWITTER;
                } catch (ActivityNotFoundException ex) {

                    try {
                        cocos2dActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+ "com.twitter.android")));
                    } catch (ActivityNotFoundException anfe) {
                        cocos2dActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.twitter.android")));
                    }
                }
            }
        });
    }

    public static native void shareEndFaceBook();
    public static native void shareEndTwitter();

    /**
     * Copies a bundled asset into the external cache directory under the same name and returns
     * that file; an empty or null name, or any IOException, gives null.
     */
    private static File saveImageFromAsset(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        Cocos2dxActivity cocos2dActivity = (Cocos2dxActivity)Cocos2dxActivity.getContext();

        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        File file = null;
        try {
            in = new BufferedInputStream(cocos2dActivity.getAssets().open(name));
            file = new File(cocos2dActivity.getExternalCacheDir(), name);
            out = new BufferedOutputStream(new FileOutputStream(file));

            // write the inputStream to a FileOutputStream
            byte[] buf = new byte[8192];
            int ret = -1;
            // Reads in 8 KB chunks, and flush pushes buffered bytes to the file before the streams
            // close.
            while ((ret = in.read(buf)) != -1) {
                out.write(buf, 0, ret);
            }
            out.flush();
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        return file;
    }
}
