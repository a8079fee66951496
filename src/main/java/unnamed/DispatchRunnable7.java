package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class DispatchRunnable7 implements Runnable {
   public final int kind;
   public Object payload;
   public final Object target;

   public DispatchRunnable7(int kind, Object payload, Object target) {
      this.kind = kind;
      this.payload = payload;
      this.target = target;
   }

   @Override
   public void run() {
      switch(this.kind) {
      case 15: {
         File dest = (File)this.target;
         File source = (File)this.payload;
         FileInputStream input = null;
         FileOutputStream output = null;

         try {
            if (!source.exists()) {
               return;
            }

            File parentFile = dest.getParentFile();
            if (!parentFile.exists() && !parentFile.mkdirs() && !parentFile.exists()) {
               return;
            }

            byte[] buffer = new byte[8192];
            input = new FileInputStream(source);
            output = new FileOutputStream(dest);

            while(true) {
               int len = input.read(buffer);
               if (len == -1) {
                  break;
               }

               output.write(buffer, 0, len);
            }

            output.flush();
         } catch (IOException e) {
            e.printStackTrace();
         } finally {
            if (input != null) {
               try {
                  input.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }

            if (output != null) {
               try {
                  output.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }
         }

         return;
      }
      }
   }

   public DispatchRunnable7(Object target, Object payload, boolean targetFirst, int kind) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }
}
