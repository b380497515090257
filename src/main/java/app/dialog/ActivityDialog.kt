package app.dialog

/** The app's dialogs are plain AppCompat dialogs (constructor: context, theme res or 0). */
typealias ActivityDialog = androidx.appcompat.app.AppCompatDialog
