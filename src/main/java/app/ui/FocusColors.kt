package app.ui

/** ReportActivity's names for the required-field focus helpers. */
typealias FocusColors = DialogHelper
typealias FocusStateUpdater = RequiredTextWatcher
typealias FocusChangeHandler = InputFocusListener
