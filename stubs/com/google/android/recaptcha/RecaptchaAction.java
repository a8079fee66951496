// Stand-in for a class of the reCAPTCHA SDK used by Firebase Auth, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.recaptcha;

public class RecaptchaAction {
}
