package unnamed;

public interface TypeRegistry
{
  Serializer getSerializer(Class clazz);
  
  boolean hasSerializer(Class clazz);
}
