/*
 * Serializable record pairing a BannerAd with a shown flag and a class name and hash code.
 */
package stepcounter.pedometer.stepstracker.ads.banner;

import java.io.Serializable;

import unnamed.BannerAd;

public class BannerAdData implements Serializable {
    public boolean hasShowed;
    public BannerAd bannerAd;
    public int classHashCode;
    public String className;
}
