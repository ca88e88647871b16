/*
 * Checks a share's fields against its share type and answers the listener on the caller's thread
 * before share returns, unlike ShareSDK, which hands the share to the platform and answers later;
 * onCancel is never called, and onComplete gets the share's own values, not a platform reply.
 */
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for a ShareSDK platform (see ShareSDK). A share that holds what its type needs is
 * recorded in getShared and answered with onComplete; any other share is answered with onError.
 * Nothing leaves the device.
 */
public class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final List<ShareParams> shared = new ArrayList<>();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        String missing = params.missing();
        if (missing != null) {
            if (listener != null) {
                listener.onError(this, ACTION_SHARE, new IllegalArgumentException(name + ": " + missing));
            }
            return;
        }
        synchronized (shared) {
            shared.add(params);
        }
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<>(params.values));
        }
    }

    /** What was shared on this platform, oldest first. */
    public List<ShareParams> getShared() {
        synchronized (shared) {
            return new ArrayList<>(shared);
        }
    }

    public static class ShareParams {
        final HashMap<String, Object> values = new HashMap<>();

        public void setText(String text) {
            values.put("text", text);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setImageData(Bitmap imageData) {
            values.put("imageData", imageData);
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }

        public Object get(String key) {
            return values.get(key);
        }

        /** What the share type needs and is missing, or null. */
        String missing() {
            Object type = values.get("shareType");
            if (type == null) {
                return "no share type";
            }
            switch ((Integer) type) {
                case SHARE_TEXT:
                    return TextUtils.isEmpty((String) values.get("text")) ? "no text" : null;
                case SHARE_IMAGE:
                    return values.get("imageData") == null && TextUtils.isEmpty((String) values.get("imageUrl"))
                            ? "no image" : null;
                case SHARE_WEBPAGE:
                    return TextUtils.isEmpty((String) values.get("url")) ? "no url" : null;
                default:
                    return "share type " + type + " is not supported";
            }
        }
    }
}
