/*
 * Runs one posted step of a repeating animation, chosen by kind: kind 14 reveals the emoji of an
 * EmojiRatingBar one at a time, and every other kind advances the indeterminate sweep of a
 * GradientProgress. Each step schedules the next by posting this same task again, so one instance
 * drives the whole sequence until the target's handler is gone or the progress stops running.
 */
package ads.scar;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.video.compress.and.convert.common.ui.EmojiRatingBar;
import com.video.compress.and.convert.common.ui.GradientProgress;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import kotlin.jvm.functions.Function0;

import util.ViewUtils;

/** Runs one of several deferred actions on its target, chosen by kind. */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kinds 0 to 13 were library code merged here by R8; they are kept in
            // DispatchTaskLibrary.java, out of the build.
            case 14:
                EmojiRatingBar emojiRatingBar = (EmojiRatingBar) this.target;
                ArrayList emojiViews = emojiRatingBar.emojiViews;
                // The rating grows by one per step. With rating 4, this pass sets it to 5 and
                // fades in emojiViews index 4, the fifth view. The pass after that reaches 6 and
                // ends the sequence.
                emojiRatingBar.setUserRating(emojiRatingBar.getUserRating() + 1);
                if (emojiRatingBar.getUserRating() <= 5) {
                    // With no emoji views, the step stops here without reposting or calling
                    // onFinished. Otherwise index rating - 1 must exist in the list, or get
                    // throws.
                    if (!emojiViews.isEmpty()) {
                        ((ImageView) emojiViews.get(emojiRatingBar.getUserRating() - 1)).animate().withEndAction(() -> repostStep(emojiRatingBar)).alpha(1.0f).start();
                        break;
                    }
                } else {
                    emojiRatingBar.setRating(0);
                    Handler handler = emojiRatingBar.handler;
                    if (handler != null) {
                        // Removing pending posts of this task and clearing the handler stops the
                        // loop, because repostStep posts only while a handler is present.
                        handler.removeCallbacks(this);
                    }
                    emojiRatingBar.handler = null;
                    Function0 onFinished = emojiRatingBar.onFinished;
                    if (onFinished != null) {
                        onFinished.invoke();
                        break;
                    }
                }
                break;
            default:
                GradientProgress gradientProgress = (GradientProgress) this.target;
                if (gradientProgress.getRunning()) {
                    int next = gradientProgress.getIndeterminatePosition() + 1;
                    gradientProgress.setIndeterminatePosition(next);
                    // Positions run from 0 to 100, and reaching 101 wraps to 0. One sweep
                    // therefore takes 101 steps of about 20 ms each, roughly two seconds.
                    if (next > 100.0f) {
                        gradientProgress.setIndeterminatePosition(0);
                    }
                    gradientProgress.invalidate();
                    gradientProgress.handler.postDelayed(this, 20L);
                    break;
                }
                break;
        }
    }

    /**
     * After an emoji has faded in, the next step runs a moment later, while the bar is still
     * attached (a detached bar has no handler and the sequence ends).
     */
    private void repostStep(EmojiRatingBar emojiRatingBar) {
        Handler handler = emojiRatingBar.handler;
        if (handler != null) {
            handler.postDelayed(this, 200L);
        }
    }
}
