package app.apps;

public class AppsNativeAdListener implements e.c.b.b.a.z.b.c_2 {
    public final AppsFragment owner;

    public AppsNativeAdListener(AppsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(e.c.b.b.a.z.b nativeAd) {
        try {
            // a() is called on the previous ad before the field is replaced. An
            // IllegalStateException from these steps is only logged.
            if (owner.nativeAd != null) {
                owner.nativeAd.a();
            }
            owner.nativeAd = nativeAd;

            AppsFragment.populateNativeAd(owner, nativeAd, owner.nativeAdView);

            // Any earlier view is removed so that the placeholder holds only this ad view.
            owner.adPlaceholder.removeAllViews();
            owner.adPlaceholder.addView(owner.nativeAdView);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
