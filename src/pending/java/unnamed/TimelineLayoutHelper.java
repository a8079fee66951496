/*
 * Computes how far positions spread through a graph of DependencyPoint nodes. Each node belongs to
 * a LayoutRun with a start and an end point. maxPosition walks targets forward from a node, adding
 * each target's margin, and minPosition walks the mirror case. Both jump across a run using its
 * wrapDimension when the walk reaches the run's start, for the max, or its end, for the min. There
 * is no visited set, so every reachable target is walked again on each call.
 */
package unnamed;

import java.util.ArrayList;

public final class TimelineLayoutHelper {
    public LayoutRun firstRun;
    public ArrayList runs;

    /**
     * Returns the largest position reachable from node; a node whose run is a HelperRun
     * contributes only its own position.
     */
    public static long maxPosition(DependencyPoint node, long position) {
        LayoutRun run = node.run;
        ArrayList targets = node.targets;
        if (run instanceof HelperRun) {
            return position;
        }
        long maxReach = position;
        for (int i = 0; i < targets.size(); i++) {
            GraphItem item = (GraphItem) targets.get(i);
            if (item instanceof DependencyPoint) {
                DependencyPoint child = (DependencyPoint) item;
                // Targets in the same run are skipped; that run is handled below through its start
                // and end.
                if (child.run != run) {
                    maxReach = Math.max(maxReach, maxPosition(child, child.margin + position));
                }
            }
        }
        DependencyPoint start = run.start;
        DependencyPoint end = run.end;
        // From the start point, the end sits wrapDimension further on; e.g. position 0,
        // wrapDimension 100 and end margin 8 give candidates 100 (from the end's own walk) and 92.
        if (node == start) {
            long endPosition = run.wrapDimension() + position;
            return Math.max(Math.max(maxReach, maxPosition(end, endPosition)), endPosition - end.margin);
        }
        return maxReach;
    }

    /**
     * Mirror of maxPosition: returns the smallest position reachable from node, moving against
     * margins.
     */
    public static long minPosition(DependencyPoint node, long position) {
        LayoutRun run = node.run;
        ArrayList targets = node.targets;
        if (run instanceof HelperRun) {
            return position;
        }
        long minReach = position;
        for (int i = 0; i < targets.size(); i++) {
            GraphItem item = (GraphItem) targets.get(i);
            if (item instanceof DependencyPoint) {
                DependencyPoint child = (DependencyPoint) item;
                if (child.run != run) {
                    minReach = Math.min(minReach, minPosition(child, child.margin + position));
                }
            }
        }
        DependencyPoint end = run.end;
        DependencyPoint start = run.start;
        // From the end point, the start sits wrapDimension earlier; e.g. position 100,
        // wrapDimension 100 and start margin 8 give startPosition 0 and candidate -8.
        if (node == end) {
            long startPosition = position - run.wrapDimension();
            return Math.min(Math.min(minReach, minPosition(start, startPosition)), startPosition - start.margin);
        }
        return minReach;
    }
}
