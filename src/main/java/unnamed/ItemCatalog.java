/*
 * Defines five fixed feature card descriptions as static constants, plus a list of them in a fixed
 * order. Two linear lookups find a card by item type or by key. Both scan the list front to back
 * and return the first match, or null when nothing matches.
 */
package unnamed;

import java.util.List;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.model.ItemType2;

public abstract class ItemCatalog {
   /**
    * Of the five cards, only weightItem passes false as its fourth argument. The water and weight
    * cards are built with one numeric argument fewer than the other three.
    */
   public static final CatalogItem hrItem = new CatalogItem(
      StringResolver.resolve("", ""),
      ItemType2.HEART_RATE,
      new ActionFactory(28),
      true,
      StringResolver.resolve("", ""),
      R.drawable.vec_icon_hr_locked,
      2131887688,
      2131887689,
      2131887009,
      R.color.color_f03b32,
      R.drawable.btn_color_color_f03b32
   );
   public static final CatalogItem bpItem = new CatalogItem(
      StringResolver.resolve("", ""),
      ItemType2.BLOOD_PRESSURE,
      new ActionFactory(29),
      true,
      StringResolver.resolve("", ""),
      R.drawable.vec_icon_bp_locked,
      2131886941,
      2131887031,
      2131887895,
      R.color.color_17abae,
      R.drawable.btn_color_color_17abae
   );
   public static final CatalogItem waterItem = new CatalogItem(
      StringResolver.resolve("", ""),
      ItemType2.WATER,
      new TaskDispatcher(0),
      true,
      StringResolver.resolve("", ""),
      R.drawable.img_water_goal,
      2131886942,
      R.color.color_288cf0,
      R.drawable.btn_color_color_288cf0,
      256
   );
   public static final CatalogItem weightItem = new CatalogItem(
      StringResolver.resolve("", ""),
      ItemType2.WEIGHT,
      new TaskDispatcher(1),
      false,
      StringResolver.resolve("", ""),
      R.drawable.img_weight_goal,
      2131886944,
      R.color.color_0fa94f,
      R.drawable.btn_color_0fa94f,
      128
   );
   public static final CatalogItem foodScanItem = new CatalogItem(
      StringResolver.resolve("", ""),
      ItemType2.FOOD_SCAN,
      new TaskDispatcher(2),
      true,
      StringResolver.resolve("", ""),
      R.drawable.vec_food_scan_locked,
      2131887687,
      2131886653,
      2131887318,
      R.color.color_eb511a,
      R.drawable.btn_color_ebb511a
   );
   /**
    * Static fields initialize in textual order, so this list must stay below the five constants;
    * moved above them, it would capture nulls. Its order is the order both lookups scan, so a
    * later duplicate type or key is never found.
    */
   public static final List items = CollectionUtils3.listOf(new CatalogItem[]{hrItem, bpItem, waterItem, weightItem, foodScanItem});

   public static final CatalogItem findByType(ItemType2 type) {
      for(Object item : items) {
         if (((CatalogItem)item).itemType == type) {
            return (CatalogItem)item;
         }
      }

      return null;
   }

   /** The feature card with this key, or null (the today list tracks the cards it shows by key). */
   public static final CatalogItem forKey(String key) {
      // A null key returns null before the scan, so key.equals below never receives null.
      if (key == null) {
         return null;
      }
      for(Object item : items) {
         if (key.equals(((CatalogItem)item).key)) {
            return (CatalogItem)item;
         }
      }

      return null;
   }
}
