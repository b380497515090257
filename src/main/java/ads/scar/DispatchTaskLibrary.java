// Library code that R8 merged into DispatchTask (kinds 0-13: Unity SCAR banner loads, AppCompat
// list/search/toolbar internals, Google Mobile Ads internals, OkHttp's DiskLruCache clean-up); it
// needs classes no registry serves, so it stays out of the build.
package ads.scar;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.internal.client.zzbk;
import com.google.android.gms.ads.internal.client.zzfk;
import com.google.android.gms.ads.internal.client.zzfm;
import com.google.android.gms.ads.internal.overlay.zzab;
import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.internal.ads.zzazi;
import com.google.android.gms.internal.ads.zzbdz;
import com.google.android.gms.internal.ads.zzblr;
import com.google.android.gms.internal.ads.zzbwh;
import com.google.android.gms.internal.ads.zzghq;
import com.video.compress.and.convert.common.ui.EmojiRatingBar;
import com.video.compress.and.convert.common.ui.GradientProgress;

import disk.DiskCache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import kotlin.jvm.functions.Function0;

import listener.ListenerHolder;

import menu.HoverListView;
import menu.MenuController;

import primaryads.PrimaryBannerAd;

import secondaryads.SecondaryBannerAd;

import stream.NullSink;

import util.ViewUtils;

/**
 * Runs one of fourteen deferred actions, chosen by kind, on a single target object; note that the
 * constructor takes the target first and the kind second. Each case casts target to the type its
 * action needs, so a target that does not match its kind throws ClassCastException when the task
 * runs.
 */
public final class DispatchTaskLibrary implements Runnable {
    /**
     * Only 0 to 13 have a case; there is no default branch, so any other kind makes run do
     * nothing.
     */
    public final int kind;
    public final Object target;

