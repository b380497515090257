package app.review

/**
 * The buttons of [ColorGradientDialog]: kind 0 (cancel) closes the dialog, kind 1 (set) applies
 * the colours through the dialog's colorSet action first.
 */
class ButtonClickListener(private val dialog: ColorGradientDialog, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) {
            dialog.colorSet()
        }
        dialog.dismiss()
    }
}
