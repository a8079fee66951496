/*
 * Immutable embedded-picture metadata entry: a type code, MIME type, description, width, height,
 * depth, color count and raw image bytes. Instances come either from parse, which reads a
 * length-prefixed binary layout from a ByteCursor, or from a Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order. equals and hashCode cover every field and compare
 * the bytes by content.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class Picture implements MetadataEntry {
   public final int pictureType;
   public final String mimeType;
   public final String description;
   public final int width;
   public final int height;
   public final int depth;
   public final int colors;
   public final byte[] data;
   public static final Parcelable.Creator<Picture> CREATOR = new ParcelCreator(5);

   public Picture(int pictureType, String mimeType, String description, int width, int height, int depth, int colors, byte[] data) {
      super();
      this.pictureType = pictureType;
      this.mimeType = mimeType;
      this.description = description;
      this.width = width;
      this.height = height;
      this.depth = depth;
      this.colors = colors;
      this.data = data;
   }

   /**
    * Reads fields in exactly the order writeToParcel writes them; changing one side alone misreads
    * every field after the change.
    */
   public Picture(Parcel parcel) {
      super();
      this.pictureType = parcel.readInt();
      String mimeTypeValue = parcel.readString();
      int sdkInt = PlatformInfo.sdkInt;
      this.mimeType = mimeTypeValue;
      this.description = parcel.readString();
      this.width = parcel.readInt();
      this.height = parcel.readInt();
      this.depth = parcel.readInt();
      this.colors = parcel.readInt();
      this.data = parcel.createByteArray();
   }

   /**
    * Layout: type, then a MIME length and that many US-ASCII bytes, then a description length and
    * that many UTF-8 bytes, then width, height, depth and colors, and finally a data length and
    * the bytes. Only the MIME type is normalized.
    */
   public static Picture parse(ByteCursor cursor) {
      int pictureType = cursor.readInt();
      String mimeType = MimeTypeUtil.normalize(cursor.readString(cursor.readInt(), TextCharsets.US_ASCII));
      String description = cursor.readString(cursor.readInt(), TextCharsets.UTF_8);
      int width = cursor.readInt();
      int height = cursor.readInt();
      int depth = cursor.readInt();
      int colors = cursor.readInt();
      int length = cursor.readInt();
      // A negative length read from the stream makes this allocation throw
      // NegativeArraySizeException.
      byte[] data = new byte[length];
      cursor.readBytes(0, length, data);
      return new Picture(pictureType, mimeType, description, width, height, depth, colors, data);
   }

   public final int describeContents() {
      return 0;
   }

   /**
    * Requires the exact class, not a subclass, then compares every field, with the bytes compared
    * by Arrays.equals.
    */
   public final boolean equals(Object other) {
      boolean sameClass;
      if(this == other) {
         sameClass = true;
      } else {
         label60: {
            if(other != null) {
               sameClass = true;
               if(Picture.class == other.getClass()) {
                  break label60;
               }
            }

            sameClass = false;
         }
      }

      boolean result = sameClass;
      if(sameClass) {
         Picture picture = (Picture)other;
         if(this.pictureType == picture.pictureType && this.mimeType.equals(picture.mimeType) && this.description.equals(picture.description) && this.width == picture.width && this.height == picture.height && this.depth == picture.depth && this.colors == picture.colors && Arrays.equals(this.data, picture.data)) {
            result = sameClass;
         } else {
            result = false;
         }
      }

      return result;
   }

   public final int hashCode() {
      // Starts from 17 (527 is 17*31) and folds in each field with multiplier 31. It covers the
      // same fields that equals compares, so equal pictures hash alike.
      return ((((Utils.hashCombineString(Utils.hashCombineString((this.pictureType + 527) * 31, 31, this.mimeType), 31, this.description) + this.width) * 31 + this.height) * 31 + this.depth) * 31 + this.colors) * 31 + Arrays.hashCode(this.data);
   }

   @Override
   public final void populateMetadata(ReportDetailBinder2 binder) {
      // Only the type code and raw bytes reach the binder; the text and dimension fields are not
      // passed on.
      binder.setPayload(this.pictureType, this.data);
   }

   public final String toString() {
      // Shows only the MIME type and description; dimensions and bytes are left out.
      return "Picture: mimeType=" + this.mimeType + ", description=" + this.description;
   }

   /**
    * Field order here must match the Parcel constructor; the byte array comes last, after the four
    * ints.
    */
   public final void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(this.pictureType);
      parcel.writeString(this.mimeType);
      parcel.writeString(this.description);
      parcel.writeInt(this.width);
      parcel.writeInt(this.height);
      parcel.writeInt(this.depth);
      parcel.writeInt(this.colors);
      parcel.writeByteArray(this.data);
   }
}
