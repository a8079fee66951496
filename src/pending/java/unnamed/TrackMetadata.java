/*
 * Immutable set of track and media metadata built from a TrackMetadataBuilder, with buildUpon
 * copying the fields back into a fresh builder so a changed copy can be made. EMPTY is built from
 * an untouched builder. equals and hashCode use the same fields in the same order and compare
 * artworkData by content. extras and year take part in neither.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import java.util.Arrays;

public final class TrackMetadata implements Payload {
    public final StringResolver overallRating;
    public final CharSequence title;
    public final CharSequence subtitleText;
    public final CharSequence studio;
    public final Integer releaseYear;
    /**
     * Held by reference, not copied, in both the constructor and buildUpon. Changing the array's
     * bytes afterwards therefore also changes this object's equality and hash.
     */
    public final byte[] artworkData;
    public final Integer artworkPictureType;
    public final Uri artworkUri;
    public final Integer trackNumber;
    public final Integer totalTrackCount;
    public final Integer folderType;
    public final Boolean isPlayable;
    /**
     * Set from the builder's recordingYear, so it always equals recordingYear. buildUpon restores
     * it through that field.
     */
    public final Integer year;
    /**
     * Ignored by equals and hashCode, so two instances that differ only in extras compare equal.
     */
    public final Bundle extras;
    public final Integer recordingYear;
    public final Integer releaseMonth;
    public final Integer releaseDay;
    public final Integer writer;
    public final StringResolver userRating;
    public final CharSequence totalDiscCount;
    public final Integer composer;
    public final Integer mediaType;
    public final CharSequence description;
    public final Integer genre;
    public final CharSequence displaySubtitle;
    public final CharSequence displayTitle;
    public final CharSequence discNumber;
    public final CharSequence conductor;
    public final CharSequence artist;
    public final CharSequence albumTitle;
    public final CharSequence albumArtist;
    public final CharSequence extraText;
    /**
     * Its values are whatever a new builder starts with.
     */
    public static final TrackMetadata EMPTY = new TrackMetadata(new TrackMetadataBuilder());
    public static final ModeDispatcher BUNDLER = new ModeDispatcher(0);

    /**
     * Copies each builder field by reference. Later changes to the builder's fields don't reach
     * this object, but mutable values such as artworkData and extras stay shared.
     */
    public TrackMetadata(TrackMetadataBuilder builder) {
        this.title = builder.title;
        this.artist = builder.artist;
        this.albumTitle = builder.albumTitle;
        this.albumArtist = builder.albumArtist;
        this.displayTitle = builder.displayTitle;
        this.displaySubtitle = builder.displaySubtitle;
        this.description = builder.description;
        this.userRating = builder.userRating;
        this.overallRating = builder.overallRating;
        this.artworkData = builder.artworkData;
        this.artworkPictureType = builder.artworkPictureType;
        this.artworkUri = builder.artworkUri;
        this.trackNumber = builder.trackNumber;
        this.totalTrackCount = builder.totalTrackCount;
        this.folderType = builder.folderType;
        this.isPlayable = builder.isPlayable;
        this.recordingYear = builder.recordingYear;
        this.year = builder.recordingYear;
        this.releaseYear = builder.releaseYear;
        this.releaseMonth = builder.releaseMonth;
        this.releaseDay = builder.releaseDay;
        this.writer = builder.writer;
        this.composer = builder.composer;
        this.conductor = builder.conductor;
        this.discNumber = builder.discNumber;
        this.totalDiscCount = builder.totalDiscCount;
        this.genre = builder.genre;
        this.mediaType = builder.mediaType;
        this.studio = builder.studio;
        this.subtitleText = builder.subtitleText;
        this.extraText = builder.extraText;
        this.extras = builder.extras;
    }

    /**
     * Returns a new builder on each call, so edits to it never touch this instance. new
     * TrackMetadata(buildUpon()) gives an object equal to this one.
     */
    public final TrackMetadataBuilder buildUpon() {
        TrackMetadataBuilder metadataBuilder = new TrackMetadataBuilder();
        metadataBuilder.title = this.title;
        metadataBuilder.artist = this.artist;
        metadataBuilder.albumTitle = this.albumTitle;
        metadataBuilder.albumArtist = this.albumArtist;
        metadataBuilder.displayTitle = this.displayTitle;
        metadataBuilder.displaySubtitle = this.displaySubtitle;
        metadataBuilder.description = this.description;
        metadataBuilder.userRating = this.userRating;
        metadataBuilder.overallRating = this.overallRating;
        metadataBuilder.artworkData = this.artworkData;
        metadataBuilder.artworkPictureType = this.artworkPictureType;
        metadataBuilder.artworkUri = this.artworkUri;
        metadataBuilder.trackNumber = this.trackNumber;
        metadataBuilder.totalTrackCount = this.totalTrackCount;
        metadataBuilder.folderType = this.folderType;
        metadataBuilder.isPlayable = this.isPlayable;
        metadataBuilder.recordingYear = this.recordingYear;
        metadataBuilder.releaseYear = this.releaseYear;
        metadataBuilder.releaseMonth = this.releaseMonth;
        metadataBuilder.releaseDay = this.releaseDay;
        metadataBuilder.writer = this.writer;
        metadataBuilder.composer = this.composer;
        metadataBuilder.conductor = this.conductor;
        metadataBuilder.discNumber = this.discNumber;
        metadataBuilder.totalDiscCount = this.totalDiscCount;
        metadataBuilder.genre = this.genre;
        metadataBuilder.mediaType = this.mediaType;
        metadataBuilder.studio = this.studio;
        metadataBuilder.subtitleText = this.subtitleText;
        metadataBuilder.extraText = this.extraText;
        metadataBuilder.extras = this.extras;
        return metadataBuilder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class; null or any other type is unequal.
        if (obj == null || TrackMetadata.class != obj.getClass()) {
            return false;
        }
        TrackMetadata other = (TrackMetadata) obj;
        // Every field is compared with ListUtil.areEqual except artworkData, which uses
        // Arrays.equals. Two separate arrays holding {1, 2} therefore match.
        return ListUtil.areEqual(this.title, other.title) && ListUtil.areEqual(this.artist, other.artist) && ListUtil.areEqual(this.albumTitle, other.albumTitle) && ListUtil.areEqual(this.albumArtist, other.albumArtist) && ListUtil.areEqual(this.displayTitle, other.displayTitle) && ListUtil.areEqual(this.displaySubtitle, other.displaySubtitle) && ListUtil.areEqual(this.description, other.description) && ListUtil.areEqual(this.userRating, other.userRating) && ListUtil.areEqual(this.overallRating, other.overallRating) && Arrays.equals(this.artworkData, other.artworkData) && ListUtil.areEqual(this.artworkPictureType, other.artworkPictureType) && ListUtil.areEqual(this.artworkUri, other.artworkUri) && ListUtil.areEqual(this.trackNumber, other.trackNumber) && ListUtil.areEqual(this.totalTrackCount, other.totalTrackCount) && ListUtil.areEqual(this.folderType, other.folderType) && ListUtil.areEqual(this.isPlayable, other.isPlayable) && ListUtil.areEqual(this.recordingYear, other.recordingYear) && ListUtil.areEqual(this.releaseYear, other.releaseYear) && ListUtil.areEqual(this.releaseMonth, other.releaseMonth) && ListUtil.areEqual(this.releaseDay, other.releaseDay) && ListUtil.areEqual(this.writer, other.writer) && ListUtil.areEqual(this.composer, other.composer) && ListUtil.areEqual(this.conductor, other.conductor) && ListUtil.areEqual(this.discNumber, other.discNumber) && ListUtil.areEqual(this.totalDiscCount, other.totalDiscCount) && ListUtil.areEqual(this.genre, other.genre) && ListUtil.areEqual(this.mediaType, other.mediaType) && ListUtil.areEqual(this.studio, other.studio) && ListUtil.areEqual(this.subtitleText, other.subtitleText) && ListUtil.areEqual(this.extraText, other.extraText);
    }

    @Override
    public final int hashCode() {
        // The array's content hash is boxed so it can sit in the Object[] in place of the array.
        // Hashing the array reference would disagree with equals, which compares contents.
        Integer valueOf = Integer.valueOf(Arrays.hashCode(this.artworkData));
        // Arrays.hashCode over this list makes the result depend on every listed field and on
        // their order.
        return Arrays.hashCode(new Object[]{this.title, this.artist, this.albumTitle, this.albumArtist, this.displayTitle, this.displaySubtitle, this.description, this.userRating, this.overallRating, valueOf, this.artworkPictureType, this.artworkUri, this.trackNumber, this.totalTrackCount, this.folderType, this.isPlayable, this.recordingYear, this.releaseYear, this.releaseMonth, this.releaseDay, this.writer, this.composer, this.conductor, this.discNumber, this.totalDiscCount, this.genre, this.mediaType, this.studio, this.subtitleText, this.extraText});
    }
}
