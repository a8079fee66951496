/*
 * Builds a list of work constraint controllers from a ConstraintConfig and checks a work
 * specification against it. areConstraintsMet asks each controller whether it constrains the work,
 * logs every one that does, and returns true only when none do. trackWork keeps the controllers
 * that apply to the work and merges their tracked streams into one stream. The list is built once
 * in the constructor and read by every method.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;

public final class ConstraintControllers {
    /**
     * Order follows the listOf call below: the tracker-based controllers first, then connected,
     * not-roaming, and last the metered controller.
     */
    public final ArrayList controllers;

    public ConstraintControllers(ConstraintConfig config) {
        config.getClass();
        TrackerController batteryNotLowController = new TrackerController(config.batteryTracker, 0);
        TrackerController storageController = new TrackerController(config.storageTracker);
        TrackerController chargingController = new TrackerController(config.chargingTracker, 4);
        NetworkTracker networkTracker = config.networkTracker;
        TrackerController networkController = new TrackerController(networkTracker, 2);
        TrackerController unmeteredController = new TrackerController(networkTracker, 3);
        ConnectedNetworkController connectedController = new ConnectedNetworkController(networkTracker);
        NotRoamingNetworkController notRoamingController = new NotRoamingNetworkController(networkTracker);
        // Stays null below API 28 and is still passed to listOf in the last slot.
        MeteredNetworkController meteredController = null;

        ArrayList list;
        // On API 28 and above, the metered controller is built from the system
        // ConnectivityManager. The getClass calls throw NullPointerException at once if the
        // context or the service is null.
        if (Build.VERSION.SDK_INT >= 28) {
            Context context = config.context;
            String tag = LogTags.TAG;
            context.getClass();
            Object connectivityManager = context.getSystemService("connectivity");
            connectivityManager.getClass();
            ConnectivityManager cm = (ConnectivityManager) connectivityManager;
            meteredController = new MeteredNetworkController(cm);
        }

        list = ArrayUtils.listOf(
                new WorkConstraintController[]{
                        batteryNotLowController,
                        storageController,
                        chargingController,
                        networkController,
                        unmeteredController,
                        connectedController,
                        notRoamingController,
                        meteredController
                }
        );
        this.controllers = list;
    }

    public boolean areConstraintsMet(WorkSpecification workSpec) {
        // Collects every controller that constrains the work, not just the first, so the log line
        // names all of them.
        ArrayList unmetConstraints = new ArrayList();
        ArrayList constrained = this.controllers;
        WorkConstraintController constraintController;
        for (Iterator it = constrained.iterator(); it.hasNext(); ) {
            constraintController = (WorkConstraintController) it.next();
            if (constraintController.isConstrained(workSpec)) {
                unmetConstraints.add(constraintController);
            }
        }
        if (!unmetConstraints.isEmpty()) {
            MultiTypeConverter.getInstance().debug(LogTags.TAG, "Work " + workSpec.id + " constrained by " + CollectionUtils.joinToString(unmetConstraints, null, null, null, ConstraintFormatter.INSTANCE, 31));
        }
        // An empty result means nothing blocks the work, including the case of a list with no
        // controllers.
        return unmetConstraints.isEmpty();
    }

    /**
     * Returns the tracker of the first entry whose type is the given class or a supertype of it,
     * or null if there is none. Entries are cast to TrackerEntry, and the scan holds this object's
     * lock.
     */
    public Tracker findTracker(Class type) {
        synchronized (this) {
            int i = 0;
            int size = this.controllers.size();
            while (i < size) {
                Object it = controllers.get(i);
                int i2;
                TrackerEntry trackerStatus = (TrackerEntry) it;
                if (trackerStatus.type.isAssignableFrom(type)) {
                    return trackerStatus.tracker;
                } else {
                    i2 = i + 1;
                }
                i = i2;
            }
            return null;
        }
    }

    public ValueStream trackWork(WorkSpecification workSpec) {
        workSpec.getClass();
        ArrayList filtered = new ArrayList();
        ArrayList controllers = this.controllers;

        WorkConstraintController controller;
        for (Iterator constraintIterator = controllers.iterator(); constraintIterator.hasNext(); ) {
            controller = (WorkConstraintController) constraintIterator.next();
            if (controller.appliesTo(workSpec)) {
                filtered.add(controller);
            }
        }
        ArrayList controllerFlows = new ArrayList(IterableSizes.collectionSizeOrDefault(filtered, 10));

        WorkConstraintController filteredController;
        for (Iterator fi = filtered.iterator(); fi.hasNext(); ) {
            filteredController = (WorkConstraintController) fi.next();
            // Each controller is given only the work's constraints, not the whole specification.
            ValueStream trackedFlow = filteredController.track(workSpec.constraints);
            controllerFlows.add(trackedFlow);
        }

        // The per-controller streams are flattened into one array and merged by CombinedFlow
        // before ColorResolver.combine wraps the result.
        return ColorResolver.combine(new CombinedFlow((ValueStream[]) CollectionUtils.flatten(controllerFlows).toArray(new ValueStream[0]), 5));
    }

    /**
     * Both kinds start with an empty list, so areConstraintsMet returns true and trackWork merges
     * no streams.
     */
    public ConstraintControllers(int kind) {
        switch (kind) {
            case 1:
                controllers = new ArrayList<>();
                return;
            default:
                controllers = new ArrayList<>();
                return;
        }
    }
}
