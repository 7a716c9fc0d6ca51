// Stand-in for RongCloud's built-in image message ("RC:ImgMsg"); the image stays a local file uri.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class ImageMessage extends MediaMessageContent {
    private String localUri;
    private String thumUri;
    private boolean full;

    public static ImageMessage obtain(Uri localUri) {
        ImageMessage m = new ImageMessage();
        m.localUri = localUri == null ? null : localUri.toString();
        return m;
    }

    private ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        JSONObject o = Json.parse(data);
        localUri = o.optString("localUri", null);
        thumUri = o.optString("thumUri", null);
        full = o.optBoolean("full");
        setExtra(o.optString("extra", null));
    }

    public ImageMessage(Parcel in) {
        localUri = ParcelUtils.readFromParcel(in);
        thumUri = ParcelUtils.readFromParcel(in);
        full = in.readInt() == 1;
        setExtra(ParcelUtils.readFromParcel(in));
    }

    public Uri getLocalUri() {
        return localUri == null ? null : Uri.parse(localUri);
    }

    // The stand-in uploads nothing, so an image has no remote copy.
    public Uri getRemoteUri() {
        return null;
    }

    public void setThumUri(Uri uri) {
        thumUri = uri == null ? null : uri.toString();
    }

    public void setIsFull(boolean full) {
        this.full = full;
    }

    @Override
    public byte[] encode() {
        // The receiver decodes the sender's local file uri, a path on the sender's device, unlike
        // the SDK's image message, which carries the uploaded image's remote url.
        return Json.of("localUri", localUri, "thumUri", thumUri, "full", full, "extra", getExtra())
                .toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, localUri);
        ParcelUtils.writeToParcel(dest, thumUri);
        dest.writeInt(full ? 1 : 0);
        ParcelUtils.writeToParcel(dest, getExtra());
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        public ImageMessage createFromParcel(Parcel in) {
            return new ImageMessage(in);
        }

        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