    public DispatchTaskLibrary(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Every case ends in break, so exactly one action runs per call.
        switch (this.kind) {
            // Kinds 0 and 4 do the same thing on two banner types, each loading with a null
            // argument.
            case 0:
                ((PrimaryBannerAd) this.target).load(null);
                break;
            case 1:
                // pendingRunnable is cleared before drawableStateChanged, so the list no longer
                // holds a reference to this task while its state refreshes.
                HoverListView listView = (HoverListView) this.target;
                listView.pendingRunnable = null;
                listView.drawableStateChanged();
                break;
            case 2:
                SearchView.SearchAutoComplete autoComplete = (SearchView.SearchAutoComplete) this.target;
                // The keyboard is requested only while flag f is set, and the flag is reset
                // afterwards, so a second run of the same task does nothing.
                if (autoComplete.f) {
                    ((InputMethodManager) autoComplete.getContext().getSystemService("input_method")).showSoftInput(autoComplete, 0);
                    autoComplete.f = false;
                    break;
                } else {
                    break;
                }
            case 3:
                // If either the toolbar's field a or that view's field t is null, the task does
                // nothing; otherwise the overflow menu opens.
                ActionMenuView actionMenuView = ((Toolbar) this.target).a;
                if (actionMenuView != null) {
                    MenuController menuController = actionMenuView.t;
                    if (menuController != null) {
                        menuController.openOverflow();
                        break;
                    }
                }
                break;
            case 4:
                ((SecondaryBannerAd) this.target).load(null);
                break;
            case 5:
                // Kinds 5 to 7 skip the call when the listener field is null. A RemoteException is
                // dropped without logging, unlike kind 8, which passes it to zzo.f with a message.
                zzbk adListener = ((ListenerHolder) this.target).source.a;
                if (adListener != null) {
                    try {
                        adListener.L(1);
                        break;
                    } catch (RemoteException exception) {
                        zzghq unused = zzo.a;
                        break;
                    }
                }
                break;
            case 6:
                zzbk clientListener = ((zzfk) this.target).a;
                if (clientListener != null) {
                    try {
                        clientListener.L(1);
                        break;
                    } catch (RemoteException exception) {
                        zzghq unused = zzo.a;
                        break;
                    }
                }
                break;
            case 7:
                zzblr statusListener = ((zzfm) this.target).a;
                if (statusListener != null) {
                    try {
                        statusListener.N3(Collections.EMPTY_LIST);
                        break;
                    } catch (RemoteException exception) {
                        zzghq unused = zzo.a;
                        break;
                    }
                }
                break;
            case 8:
                // This is the only case that checks the target itself for null; in every other
                // case a null target throws.
                zzbwh callback = (zzbwh) this.target;
                if (callback != null) {
                    try {
                        callback.A(1);
                        break;
                    } catch (RemoteException exception) {
                        zzo.f(exception, "#007 Could not call remote method.");
                        break;
                    }
                }
                break;
            case 9:
                zzab overlay = (zzab) this.target;
                // finish is called on field c only while flag h is set.
                if (overlay.h) {
                    overlay.c.finish();
                    break;
                }
                break;
            case 10:
                ((zzl) this.target).U4();
                break;
            case 11:
                // The whole clean-up holds the cache's monitor. It runs only when the cache is
                // initialized and not closed; the non-short-circuit | gives the same result as ||.
                DiskCache diskCache = (DiskCache) this.target;
                synchronized (diskCache) {
                    if (!(!diskCache.initialized | diskCache.closed)) {
                        // Trim and rebuild are in separate try blocks, so a failed trim sets
                        // trimFailed and the rebuild is still tried.
                        try {
                            ((DiskCache) this.target).trim();
                        } catch (IOException exception) {
                            ((DiskCache) this.target).trimFailed = true;
                        }
                        try {
                            // operationCount is reset only after a rebuild succeeds. If the
                            // rebuild throws, rebuildFailed is set and writer is replaced by
                            // ViewUtils.wrap over a new NullSink.
                            if (((DiskCache) this.target).needsRebuild()) {
                                ((DiskCache) this.target).rebuild();
                                ((DiskCache) this.target).operationCount = 0;
                            }
                        } catch (IOException exception) {
                            DiskCache failedCache = (DiskCache) this.target;
                            failedCache.rebuildFailed = true;
                            failedCache.writer = ViewUtils.wrap(new NullSink());
                        }
                    }
                }
                break;
            case 12:
                zzb task = (zzb) this.target;
                Thread.currentThread();
                task.a();
                break;
            case 13:
                zzj settings = (zzj) this.target;
                // All three conditions must hold: flag b is set, at least one of g() and h() is
                // false, and the zzbdz.b flag is true. If any fails, or there is no main looper,
                // nothing is logged or started.
                if (settings.b && ((!settings.g() || !settings.h()) && ((Boolean) zzbdz.b.c()).booleanValue())) {
                    Object lock = settings.a;
                    synchronized (lock) {
                        if (Looper.getMainLooper() != null) {
                            boolean shouldStart = false;
                            // The zzazi instance is created lazily in field e and reused on later
                            // runs.
                            if (settings.e == null) {
                                settings.e = new zzazi();
                            }
                            zzazi hashThread = settings.e;
                            Object threadLock = hashThread.c;
                            // The started flag is tested and set under the thread's own lock c,
                            // but start is called after that lock is released. For example, with
                            // two runs, the first sets a and starts the thread; the second logs
                            // that it is already started and only logs the fetch message.
                            synchronized (threadLock) {
                                if (hashThread.a) {
                                    int ignored = zze.b;
                                    zzo.a("Content hash thread already started, quitting...");
                                } else {
                                    hashThread.a = true;
                                    shouldStart = true;
                                }
                            }
                            if (shouldStart) {
                                hashThread.start();
                            }
                            int ignored = zze.b;
                            zzo.c("start fetching content...");
                            break;
                        }
                    }
                }
                break;
        }
    }
}
