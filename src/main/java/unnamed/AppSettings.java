package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

public final class AppSettings implements Serializable {
   public String appName;
   public String startColor;
   public String endColor;
   public final int variant;
   public String snColor;
   public String title;
   public String goset;
   public String done;
   public String data;
   /** The device's home screen app and SDK level, sent with a guide request. */
   public String homePackage;
   public String sdkVersion;

   public AppSettings(int variant) {
      this.variant = variant;
   }

   public String toJson() {
      JSONObject object = new JSONObject();

      try {
         object.put("title", title);
         object.put("goset", goset);
         object.put("done", done);
         object.put("app_name", appName);
         object.put("start_color", startColor);
         object.put("end_color", endColor);
         object.put("sn_color", snColor);
         object.put("data", data);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return object.toString();
   }

   @Override
   public String toString() {
      switch(variant) {
         case 1:
         return (new StringBuffer("permission2.php?"))
                 .append("home=" + appName)
                 .append("&lang=" + startColor)
                 .append("&lang_os=" + endColor)
                 .append("&pkg=" + snColor)
                 .append("&vc=" + data)
                 .append("&os_sdk=" + title)
                 .append("&brand=" + goset)
                 .append("&device=" + done).toString();
         default:
         return super.toString();
      }
   }
}
