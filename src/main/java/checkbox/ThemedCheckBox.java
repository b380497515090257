/*
 * A check box that can tint its button with colors taken from the current theme.
 * setUseMaterialThemeColors turns this on or off. onAttachedToWindow applies the theme tint again
 * only when the flag is set and the button has no tint. The color list is built on first use and
 * kept in tintList, so a theme change after that is not picked up by the same instance.
 */
package checkbox;

import util.PrefsHolder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import widget.TintableCompoundButton;

public final class ThemedCheckBox extends TintableCompoundButton {

    public ColorStateList tintList;
    public boolean useThemeColors;

    /**
     * Entry i of this array takes color i of the list built below, covering enabled and disabled
     * crossed with checked and unchecked. A negated attribute means that state must be absent.
     */
    public static final int[][] stateColors = new int[][]{
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    public ThemedCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies the theme tint only while it is still wanted and no tint is present, so a tint
        // that is already set is kept.
        if (useThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean apply) {
        this.useThemeColors = apply;
        if (apply) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            // Passing null removes the button tint; tintList stays cached, so turning the flag
            // back on reuses it.
            setButtonTintList(null);
        }
    }

    // Built once; one color per entry of stateColors.
    private ColorStateList getMaterialThemeColorsTintList() {
        if (tintList == null) {
            // Each of the three colors is resolved for this view through
            // PrefsHolder.resolveThemeColor, from a theme attribute ID.
            int surfaceColor = PrefsHolder.resolveThemeColor(this, 2130968846);
            int onSurfaceColor = PrefsHolder.resolveThemeColor(this, 2130968866);
            int primaryColor = PrefsHolder.resolveThemeColor(this, 2130968889);

            int[] checkboxColors = new int[4];
            // Enabled-checked uses weight 1.0 with the first resolved color, enabled-unchecked
            // uses 0.54, and both disabled states use 0.38 with the second. Each weight is passed
            // to PrefsHolder.blendColors along with primaryColor.
            checkboxColors[0] = PrefsHolder.blendColors(primaryColor, 1.0f, surfaceColor);
            checkboxColors[1] = PrefsHolder.blendColors(primaryColor, 0.54F, onSurfaceColor);
            checkboxColors[2] = PrefsHolder.blendColors(primaryColor, 0.38F, onSurfaceColor);
            checkboxColors[3] = PrefsHolder.blendColors(primaryColor, 0.38F, onSurfaceColor);

            tintList = new ColorStateList(stateColors, checkboxColors);
        }
        return tintList;
    }
}
