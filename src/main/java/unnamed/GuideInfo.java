package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One permission guide of the device: which permission (permissionType: 0 general, 1 battery /
 * protect, 2 auto-start, 3 usage access), the settings screen that grants it, and the web guide
 * page that explains it. Travels to the guide screen as an intent extra.
 */
public class GuideInfo implements Parcelable {

    public int permissionType;
    /** -1 for the system's battery-optimisation screens, -2 for a guide-only entry. */
    public int intentType;
    public int type;
    public int code;
    public int position = -1;
    public Intent intent;
    /** Another screen that may grant it when the first can't be opened. */
    public Intent fallbackIntent;
    public String fallbackExtra;
    public String tag;
    public String guideUrl;
    public String guideKey;
    public int guideType;
    public String language;
    public String firstText;
    public String secondText;
    public String thirdText;

    public GuideInfo() {
    }

    public GuideInfo(int permissionType) {
        this.permissionType = permissionType;
    }

    /** The screen of the map that goes with this guide, and the vendor tag it was found for. */
    public void setExtra(Intent mapped, String extra) {
        this.intent = mapped;
        if (extra != null) {
            this.tag = extra;
        }
    }

    public void setFallback(Intent fallback, String extra) {
        this.fallbackIntent = fallback;
        this.fallbackExtra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(permissionType);
        out.writeInt(intentType);
        out.writeInt(type);
        out.writeInt(code);
        out.writeInt(position);
        out.writeParcelable(intent, flags);
        out.writeParcelable(fallbackIntent, flags);
        out.writeString(fallbackExtra);
        out.writeString(tag);
        out.writeString(guideUrl);
        out.writeString(guideKey);
        out.writeInt(guideType);
        out.writeString(language);
        out.writeString(firstText);
        out.writeString(secondText);
        out.writeString(thirdText);
    }

    public static final Creator<GuideInfo> CREATOR = new Creator<GuideInfo>() {
        @Override
        public GuideInfo createFromParcel(Parcel in) {
            GuideInfo info = new GuideInfo();
            info.permissionType = in.readInt();
            info.intentType = in.readInt();
            info.type = in.readInt();
            info.code = in.readInt();
            info.position = in.readInt();
            info.intent = in.readParcelable(Intent.class.getClassLoader());
            info.fallbackIntent = in.readParcelable(Intent.class.getClassLoader());
            info.fallbackExtra = in.readString();
            info.tag = in.readString();
            info.guideUrl = in.readString();
            info.guideKey = in.readString();
            info.guideType = in.readInt();
            info.language = in.readString();
            info.firstText = in.readString();
            info.secondText = in.readString();
            info.thirdText = in.readString();
            return info;
        }

        @Override
        public GuideInfo[] newArray(int size) {
            return new GuideInfo[size];
        }
    };
}
