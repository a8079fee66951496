package app.dialogs

/** The widget list's "how to add a widget" guide (pages with short videos). */
typealias WidgetGuideDialog3 = unnamed.WidgetGuideDialog2
