/*
 * Picks a camera by lens facing using a set of filters. selectCamera collects each handle's
 * CameraDetails and passes them to filterCameras, which keeps the details whose lens facing
 * matches every filter in turn. It then returns the first handle, in the input set's order, whose
 * details survived. If no handle survives, SwitchDispatcher.throwIllegalArgument is called with a
 * message. getLensFacing reports the one facing that all filters agree on, or null when there are
 * no filters. Two shared instances each hold a single filter, one for facing 0 and one for facing
 * 1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class CameraFilterSet {
   public final LinkedHashSet filters;
   public static final CameraFilterSet BACK_FILTER;
   public static final CameraFilterSet FRONT_FILTER;

   public CameraFilterSet(LinkedHashSet filters) {
      this.filters = filters;
   }

   /**
    * Each filter narrows remaining to the cameras it matches, so two filters with different
    * facings leave nothing and an empty filter set returns a copy of the input. retainAll then
    * keeps only elements of the input list.
    */
   public final ArrayList filterCameras(ArrayList cameras) {
      ArrayList remaining = new ArrayList(cameras);
      Iterator filterIterator = this.filters.iterator();

      while(filterIterator.hasNext()) {
         LensFacingFilter filter = (LensFacingFilter)filterIterator.next();
         List candidates = Collections.unmodifiableList(remaining);
         filter.getClass();
         remaining = new ArrayList();
         Iterator candidateIterator = candidates.iterator();

         while(candidateIterator.hasNext()) {
            CameraDetails camera = (CameraDetails)candidateIterator.next();
            Assertions.require("The camera info doesn't contain internal implementation.", camera instanceof CameraDetails);
            if (camera.getLensFacing() == filter.lensFacing) {
               remaining.add(camera);
            }
         }
      }

      remaining.retainAll(cameras);
      return remaining;
   }

   public final Integer getLensFacing() {
      Integer lensFacing = null;
      Iterator filterIterator = this.filters.iterator();

      while(filterIterator.hasNext()) {
         LensFacingFilter filter = (LensFacingFilter)filterIterator.next();
         if (filter instanceof LensFacingFilter) {
            Integer filterLensFacing = filter.lensFacing;
            // The first filter sets the answer, and a later filter with a different value, for
            // example 0 and then 1, reaches the conflict call.
            if (lensFacing == null) {
               lensFacing = filterLensFacing;
            } else if (!lensFacing.equals(filterLensFacing)) {
               SwitchDispatcher.throwIllegalState("Multiple conflicting lens facing requirements exist.");
               return null;
            }
         }
      }

      return lensFacing;
   }

   public final CameraHandle selectCamera(LinkedHashSet cameras) {
      ArrayList details = new ArrayList();
      Iterator cameraIterator = cameras.iterator();

      while(cameraIterator.hasNext()) {
         CameraHandle camera = (CameraHandle)cameraIterator.next();
         details.add(camera.getCameraDetails());
      }

      // Membership is tested with List.contains, so CameraDetails equality decides which handles
      // match.
      List filtered = this.filterCameras(details);
      Collection matching = new LinkedHashSet();
      Iterator matchIterator = cameras.iterator();

      while(matchIterator.hasNext()) {
         CameraHandle camera = (CameraHandle)matchIterator.next();
         if (filtered.contains(camera.getCameraDetails())) {
            matching.add(camera);
         }
      }

      Iterator resultIterator = matching.iterator();
      // Only the first match is returned, even when several cameras pass.
      if (resultIterator.hasNext()) {
         return (CameraHandle)resultIterator.next();
      } else {
         SwitchDispatcher.throwIllegalArgument("No available camera can be found");
         return null;
      }
   }

   static {
      // Each shared instance is built once, at class load.
      LinkedHashSet backFilters = new LinkedHashSet();
      backFilters.add(new LensFacingFilter(0));
      BACK_FILTER = new CameraFilterSet(backFilters);
      LinkedHashSet frontFilters = new LinkedHashSet();
      frontFilters.add(new LensFacingFilter(1));
      FRONT_FILTER = new CameraFilterSet(frontFilters);
   }
}
