package unnamed;

/**
 * Says whether a message class is supported and gives its schema info. Implementers use one of two
 * name sets (getSerializer/hasSerializer, or the shrunk zza/zzb); each pair answers for the other.
 */
public interface TypeRegistry
{
  default Object getSerializer(Class clazz) {
    return zza(clazz);
  }

  default boolean hasSerializer(Class clazz) {
    return zzb(clazz);
  }

  default Object zza(Class clazz) {
    return getSerializer(clazz);
  }

  default boolean zzb(Class clazz) {
    return hasSerializer(clazz);
  }
}
