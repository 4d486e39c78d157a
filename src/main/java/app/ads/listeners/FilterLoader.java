/*
 * Builds the list of preset photo filters, renders a small filtered thumbnail for each, and hands
 * the result to the activity's RecyclerView. run picks a source bitmap and stores it as the
 * activity's selected bitmap. It then fills the static FilterRegistry lists: items first, with one
 * Normal entry followed by each FilterGroup in declaration order, then thumbnails with the scaled
 * and filtered copies. The activity's effect list is refilled from those thumbnails, wrapped in a
 * ThumbnailAdapter, and attached through AdapterSetter on the UI thread, so the order of the
 * groups here is the order the thumbnails appear in.
 */
package app.ads.listeners;

import android.content.Context;
import android.graphics.Bitmap;

import app.gallery.adapters.ThumbnailAdapter;
import app.camera.gesture.SharedCameraState;
import app.photo.filters.core.FilterGroup;
import app.photo.filters.core.effects.ColorBalanceFilter;
import app.photo.filters.core.effects.ContrastFilter;
import app.photo.filters.core.effects.CurveFilter;
import app.photo.filters.core.effects.ExposureFilter;
import app.photo.filters.core.effects.SaturationFilter;
import app.photo.filters.core.effects.VignetteFilter;
import app.photo.filters.geometry.CurvePoint;
import app.photo.filters.thumbnails.FilterItem;
import app.photo.filters.thumbnails.FilterRegistry;
import com.app.facestickercamera.R;
import com.app.snapcamerasticker.activity.EffectActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class FilterLoader implements Runnable {
    /**
     * Optional source image; when it is null, run falls back to the camera image held in
     * SharedCameraState.
     */
    public final Bitmap bitmap;
    public final EffectActivity activity;

    @Override
    public final void run() {
        EffectActivity effect = this.activity;
        Bitmap bitmap = this.bitmap;
        // With no bitmap passed in, getImageUri is first called on the camera image with the
        // activity as both of its first two arguments, and then the camera image itself becomes
        // the source at its own size.
        if (bitmap == null) {
            EffectActivity.getImageUri(effect, effect, SharedCameraState.getCameraImage());
            bitmap = SharedCameraState.getCameraImage();
        } else {
            // A given bitmap is shrunk to 100 by 100 pixels without bilinear filtering, which
            // ignores its aspect ratio: a 400 by 200 image becomes a square with its width
            // squeezed by 4 and its height by 2.
            bitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, false);
        }
        EffectActivity.setSelectedBitmap(effect, bitmap);
        // Reads back the stored value; if the chosen bitmap was null, nothing else runs and the
        // effect list is left as it was.
        if (EffectActivity.getSelectedBitmap(this.activity) != null) {
            // FilterRegistry.reset runs and the activity's effect list is cleared before any item
            // is added, so the effect list holds only what this run produces.
            FilterRegistry.reset();
            EffectActivity.getEffectList(this.activity).clear();
            // The Normal entry comes first and holds the selected bitmap under the filter_normal
            // string.
            FilterItem normalItem = new FilterItem();
            normalItem.bitmap = EffectActivity.getSelectedBitmap(this.activity);
            normalItem.name = this.activity.getString(R.string.filter_normal);
            FilterRegistry.items.add(normalItem);
            Context context = this.activity;
            List<FilterGroup> filters = new ArrayList<>();
            // Every curve in this method is a list of points whose first coordinates rise from 0
            // to 255, starting at (0,0) and ending at (255,255); the four arrays fill the four
            // CurveFilter arguments in the order they are passed.
            CurvePoint[] defaultCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(80.0f, 43.0f), new CurvePoint(149.0f, 102.0f), new CurvePoint(201.0f, 173.0f), new CurvePoint(255.0f, 255.0f)};
            CurvePoint[] redCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(125.0f, 147.0f), new CurvePoint(177.0f, 199.0f), new CurvePoint(213.0f, 228.0f), new CurvePoint(255.0f, 255.0f)};
            CurvePoint[] greenCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(57.0f, 76.0f), new CurvePoint(103.0f, 130.0f), new CurvePoint(167.0f, 192.0f), new CurvePoint(211.0f, 229.0f), new CurvePoint(255.0f, 255.0f)};
            CurvePoint[] blueCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(38.0f, 62.0f), new CurvePoint(75.0f, 112.0f), new CurvePoint(116.0f, 158.0f), new CurvePoint(171.0f, 204.0f), new CurvePoint(212.0f, 233.0f), new CurvePoint(255.0f, 255.0f)};
            // Each group is added to filters as soon as it is built, and filters keeps that
            // reference, so reassigning the same local (filter2, filter3, filter4, filter22,
            // filter5, monoFilter) later starts a new group without touching the stored one.
            FilterGroup filter1 = new FilterGroup();
            filter1.name = context.getString(R.string.struck);
            filter1.filters.add(new CurveFilter(defaultCurve, redCurve, greenCurve, blueCurve));
            filters.add(filter1);
            // The curve locals are reassigned to new arrays rather than edited, so the arrays
            // already passed to the first CurveFilter keep their points.
            redCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(56.0f, 68.0f), new CurvePoint(196.0f, 206.0f), new CurvePoint(255.0f, 255.0f)};
            greenCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(46.0f, 77.0f), new CurvePoint(160.0f, 200.0f), new CurvePoint(255.0f, 255.0f)};
            blueCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(33.0f, 86.0f), new CurvePoint(126.0f, 220.0f), new CurvePoint(255.0f, 255.0f)};
            FilterGroup filter2 = new FilterGroup(context.getString(R.string.clarendon));
            filter2.filters.add(new ContrastFilter(1.5f));
            filter2.filters.add(new ExposureFilter(-10));
            // Passing null gives that CurveFilter slot no array; here only the last three slots
            // receive curves.
            filter2.filters.add(new CurveFilter(null, redCurve, greenCurve, blueCurve));
            filters.add(filter2);
            FilterGroup filter22 = new FilterGroup(context.getString(R.string.oldman));
            filter22.filters.add(new ExposureFilter(30));
            filter22.filters.add(new SaturationFilter(0.8f));
            filter22.filters.add(new ContrastFilter(1.3f));
            filter22.filters.add(new VignetteFilter(context, 100));
            filter22.filters.add(new ColorBalanceFilter(100, 0.2f, 0.2f, 0.1f));
            filters.add(filter22);
            FilterGroup filter3 = new FilterGroup(context.getString(R.string.mars));
            filter3.filters.add(new ContrastFilter(1.5f));
            filter3.filters.add(new ExposureFilter(10));
            filters.add(filter3);
            CurvePoint[] blueDream = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(39.0f, 70.0f), new CurvePoint(150.0f, 200.0f), new CurvePoint(255.0f, 255.0f)};
            CurvePoint[] greenDream = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(45.0f, 64.0f), new CurvePoint(170.0f, 190.0f), new CurvePoint(255.0f, 255.0f)};
            FilterGroup filter4 = new FilterGroup(context.getString(R.string.rise));
            filter4.filters.add(new ContrastFilter(1.9f));
            filter4.filters.add(new ExposureFilter(60));
            filter4.filters.add(new VignetteFilter(context, 200));
            filter4.filters.add(new CurveFilter(null, greenDream, null, blueDream));
            filters.add(filter4);
            // Fresh arrays with the same points are built for April, so Rise and April each hold
            // their own array instances instead of sharing one.
            blueDream = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(39.0f, 70.0f), new CurvePoint(150.0f, 200.0f), new CurvePoint(255.0f, 255.0f)};
            greenDream = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(45.0f, 64.0f), new CurvePoint(170.0f, 190.0f), new CurvePoint(255.0f, 255.0f)};
            filter4 = new FilterGroup(context.getString(R.string.april));
            filter4.filters.add(new ContrastFilter(1.5f));
            filter4.filters.add(new ExposureFilter(5));
            filter4.filters.add(new VignetteFilter(context, 150));
            filter4.filters.add(new CurveFilter(null, greenDream, null, blueDream));
            filters.add(filter4);
            blueCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(11.0f, 40.0f), new CurvePoint(36.0f, 99.0f), new CurvePoint(86.0f, 151.0f), new CurvePoint(167.0f, 209.0f), new CurvePoint(255.0f, 255.0f)};
            filter2 = new FilterGroup(context.getString(R.string.amazon));
            filter2.filters.add(new ContrastFilter(1.2f));
            filter2.filters.add(new CurveFilter(null, null, null, blueCurve));
            filters.add(filter2);
            blueCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(34.0f, 6.0f), new CurvePoint(69.0f, 23.0f), new CurvePoint(100.0f, 58.0f), new CurvePoint(150.0f, 154.0f), new CurvePoint(176.0f, 196.0f), new CurvePoint(207.0f, 233.0f), new CurvePoint(255.0f, 255.0f)};
            filter22 = new FilterGroup();
            filter22.name = context.getString(R.string.starlit);
            filter22.filters.add(new CurveFilter(blueCurve, null, null, null));
            filters.add(filter22);
            defaultCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(174.0f, 109.0f), new CurvePoint(255.0f, 255.0f)};
            redCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(70.0f, 114.0f), new CurvePoint(157.0f, 145.0f), new CurvePoint(255.0f, 255.0f)};
            greenCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(109.0f, 138.0f), new CurvePoint(255.0f, 255.0f)};
            blueCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(113.0f, 152.0f), new CurvePoint(255.0f, 255.0f)};
            filter3 = new FilterGroup();
            filter3.name = context.getString(R.string.whisper);
            filter3.filters.add(new ContrastFilter(1.5f));
            filter3.filters.add(new CurveFilter(defaultCurve, redCurve, greenCurve, blueCurve));
            filters.add(filter3);
            defaultCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(165.0f, 114.0f), new CurvePoint(255.0f, 255.0f)};
            FilterGroup filter5 = new FilterGroup();
            filter5.name = context.getString(R.string.lime);
            filter5.filters.add(new CurveFilter(null, null, null, defaultCurve));
            filters.add(filter5);
            greenCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(113.0f, 142.0f), new CurvePoint(255.0f, 255.0f)};
            FilterGroup filter6 = new FilterGroup(context.getString(R.string.haan));
            filter6.filters.add(new ContrastFilter(1.3f));
            filter6.filters.add(new ExposureFilter(60));
            filter6.filters.add(new VignetteFilter(context, 200));
            filter6.filters.add(new CurveFilter(null, null, greenCurve, null));
            filters.add(filter6);
            redCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(86.0f, 34.0f), new CurvePoint(117.0f, 41.0f), new CurvePoint(146.0f, 80.0f), new CurvePoint(170.0f, 151.0f), new CurvePoint(200.0f, 214.0f), new CurvePoint(225.0f, 242.0f), new CurvePoint(255.0f, 255.0f)};
            filter5 = new FilterGroup();
            filter5.name = context.getString(R.string.bluemess);
            filter5.filters.add(new CurveFilter(null, redCurve, null, null));
            filter5.filters.add(new ExposureFilter(30));
            filter5.filters.add(new ContrastFilter(1.0f));
            filters.add(filter5);
            // Adele, Cruz and Audrey use SaturationFilter(-100.0f) and Metropolis uses -1.0f;
            // saturationFilter is given a fresh instance for each group.
            FilterGroup monoFilter = new FilterGroup(context.getString(R.string.adele));
            SaturationFilter saturationFilter = new SaturationFilter(-100.0f);
            monoFilter.filters.add(saturationFilter);
            filters.add(monoFilter);
            monoFilter = new FilterGroup(context.getString(R.string.cruz));
            saturationFilter = new SaturationFilter(-100.0f);
            monoFilter.filters.add(saturationFilter);
            monoFilter.filters.add(new ContrastFilter(1.3f));
            monoFilter.filters.add(new ExposureFilter(20));
            filters.add(monoFilter);
            monoFilter = new FilterGroup(context.getString(R.string.metropolis));
            saturationFilter = new SaturationFilter(-1.0f);
            monoFilter.filters.add(saturationFilter);
            monoFilter.filters.add(new ContrastFilter(1.7f));
            monoFilter.filters.add(new ExposureFilter(70));
            filters.add(monoFilter);
            monoFilter = new FilterGroup(context.getString(R.string.audrey));
            CurvePoint[] curvePointArray2 = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(124.0f, 138.0f), new CurvePoint(255.0f, 255.0f)};
            saturationFilter = new SaturationFilter(-100.0f);
            monoFilter.filters.add(saturationFilter);
            monoFilter.filters.add(new ContrastFilter(1.3f));
            monoFilter.filters.add(new ExposureFilter(20));
            monoFilter.filters.add(new CurveFilter(null, curvePointArray2, null, null));
            filters.add(monoFilter);
            // Each preset becomes a FilterItem holding the selected bitmap, its group and the
            // group's name, appended after Normal in the same order as filters.
            for (FilterGroup filter : filters) {
                FilterItem item = new FilterItem();
                item.bitmap = EffectActivity.getSelectedBitmap(this.activity);
                item.filter = filter;
                Intrinsics.checkNotNull(filter, "filter");
                item.name = filter.name;
                FilterRegistry.items.add(item);
            }
            ArrayList effectList = EffectActivity.getEffectList(this.activity);
            Context appContext = this.activity.getApplicationContext();
            // Scale each item to thumbnail size and apply its filter
            for (FilterItem item : FilterRegistry.items) {
                // getDimension returns the thumbnail_size dimension in pixels for the current
                // screen density, and the int cast truncates it, so 72.75 becomes a 72 by 72
                // square.
                float dimension = appContext.getResources().getDimension(R.dimen.thumbnail_size);
                Bitmap source = item.bitmap;
                int size = (int) dimension;
                // The item's full selected bitmap is replaced by the square copy, so filtering
                // runs on the small thumbnail and not the full image; the filter's result then
                // replaces that copy.
                item.bitmap = Bitmap.createScaledBitmap(source, size, size, false);
                item.bitmap = item.filter.apply(item.bitmap);
                // Each processed item is appended to thumbnails in the order of items.
                FilterRegistry.thumbnails.add(item);
            }
            // The effect list, emptied earlier in this run, now receives the thumbnail items.
            effectList.addAll(FilterRegistry.thumbnails);
            ArrayList initEffectList = EffectActivity.getEffectList(this.activity);
            Context applicationContext = this.activity.getApplicationContext();
            Intrinsics.checkNotNull(applicationContext, "applicationContext");
            // The adapter receives the application context, the effect list the activity holds,
            // the activity itself and its activity type.
            ThumbnailAdapter thumbnailAdapter = new ThumbnailAdapter(applicationContext, initEffectList, this.activity, EffectActivity.getActivityType(this.activity));
            // Attaching the adapter changes a view, and Android views may only be changed on the
            // UI thread, so the work is posted through runOnUiThread; this holds whether run
            // executes on a worker thread or already on the UI thread.
            this.activity.runOnUiThread(new AdapterSetter(this, thumbnailAdapter));
        }
    }

    /**
     * bitmap may be null, which makes run take the camera image path.
     */
    public FilterLoader(EffectActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
}
