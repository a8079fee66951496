// Stand-in for a class of the Adjust attribution SDK, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.adjust.sdk;

public class EventResponseData {
}
