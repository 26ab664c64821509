package jp.igry.promotion;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Igry push promotion SDK: it connects to nothing and only keeps its settings. */
public class IgryPromotion {
    private static Settings sSettings = null;

    public static void init(Context context, Settings settings) {
        sSettings = settings;
        Log.d("IgryPromotion", "init " + context + " " + settings.apiServerAuthority + " " + settings.gcmSenderId
                + " " + settings.dapanMode + " " + settings.packageName);
    }

    public static class Settings {
        private String apiServerAuthority;
        private String gcmSenderId;
        private boolean dapanMode;
        private String packageName;

        public static class Builder {
            private final Settings settings = new Settings();

            public void setApiServerAuthority(String apiServerAuthority) {
                settings.apiServerAuthority = apiServerAuthority;
            }

            public void setGcmSenderId(String gcmSenderId) {
                settings.gcmSenderId = gcmSenderId;
            }

            public void setDapanMode(boolean dapanMode) {
                settings.dapanMode = dapanMode;
            }

            public void setPackageName(String packageName) {
                settings.packageName = packageName;
            }

            public Settings build() {
                return settings;
            }
        }
    }
}
