/*
 * Builds and starts Google ad loads for the Unity SCAR adapter through the e_2 callbacks: a loads
 * an interstitial, b a rewarded ad and c a banner. The mode picks one of two parallel families,
 * the Primary classes for 0 and the Secondary classes for any other value. Every method follows
 * the same order: construct the ad with the context, metadata, shared config and scarAdapter;
 * attach a listener that wraps the caller's handler and the ad; then hand the start work to
 * ViewUtils.post.
 */
package ads.scar;

import android.content.Context;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.U9;
import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.scar.adapter.common.e_2;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

import java.util.concurrent.ConcurrentHashMap;

import primaryads.PrimaryBannerAd;
import primaryads.PrimaryBannerListener;
import primaryads.PrimaryFullScreenAd;
import primaryads.PrimaryInterstitialListener;
import primaryads.PrimaryRewardedListener;

import primaryconfig.PrimaryConfig;

import scarmeta.AdParameters;
import scarmeta.AdRequestMetadata;

import secondaryads.SecondaryBannerAd;
import secondaryads.SecondaryBannerListener;
import secondaryads.SecondaryFullScreenAd;
import secondaryads.SecondaryInterstitialListener;
import secondaryads.SecondaryRewardedListener;

import secondaryconfig.SecondaryConfig;

import util.ViewUtils;

public final class ScarAdManager implements e_2 {
    /**
     * Final, so a manager never switches families after construction; using the other family needs
     * a new instance.
     */
    public final int mode;
    public final ConcurrentHashMap handlers;
    public final c_2 scarAdapter;
    /**
     * Must be set before any load call. It must be a PrimaryConfig when mode is 0 and a
     * SecondaryConfig otherwise, or the casts in a, b and c throw ClassCastException.
     */
    public Object config;
    public ViewUtils loader;
    public AdParameters parameters;

    public ScarAdManager(c_2 scarAdapter, int mode) {
        this.mode = mode;
        this.handlers = new ConcurrentHashMap();
        this.scarAdapter = scarAdapter;
    }

    @Override
    public final void a(Context context, AdRequestMetadata scarAdMetadata, ScarInterstitialAdHandler scarInterstitialAdHandler) {
        switch (this.mode) {
            case 0:
                PrimaryFullScreenAd primaryAd = new PrimaryFullScreenAd(context, scarAdMetadata, (PrimaryConfig) this.config, this.scarAdapter, 0);
                // The listener is attached before posting, so it is already in place when the
                // posted work runs.
                primaryAd.listener = new PrimaryInterstitialListener(scarInterstitialAdHandler, primaryAd);
                ViewUtils.post(new U9(4, this, primaryAd, scarAdMetadata, false));
                break;
            default:
                SecondaryFullScreenAd secondaryAd = new SecondaryFullScreenAd(context, scarAdMetadata, (SecondaryConfig) this.config, this.scarAdapter, 0);
                secondaryAd.listener = new SecondaryInterstitialListener(scarInterstitialAdHandler, secondaryAd);
                ViewUtils.post(new U9(7, this, secondaryAd, scarAdMetadata, false));
                break;
        }
    }

    @Override
    public final void b(Context context, AdRequestMetadata scarAdMetadata, ScarRewardedAdHandler scarRewardedAdHandler) {
        switch (this.mode) {
            case 0:
                // Same class as the interstitial path, with the trailing argument 1 in place of 0.
                PrimaryFullScreenAd primaryAd = new PrimaryFullScreenAd(context, scarAdMetadata, (PrimaryConfig) this.config, this.scarAdapter, 1);
                primaryAd.listener = new PrimaryRewardedListener(scarRewardedAdHandler, primaryAd);
                ViewUtils.post(new U9(5, this, primaryAd, scarAdMetadata, false));
                break;
            default:
                SecondaryFullScreenAd secondaryAd = new SecondaryFullScreenAd(context, scarAdMetadata, (SecondaryConfig) this.config, this.scarAdapter, 1);
                secondaryAd.listener = new SecondaryRewardedListener(scarRewardedAdHandler, secondaryAd);
                ViewUtils.post(new U9(8, this, secondaryAd, scarAdMetadata, false));
                break;
        }
    }

    @Override
    public final void c(Context context, BannerView bannerView, AdRequestMetadata scarAdMetadata, int width, int height, ScarBannerAdHandler scarBannerAdHandler) {
        switch (this.mode) {
            case 0:
                // Banners take the container view and the requested size as fields on the loader,
                // plus a fresh AdView built from the same context.
                PrimaryBannerAd bannerLoader = new PrimaryBannerAd(context, scarAdMetadata, (PrimaryConfig) this.config, this.scarAdapter, 0);
                bannerLoader.bannerView = bannerView;
                bannerLoader.width = width;
                bannerLoader.height = height;
                bannerLoader.adView = new AdView(context);
                bannerLoader.listener = new PrimaryBannerListener(scarBannerAdHandler, bannerLoader);
                // Unlike the full-screen paths, banner start work is posted as a DispatchTask
                // carrying the loader, with kind 0 for the primary family and kind 4 for the
                // secondary one.
                ViewUtils.post(new DispatchTask(bannerLoader, 0));
                break;
            default:
                SecondaryBannerAd bannerLoader2 = new SecondaryBannerAd(context, scarAdMetadata, (SecondaryConfig) this.config, this.scarAdapter, 1);
                bannerLoader2.bannerView = bannerView;
                bannerLoader2.width = width;
                bannerLoader2.height = height;
                bannerLoader2.adView = new AdView(context);
                bannerLoader2.listener = new SecondaryBannerListener(scarBannerAdHandler, bannerLoader2);
                ViewUtils.post(new DispatchTask(bannerLoader2, 4));
                break;
        }
    }
}
