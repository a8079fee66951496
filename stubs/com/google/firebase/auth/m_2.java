// Stand-in for a class of Firebase Auth, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.firebase.auth;

/** R8 name of the exception a reload raises when the account is gone (FirebaseAuthInvalidUserException). */
public class m_2 extends FirebaseException {
    public m_2(String message) {
        super(message);
    }
}
