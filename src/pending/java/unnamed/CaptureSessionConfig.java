/*
 * Bundles what a capture session needs: output groups, surfaces, device-state and session
 * callbacks, a SessionConfig2, session parameters, an input configuration and a template group.
 * The surface and callback lists are exposed as read-only views, while outputs stays the caller's
 * mutable ArrayList. createEmpty builds an instance with nothing set and default camera
 * parameters, and getAllSurfaces flattens the output groups into one list.
 */
package unnamed;

import android.hardware.camera2.params.InputConfiguration;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class CaptureSessionConfig {

    public final SessionParameters sessionParameters;
    public final ArrayList outputs;
    public final List surfaces;
    public final List deviceStateCallbacks;
    public final List sessionCallbacks;
    public final SessionConfig2 sessionConfig;
    public final InputConfiguration inputConfiguration;
    public final OutputGroup template;

    public CaptureSessionConfig(ArrayList outputs, ArrayList surfaces, ArrayList deviceStateCallbacks, ArrayList sessionCallbacks, SessionConfig2 sessionConfig, SessionParameters sessionParameters, InputConfiguration inputConfiguration, OutputGroup template) {
        this.outputs = outputs;
        // unmodifiableList wraps rather than copies, so later changes the caller makes to these
        // lists still show through.
        this.surfaces = Collections.unmodifiableList(surfaces);
        this.deviceStateCallbacks = Collections.unmodifiableList(deviceStateCallbacks);
        this.sessionCallbacks = Collections.unmodifiableList(sessionCallbacks);
        this.sessionParameters = sessionParameters;
        this.sessionConfig = sessionConfig;
        this.inputConfiguration = inputConfiguration;
        this.template = template;
    }

    /**
     * Arrays.asList gives a fixed-size list: elements can be replaced, but add or remove throws.
     */
    public static final List FIXED_SIZES = Arrays.asList(1, 5, 3);

    public static CaptureSessionConfig createEmpty() {
        ArrayList outputs = new ArrayList();
        ArrayList surfaces = new ArrayList(0);
        ArrayList deviceStateCallbacks = new ArrayList(0);
        ArrayList sessionCallbacks = new ArrayList(0);
        HashSet surfaceSet = new HashSet();
        MutableOptions mutableOptions = MutableOptions.create();
        ArrayList callbackList = new ArrayList();
        CameraParameters cameraParameters = CameraDefaults.get();
        Object defaultConfig = SessionConfig2.DEFAULT;
        ArrayList surfaceList = new ArrayList(surfaceSet);
        OptionsHelper options = OptionsHelper.from(mutableOptions);
        ArrayList callbackList2 = new ArrayList(callbackList);
        CameraParameters defaultParameters = CameraParameters.DEFAULT;
        // Copies each default entry into a new map, so the new CameraParameters gets its own map;
        // the values themselves are copied by reference.
        ArrayMap defaultParametersMap = new ArrayMap();
        ArrayMap cameraMap = cameraParameters.values;
        for (String key : (Set<String>) cameraMap.keySet()) {
            defaultParametersMap.put(key, cameraMap.get(key));
        }
        CameraParameters defaultParameters2 = new CameraParameters(defaultParametersMap);
        // Every list passed here is newly made and empty.
        SessionConfig2 sessionConfig2 = new SessionConfig2(surfaceList, options, -1, false, callbackList2, false, defaultParameters2, null);
        // Session parameters, input configuration and template are null, so code reading them from
        // an empty config gets null.
        return new CaptureSessionConfig(outputs, surfaces, deviceStateCallbacks, sessionCallbacks, sessionConfig2, null, null, null);
    }

    public final List getAllSurfaces() {
        ArrayList list = new ArrayList();
        Iterator iterator = outputs.iterator();
        while (iterator.hasNext()) {
            OutputGroup outputGroup = (OutputGroup) iterator.next();
            // Each group adds its main surface first, then its shared surfaces in iteration order.
            // For example, group A with shared s1 and s2, followed by group B with none, gives
            // [A.surface, s1, s2, B.surface].
            list.add(outputGroup.surface);
            Iterator it = outputGroup.sharedSurfaces.iterator();
            while (it.hasNext()) {
                OutputSurface surface = (OutputSurface) it.next();
                list.add(surface);
            }
        }
        // A new list is built on each call, so the returned view does not change when outputs
        // changes later.
        return Collections.unmodifiableList(list);
    }
}
