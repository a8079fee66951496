package unnamed;

import libcore.io.Memory;

public abstract class MemoryConstants {
   public static final int DEFAULT_FLAG;

   static {
      DEFAULT_FLAG = 0;
      // Resolves libcore's Memory class while this holder initializes.
      Class<Memory> memoryClass = Memory.class;
   }
}
