package com.inmobi.media;

import com.inmobi.media.ads.network.inmobiJson.model.Image;

import java.util.Comparator;

import unnamed.IntCompare;

/**
 * Orders Image objects by width; either argument that is not an Image makes the cast throw
 * ClassCastException.
 */
public final class ImageWidthComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return IntCompare.compare(((Image) obj).getWidth(), ((Image) obj2).getWidth());
    }
}
