// Stand-in for a class of Firebase Auth, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.firebase.auth;

public class m_2 {
}
