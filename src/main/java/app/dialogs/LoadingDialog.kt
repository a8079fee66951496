package app.dialogs

import unnamed.LoadingDialogFragment

/** The spinner shown while a rewarded ad loads: the app's LoadingDialogFragment (not cancellable). */
typealias LoadingDialog = LoadingDialogFragment
