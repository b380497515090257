/*
 * Builds a dialog that previews a two-colour gradient. It starts from fixed default start and end
 * colours and replaces both when the given string contains a hyphen. It then paints the root as a
 * right-to-left linear gradient with rounded corners and tints each preview view with one of the
 * two colours. The tint helpers read the current colour fields, so they must run after the string
 * is parsed.
 */
package app.review

import app.databinding.TintDialogBinding
import app.image.UiUtils
import app.ui.binding.SettingAction
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialog

class ColorGradientDialog(
  @JvmField val context: Context,
  color: String,
  set: SettingAction,
): AppCompatDialog(context, 0) {

  @JvmField val gradientColors: String = color
  @JvmField val colorSet: SettingAction = set

  lateinit var binding: TintDialogBinding
  @JvmField var startColor: Int = Color.parseColor("#5DFC76")
  @JvmField var endColor: Int = Color.parseColor("#0066FF")

  /**
   * Image views get their image tinted, while any other view gets its background tinted instead.
   */
  fun tintWithStartColor(view: View) {
    if (view is ImageView) {
      view.imageTintList = ColorStateList.valueOf(startColor)
    } else {
      view.backgroundTintList = ColorStateList.valueOf(startColor)
    }
  }

  fun tintWithEndColor(view: View) {
    if (view is ImageView) {
      view.imageTintList = ColorStateList.valueOf(endColor)
    } else {
      view.backgroundTintList = ColorStateList.valueOf(endColor)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = TintDialogBinding.inflate(LayoutInflater.from(context))

    setContentView(binding.root)
    UiUtils.configureDialogWindow(this)
    setOnDismissListener(DialogDismissListener(this, 0))

    window?.apply {
      UiUtils.applyImmersiveMode(decorView)
      // A transparent window background keeps the window from drawing behind the dialog, so only
      // the rounded gradient shows.
      setBackgroundDrawableResource(android.R.color.transparent)
    }

    UiUtils.setOnClickAction(binding.btnCancel, ButtonClickListener(this, 0))
    UiUtils.setOnClickAction(binding.btnSet, ButtonClickListener(this, 1))

    // A colour string of the form "start-end" overrides both default colours
    if (gradientColors.contains("-")) {
      // For example, "#FF0000-#00FF00" yields two hex strings. Only the first two parts are used,
      // and any further parts are ignored.
      val colors = gradientColors.split("-")
      startColor = Color.parseColor(colors[0])
      endColor = Color.parseColor(colors[1])
    }

    // With RIGHT_LEFT, startColor sits at the right edge and endColor at the left.
    binding.root.background =
      GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, intArrayOf(startColor, endColor)).apply {
        gradientType = GradientDrawable.LINEAR_GRADIENT
        cornerRadius = 16f
      }

    // Both buttons take the end colour. Most paired preview views split the two colours between
    // them so each preview echoes the gradient.
    tintWithEndColor(binding.btnSet)
    tintWithEndColor(binding.btnCancel)
    tintWithStartColor(binding.bgIv1VT1)
    tintWithEndColor(binding.bgIv1VT2)
    tintWithEndColor(binding.ivComV)
    tintWithStartColor(binding.ivComV1)
    tintWithStartColor(binding.bgIv3VT1)
    tintWithEndColor(binding.bgIv3VT2)
    tintWithStartColor(binding.bgIv4VT1)
    tintWithEndColor(binding.bgIv4VT2)
    tintWithStartColor(binding.bgIv5VT1)
    tintWithEndColor(binding.bgIv5VT2)
    tintWithStartColor(binding.ivCrop1)
    tintWithEndColor(binding.ivCrop2)
    tintWithStartColor(binding.ivTrim1)
    tintWithEndColor(binding.ivTrim2)
    tintWithStartColor(binding.ivFlipRotate1)
    tintWithEndColor(binding.ivFlipRotate2)
    tintWithEndColor(binding.bgIv6AT1)
    tintWithEndColor(binding.bgIv6AT2)
    tintWithStartColor(binding.clVideoToAudio)
    tintWithStartColor(binding.clConvertAudio)
    tintWithStartColor(binding.ivVideoMp31)
    tintWithEndColor(binding.ivVideoMp32)
    tintWithStartColor(binding.ivConAud31)
    tintWithEndColor(binding.ivConAud32)
  }
}
