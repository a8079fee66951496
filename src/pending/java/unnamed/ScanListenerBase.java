/*
 * Marker interface joining KeyPathElement and NamedListUpdater, with no own members.
 */
package unnamed;

public interface ScanListenerBase extends KeyPathElement, NamedListUpdater {
}
