/*
 * Writes objects in the protobuf wire format to the current output stream. encodeObject picks the
 * encoding by runtime type. Strings and byte arrays are written length-delimited, collections as
 * repeated fields, and maps as repeated key/value entries. Doubles and floats use fixed 64/32-bit
 * forms, while other numbers and booleans use the form selected by the field's zzai config.
 * Registered classes go through their encoders, and anything else through the fallback encoder.
 * Nested messages are encoded twice, first into a counting stream to learn the length prefix and
 * then for real, with out swapped between the two.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzag;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzaj;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ProtobufEncoder
  implements ValueWriter
{
  public static final Charset UTF_8 = Charset.forName("UTF-8");
  public static final FieldDescriptor KEY_DESCRIPTOR;
  public static final FieldDescriptor VALUE_DESCRIPTOR;
  public static final zzaj MAP_ENTRY_ENCODER;
  /**
   * One context is shared by every value-encoder call; encodeObject resets its fields before each
   * use.
   */
  public final ValueEncoderContext valueContext = new ValueEncoderContext(this, 1);
  /**
   * Not final, because encodeNested points it at a counting stream for the length pass and then
   * restores it.
   */
  public OutputStream out;
  public final HashMap objectEncoders;
  public final HashMap valueEncoders;
  public final Encoder3 fallbackEncoder;
  
  static
  {
    zzae keyFieldBuilder = new zzae();
    keyFieldBuilder.a = 1;
    HashMap keyAnnot = EncoderRegistry2.newPropertyMap(zzai.class,
            keyFieldBuilder.a());
    // Descriptors named "key" and "value" describe map entries, which protobuf's map encoding
    // writes as field 1 and field 2.
    KEY_DESCRIPTOR = new FieldDescriptor("key", CommonUtils3.unmodifiableCopy(keyAnnot));
    
    zzae valueFieldBuilder = new zzae();
    valueFieldBuilder.a = 2;
    HashMap valAnnot = EncoderRegistry2.newPropertyMap(zzai.class,
            valueFieldBuilder.a());
    VALUE_DESCRIPTOR = new FieldDescriptor("value", CommonUtils3.unmodifiableCopy(valAnnot));
    // encodeObject passes this encoder for each map entry.
    MAP_ENTRY_ENCODER = zzaj.a;
  }
  
  public ProtobufEncoder(ByteArrayOutputStream outputStream, HashMap objectEncoders, HashMap valueEncoders, Encoder3 fallbackEncoder)
  {
    out = outputStream;
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
  }
  
  public static int getFieldNumber(FieldDescriptor fieldDescriptor)
  {
    // A descriptor without a zzai property cannot be written; EncodingException is thrown
    // unchecked, since no throws clause declares it.
    zzai config = (zzai)fieldDescriptor.getProperty(zzai.class);
    if (config == null) {
      throw new EncodingException("Field has no @Protobuf config");
    }
    return config.zza();
  }
  
  @Override
  public final ValueWriter writeValue(FieldDescriptor fieldDescriptor, Object value)
    throws IOException
  {
    // Skip-default is on, so null, zero and empty values write nothing.
    encodeObject(fieldDescriptor, value, true);
    return this;
  }
  
  public final void encodeDouble(FieldDescriptor fieldDescriptor, double num, boolean z)
    throws IOException
  {
    // -0.0 == 0.0 in Java, so negative zero is skipped as well.
    if ((z) && (num == 0.0D)) {
      return;
    }
    // Tag is field number << 3 with wire type 1 (64-bit); field 3 gives 3<<3|1 = 25.
    writeVarint32(getFieldNumber(fieldDescriptor) << 3 | 0x1);
    out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(num).array());
  }
  
  public final void encodeObject(FieldDescriptor fieldDescriptor, Object obj, boolean z)
    throws IOException
  {
    // Null writes nothing, whatever the skip-default flag.
    if (obj == null) {
      return;
    }
    if ((obj instanceof CharSequence))
    {
      CharSequence charSequence = (CharSequence)obj;
      if ((z) && (charSequence.length() == 0)) {
        return;
      }
      // Wire type 2: for field 2 and "hi" this writes tag 18, length 2, then the two bytes.
      writeVarint32(getFieldNumber(fieldDescriptor) << 3 | 0x2);
      byte[] b = charSequence.toString().getBytes(UTF_8);
      // The length is the UTF-8 byte count, not the char count: "é" is one char but two bytes.
      writeVarint32(b.length);
      out.write(b);
      return;
    }
    if ((obj instanceof Collection))
    {
      Iterator iterator = ((Collection)obj).iterator();
      while (iterator.hasNext()) {
        // Each element repeats the field's tag, and skip-default is off so zero-valued elements
        // still keep their place.
        encodeObject(fieldDescriptor, iterator.next(), false);
      }
      return;
    }
    if ((obj instanceof Map))
    {
      Iterator iterator = ((Map)obj).entrySet().iterator();
      while (iterator.hasNext()) {
        // Each entry becomes a nested message, and skip-default is off so even an empty entry gets
        // a tag and zero length.
        encodeNested(MAP_ENTRY_ENCODER, fieldDescriptor, (Map.Entry)iterator.next(), false);
      }
      return;
    }
    // Double and Float must be tested before the Number catch-all, or they would go through
    // longValue and be truncated.
    if ((obj instanceof Double))
    {
      encodeDouble(fieldDescriptor, ((Double)obj).doubleValue(), z);
      return;
    }
    if ((obj instanceof Float))
    {
      float floatValue = ((Float)obj).floatValue();
      if ((z) && (floatValue == 0.0F)) {
        return;
      }
      // Wire type 5 is the 32-bit fixed form, written as four little-endian bytes.
      writeVarint32(getFieldNumber(fieldDescriptor) << 3 | 0x5);
      out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
      return;
    }
    if ((obj instanceof Number))
    {
      // Integer, Long, Short and other Numbers go through longValue, so a BigDecimal of 2.7 is
      // written as 2.
      encodeLong(fieldDescriptor, ((Number)obj).longValue(), z);
      return;
    }
    if ((obj instanceof Boolean))
    {
      boolean b = ((Boolean)obj).booleanValue();
      encodeInt(fieldDescriptor, b ? 1 : 0, z);
      return;
    }
    if ((obj instanceof byte[]))
    {
      byte[] byteArray = (byte[])obj;
      if ((z) && (byteArray.length == 0)) {
        return;
      }
      writeVarint32(getFieldNumber(fieldDescriptor) << 3 | 0x2);
      writeVarint32(byteArray.length);
      out.write(byteArray);
      return;
    }
    
    // Lookup is by exact class, so a subclass of a registered class is not found here.
    Encoder3 encoder = (Encoder3)objectEncoders.get(obj.getClass());
    if (encoder != null)
    {
      encodeNested(encoder, fieldDescriptor, obj, z);
      return;
    }
    
    BaseEncoder objectEncoder = (ObjectEncoder)valueEncoders.get(obj.getClass());
    if (objectEncoder != null)
    {
      ValueEncoderContext localValueEncoderContext = valueContext;
      // The shared context is reset here so state from the previous value encoder cannot leak into
      // this one.
      localValueEncoderContext.encoded = false;
      localValueEncoderContext.field = fieldDescriptor;
      localValueEncoderContext.skipDefault = z;
      objectEncoder.encode(obj, localValueEncoderContext);
      return;
    }
    // Registered encoders are checked first, so registering a zzag or enum class overrides the two
    // cases below.
    if ((obj instanceof zzag))
    {
      encodeInt(fieldDescriptor, ((zzag)obj).zza(), true);
      return;
    }
    if ((obj instanceof Enum))
    {
      // Enums are written by ordinal with zero skipped, so reordering constants changes the
      // output, and the first constant writes nothing.
      encodeInt(fieldDescriptor, ((Enum)obj).ordinal(), true);
      return;
    }
    // Whatever matched no case above is encoded as a nested message by the fallback encoder.
    encodeNested(fallbackEncoder, fieldDescriptor, obj, z);
  }
  
  @Override
  public final ValueWriter writeBoolean(FieldDescriptor fieldDescriptor, boolean bool)
    throws IOException
  {
    encodeInt(fieldDescriptor, bool ? 1 : 0, true);
    return this;
  }
  
  @Override
  public final ValueWriter writeInt(FieldDescriptor fieldDescriptor, int num)
    throws IOException
  {
    encodeInt(fieldDescriptor, num, true);
    return this;
  }
  
  @Override
  public final ValueWriter writeDouble(FieldDescriptor fieldDescriptor, double num)
    throws IOException
  {
    encodeDouble(fieldDescriptor, num, true);
    return this;
  }
  
  @Override
  public final ValueWriter writeLong(FieldDescriptor fieldDescriptor, long num)
    throws IOException
  {
    encodeLong(fieldDescriptor, num, true);
    return this;
  }
  
  public final void encodeInt(FieldDescriptor fieldDescriptor, int num, boolean z)
    throws IOException
  {
    if ((z) && (num == 0)) {
      return;
    }
    Object object = fieldDescriptor.getProperty(zzai.class);
    if (object == null) {
      throw new EncodingException("Field has no @Protobuf config");
    }
    zzai config = (zzai)object;
    // The ordinal of zzb() selects plain varint (0), zigzag varint (1) or fixed 32-bit (2).
    int i = config.zzb().ordinal();
    if (i == 0)
    {
      writeVarint32(config.zza() << 3);
      // A negative int becomes five varint bytes, because writeVarint32 shifts in zeros.
      writeVarint32(num);
      return;
    }
    if (i == 1)
    {
      // zigzag encoding
      writeVarint32(config.zza() << 3);
      // Precedence makes this (num+num) ^ (num>>31), the zigzag map: 1→2, -1→1, -2→3.
      writeVarint32(num + num ^ num >> 31);
      return;
    }
    if (i == 2)
    {
      writeVarint32(config.zza() << 3 | 0x5);
      // Four little-endian bytes after a wire type 5 tag.
      out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(num).array());
      return;
    }
  }
  
  public final void encodeLong(FieldDescriptor fieldDescriptor, long num, boolean z)
    throws IOException
  {
    if ((z) && (num == 0L)) {
      return;
    }
    Object object = fieldDescriptor.getProperty(zzai.class);
    if (object == null) {
      throw new EncodingException("Field has no @Protobuf config");
    }
    zzai config = (zzai)object;
    int i = config.zzb().ordinal();
    if (i == 0)
    {
      writeVarint32(config.zza() << 3);
      writeVarint64(num);
      return;
    }
    if (i == 1)
    {
      // zigzag encoding
      writeVarint32(config.zza() << 3);
      // Parses as (num+num) ^ (num>>63): -3 gives -6 ^ -1 = 5.
      writeVarint64(num + num ^ num >> 63);
      return;
    }
    if (i == 2)
    {
      // Wire type 1 with eight little-endian bytes.
      writeVarint32(config.zza() << 3 | 0x1);
      out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(num).array());
      return;
    }
  }
  
  public final void encodeNested(Encoder3 encoder, FieldDescriptor fieldDescriptor, Object obj, boolean z)
    throws IOException
  {
    // First pass only counts the encoded bytes so the length prefix can be written before the message.
    CountingOutputStream outputStream = new CountingOutputStream(1);
    outputStream.count = 0L;
    long length;
    try
    {
      OutputStream previous = out;
      // The nested encoder writes back through this object's methods, so while out is swapped
      // every byte it emits lands in the counter.
      out = outputStream;
      try
      {
        encoder.encode(obj, this);
      }
      finally
      {
        // Restoring in finally keeps a failing encoder from leaving out pointed at the counter.
        out = previous;
      }
      length = outputStream.count;
    }
    catch (Throwable error)
    {
      // On failure the counter is closed, and any close error is attached to the original as
      // suppressed, found reflectively with its own failure ignored, before the original is
      // rethrown.
      try
      {
        outputStream.close();
      }
      catch (Throwable closeError)
      {
        try
        {
          Method method = Throwable.class.getDeclaredMethod("addSuppressed", new Class[] { Throwable.class });
          
          method.invoke(error, new Object[] { closeError });
        }
        catch (Exception ignored) {}
      }
      throw error;
    }
    outputStream.close();
    // An empty nested message is dropped only with skip-default; otherwise a tag and zero length
    // are written.
    if ((z) && (length == 0L)) {
      return;
    }
    writeVarint32(getFieldNumber(fieldDescriptor) << 3 | 0x2);
    writeVarint64(length);
    // The second encode writes the real bytes, so the encoder must produce identical output both
    // times or the length prefix will not match.
    encoder.encode(obj, this);
  }
  
  public final void writeVarint32(int value)
    throws IOException
  {
    for (;;)
    {
      // Stops once no bits above the low 7 remain: 300 is written as 0xAC then 0x02.
      if ((value & 0xFFFFFF80) == 0)
      {
        out.write(value & 0x7F);
        return;
      }
      out.write((value & 0x7F) | 0x80);
      // The unsigned shift lets negative values end: -1 takes five bytes.
      value >>>= 7;
    }
  }
  
  public final void writeVarint64(long value)
    throws IOException
  {
    for (;;)
    {
      // Same loop for 64 bits: -1 takes ten bytes.
      if ((0xFFFFFFFFFFFFFF80L & value) == 0L)
      {
        out.write((int)value & 0x7F);
        return;
      }
      out.write((int)value & 0x7F | 0x80);
      value >>>= 7;
    }
  }
}
