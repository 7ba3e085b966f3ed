// Stand-in for the host app's plug-in SDK, which is not published: only the members that this
// plug-in's code calls.
package com.telvitia.creativelocker.pluginsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Current weather as the host's weather service hands it on, in an intent extra or directly.
 */
public class WeatherInfo implements Parcelable {

    private int mTemp;
    private String mInfo;
    private String mCity;

    public WeatherInfo(int temp, String info, String city) {
        mTemp = temp;
        mInfo = info;
        mCity = city;
    }

    private WeatherInfo(Parcel in) {
        this(in.readInt(), in.readString(), in.readString());
    }

    public int getTemp() {
        return mTemp;
    }

    public String getInfo() {
        return mInfo;
    }

    public String getCity() {
        return mCity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mTemp);
        dest.writeString(mInfo);
        dest.writeString(mCity);
    }

    @Override
    public String toString() {
        return mTemp + " " + mInfo + " " + mCity;
    }

    public static final Creator<WeatherInfo> CREATOR = new Creator<WeatherInfo>() {
        @Override
        public WeatherInfo createFromParcel(Parcel in) {
            return new WeatherInfo(in);
        }

        @Override
        public WeatherInfo[] newArray(int size) {
            return new WeatherInfo[size];
        }
    };
}
