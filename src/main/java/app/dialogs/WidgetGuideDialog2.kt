package app.dialogs

/** The widget list's "can't add the widget here" dialog: the desktop guide (update the launcher or settings). */
typealias WidgetGuideDialog2 = unnamed.DesktopGuideDialog
