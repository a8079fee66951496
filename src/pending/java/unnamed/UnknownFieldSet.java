/*
 * Holds protocol message fields kept as raw tag and value pairs, in two parallel arrays of which
 * only the first count slots are used. Fields are appended through addField while the set is
 * mutable. getSerializedSize sums their encoded size and caches it, and writeTo emits them in
 * insertion order by wire type, recursing into nested sets for groups. equals and hashCode compare
 * only the used slots, so spare capacity has no effect.
 */
package unnamed;

import java.util.Arrays;

public final class UnknownFieldSet {
   /**
    * Shared empty set built with mutable false, so addField on it goes to Checks.throwImmutable.
    */
   public static final UnknownFieldSet EMPTY_INSTANCE;
   public int count;
   public int[] tags;
   public Object[] values;
   public boolean mutable;
   /**
    * -1 means not yet computed; once set, the value is returned by later calls, and addField does
    * not reset it.
    */
   public int memoizedSize;

   static {
      EMPTY_INSTANCE = new UnknownFieldSet(0, new int[0], new Object[0], false);
   }

   public UnknownFieldSet(int count, int[] tags, Object[] values, boolean mutable) {
      this.memoizedSize = -1;
      this.count = count;
      this.tags = tags;
      this.values = values;
      this.mutable = mutable;
   }

   /**
    * Starts mutable with room for eight fields.
    */
   public static UnknownFieldSet newInstance() {
      return new UnknownFieldSet(0, new int[8], new Object[8], true);
   }

   public final void ensureCapacity(int minCapacity) {
      if (minCapacity > this.tags.length) {
         // Growth is based on count, not array length: with count 8 in arrays of 8, asking for 9
         // gives 8 + 4 = 12, and the result is never below minCapacity or 8.
         int newCapacity = this.count + this.count / 2;
         if (newCapacity < minCapacity) {
            newCapacity = minCapacity;
         }

         if (newCapacity < 8) {
            newCapacity = 8;
         }

         this.tags = Arrays.copyOf(this.tags, newCapacity);
         this.values = Arrays.copyOf(this.values, newCapacity);
      }

   }

   public final int getSerializedSize() {
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;

         for(int i = 0; i < this.count; ++i) {
            int tag = this.tags[i];
            // the low three bits of a tag hold the wire type, the rest the field number
            int number = tag >>> 3;
            // Tag 26, for instance, is field 3 with wire type 2. Each case casts the value to the
            // type its wire type needs (Long, ByteData, UnknownFieldSet or Integer), and a value
            // of another type fails with ClassCastException.
            switch(tag & 7) {
            case 0:
               size += CodedOutput.computeTagSize(number) + CodedOutput.computeVarint64Size((Long)this.values[i]);
               break;
            case 1:
               size += CodedOutput.computeFixed64Size(number);
               break;
            case 2:
               size += CodedOutput.computeBytesSize(number, (ByteData)this.values[i]);
               break;
            case 3:
               // A group costs its start and end tags plus the nested set's own size.
               size += CodedOutput.computeTagSize(number) * 2 + ((UnknownFieldSet)this.values[i]).getSerializedSize();
               break;
            // Wire type 4 and the unassigned values 6 and 7 are rejected through
            // ExceptionUtils.raise.
            case 4:
            default:
               ExceptionUtils.raise(new ProtocolMessageException("Protocol message tag had invalid wire type."));
               return 0;
            case 5:
               size += CodedOutput.computeFixed32Size(number);
            }
         }

         this.memoizedSize = size;
         return size;
      }
   }

   /**
    * Appends after growing the arrays when needed; duplicate tags are kept as separate entries.
    */
   public final void addField(int tag, Object value) {
      if (this.mutable) {
         this.ensureCapacity(this.count + 1);
         this.tags[this.count] = tag;
         this.values[this.count] = value;
         ++this.count;
      } else {
         Checks.throwImmutable();
      }
   }

   public final void writeTo(PreferenceStore writer) {
      if (this.count != 0) {
         for(int i = 0; i < this.count; ++i) {
            int tag = this.tags[i];
            Object value = this.values[i];
            int number = tag >>> 3;
            switch(tag & 7) {
            case 0:
               ((CodedOutput)writer.output).writeUInt64(number, (Long)value);
               break;
            case 1:
               ((CodedOutput)writer.output).writeFixed64(number, (Long)value);
               break;
            case 2:
               writer.writeBytes(number, (ByteData)value);
               break;
            // A group is written as a start tag with wire type 3, then the nested fields, then an
            // end tag with wire type 4.
            case 3:
               ((CodedOutput)writer.output).writeTag(number, 3);
               ((UnknownFieldSet)value).writeTo(writer);
               ((CodedOutput)writer.output).writeTag(number, 4);
               break;
            case 4:
            default:
               TypedDispatcher.throwRuntimeFromCause(new ProtocolMessageException("Protocol message tag had invalid wire type."));
               return;
            case 5:
               ((CodedOutput)writer.output).writeFixed32(number, (Integer)value);
            }
         }
      }

   }

   /**
    * Sets are equal when they have the same count and the same tags and values in the same order;
    * values are compared with equals and must not be null.
    */
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (obj == null) {
         return false;
      } else if (!(obj instanceof UnknownFieldSet)) {
         return false;
      } else {
         UnknownFieldSet other = (UnknownFieldSet)obj;
         if (this.count != other.count) {
            return false;
         } else {
            int[] thisTags = this.tags;
            int[] otherTags = other.tags;

            int i;
            for(i = 0; i < this.count; ++i) {
               if (thisTags[i] != otherTags[i]) {
                  return false;
               }
            }

            Object[] thisValues = this.values;
            Object[] otherValues = other.values;

            for(i = 0; i < this.count; ++i) {
               if (!thisValues[i].equals(otherValues[i])) {
                  return false;
               }
            }

            return true;
         }
      }
   }

   public final int hashCode() {
      // Mixes the count, then the tags, then the values' hash codes with multiplier 31, using only
      // the first count slots so that it agrees with equals.
      int hashCode = (527 + this.count) * 31;
      int[] thisTags = this.tags;
      int partHash = 17;

      int i;
      for(i = 0; i < this.count; ++i) {
         partHash = partHash * 31 + thisTags[i];
      }

      hashCode = (hashCode + partHash) * 31;
      Object[] thisValues = this.values;
      partHash = 17;

      for(i = 0; i < this.count; ++i) {
         partHash = partHash * 31 + thisValues[i].hashCode();
      }

      hashCode += partHash;
      return hashCode;
   }
}
