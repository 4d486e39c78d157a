/*
 * Routes clicks from the camera screen's controls to a CameraActivity, with the branch fixed by
 * the index given at construction. Indices 0 to 2 drive the camera: the torch toggle, the facing
 * switch with release and preview restart, and picture capture. Indices 3 to 5 toggle or hide the
 * tool bar and the two sticker panels with slide animations. Indices 6 to 11 select a sticker tab.
 * Each one hides the other panel if it is visible and shows the matching panel if it is gone. It
 * then rebuilds the activity's shared sticker list from parallel id and name arrays and passes
 * that list to one of two setup methods on the activity.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.facestickercamera.R;
import com.app.snapcamerasticker.activity.CameraActivity;

import app.camera.core.view.source.CameraController;
import com.app.facestickercamera.R;
import app.camera.gesture.ItemSpec;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

// Click handlers for CameraActivity views, selected by index.
public final class CameraClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Only 0 to 11 are handled; any other value makes every click
     * fall into the default branch and throw a NullPointerException.
     */
    public final int index;

    /**
     * Cast to CameraActivity in every branch, so it must be a CameraActivity or each click fails
     * with a ClassCastException. Views, flags and arrays are read from it fresh on each click, so
     * this listener holds no copy of the activity's state.
     */
    public final Object host;

    /**
     * Stores both values unchanged with no checks, so a bad index or host only shows up on the
     * first click.
     */
    public CameraClickListener(int index, Object host) {
        this.index = index;
        this.host = host;
    }

    /**
     * The clicked view v is never read. The result depends only on index and on the host's state
     * at the moment of the click.
     */
    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0: {

                // The torch flag is kept on the activity, not here, so every listener built with
                // index 0 and the same host shares one on/off state.
                if (CameraActivity.isTorchOn((CameraActivity) this.host)) {

                    // Turn flash Off

                    ((CameraActivity) this.host).turnOffTorch();
                    // The flag is stored after the torch call so the next click takes the other
                    // branch. The flash icon is then set to match the new state.
                    CameraActivity.setTorchOn((CameraActivity) this.host, false);
                    ((ImageView) ((CameraActivity) this.host).findCachedView(R.id.img_flash)).setImageResource(
                            R.drawable.ic_flash_off);
                } else {

                    // Turn flash On

                    ((CameraActivity) this.host).turnOnTorch();
                    // Mirrors the off branch. Without storing true here, the next click would call
                    // turnOnTorch again instead of turning the torch off.
                    CameraActivity.setTorchOn((CameraActivity) this.host, true);
                    ((ImageView) ((CameraActivity) this.host).findCachedView(R.id.img_flash)).setImageResource(
                            R.drawable.ic_flash_on);
                }

            }

            return;
            case 1: {

                // Switch the camera facing between 1 and 0, then restart the preview
                CameraController cameraSource1 = CameraActivity.getCameraSource((CameraActivity) this.host);
                // A missing camera source is not tolerated: throwNpe raises a NullPointerException
                // before anything is released, initialized or started.
                if (cameraSource1 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Example: facing 1 releases the current source and initializes with 0. Any other
                // facing value, including 0, releases and initializes with 1.
                if (cameraSource1.facing == 1) {
                    // The source is fetched again before release. This inner null check can only
                    // throw if the field has become null since the check above.
                    if (CameraActivity.getCameraSource((CameraActivity) this.host) != null) {
                        CameraController cameraSource = CameraActivity.getCameraSource(
                                (CameraActivity) this.host);
                        if (cameraSource == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // The old source is released before initCameraSource builds the next one,
                        // and startPreview runs only after the new source is in place.
                        cameraSource.release();
                    }
                    ((CameraActivity) this.host).initCameraSource(0);
                } else {
                    // Same release step as the facing 1 branch, followed by initialization with 1
                    // instead of 0.
                    if (CameraActivity.getCameraSource((CameraActivity) this.host) != null) {
                        CameraController cameraSource = CameraActivity.getCameraSource(
                                (CameraActivity) this.host);
                        if (cameraSource == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        cameraSource.release();
                    }
                    ((CameraActivity) this.host).initCameraSource(1);
                }
                ((CameraActivity) this.host).startPreview();

            }

            return;

            // Capture is delegated to the activity. No state in this listener or its views changes
            // here.
            case 2: {
                ((CameraActivity) this.host).takePicture();

            }

            return;
            case 3: {
                // Tool bar toggle: VISIBLE becomes GONE with the activity's slide-down animation,
                // and GONE becomes VISIBLE with slide-up.
                LinearLayout ll_tool = (LinearLayout) ((CameraActivity) this.host).findCachedView(R.id.ll_tool);
                // checkNotNull throws a NullPointerException naming ll_tool if findCachedView
                // returned null, so the current layout must contain that view.
                Intrinsics.checkNotNull(ll_tool, "ll_tool");
                if (ll_tool.getVisibility() == View.VISIBLE) {
                    LinearLayout ll_tool1 = (LinearLayout) ((CameraActivity) this.host).findCachedView(R.id.ll_tool);
                    Intrinsics.checkNotNull(ll_tool1, "ll_tool");
                    // Visibility changes first, and then the slide-down animation from the
                    // activity is started on the same view.
                    ll_tool1.setVisibility(View.GONE);
                    ((LinearLayout) ((CameraActivity) this.host).findCachedView(R.id.ll_tool)).startAnimation(
                            CameraActivity.getSlideDownAnimation((CameraActivity) this.host));
                } else {
                    LinearLayout ll_tool2 = (LinearLayout) ((CameraActivity) this.host).findCachedView(R.id.ll_tool);
                    Intrinsics.checkNotNull(ll_tool2, "ll_tool");
                    // A view left INVISIBLE matches neither branch, so the click returns with no
                    // visibility change and no animation.
                    if (ll_tool2.getVisibility() != View.GONE) {
                        return;
                    }
                    LinearLayout ll_tool3 = (LinearLayout) ((CameraActivity) this.host).findCachedView(R.id.ll_tool);
                    Intrinsics.checkNotNull(ll_tool3, "ll_tool");
                    ll_tool3.setVisibility(View.VISIBLE);
                    ((LinearLayout) ((CameraActivity) this.host).findCachedView(R.id.ll_tool)).startAnimation(
                            CameraActivity.getSlideUpAnimation((CameraActivity) this.host));
                }

            }

            return;
            case 4: {
                RelativeLayout rl_rv_sticker = (RelativeLayout) ((CameraActivity) this.host).findCachedView(
                        R.id.rl_rv_sticker);
                Intrinsics.checkNotNull(rl_rv_sticker, "rl_rv_sticker");
                // Index 4 only hides the sticker panel when it is visible. A hidden panel stays
                // hidden, so this index never shows the panel.
                if (rl_rv_sticker.getVisibility() == View.VISIBLE) {
                    RelativeLayout rl_rv_sticker1 = (RelativeLayout) ((CameraActivity) this.host).findCachedView(
                            R.id.rl_rv_sticker);
                    Intrinsics.checkNotNull(rl_rv_sticker1, "rl_rv_sticker");
                    rl_rv_sticker1.setVisibility(View.GONE);
                    ((RelativeLayout) ((CameraActivity) this.host).findCachedView(R.id.rl_rv_sticker)).startAnimation(
                            CameraActivity.getSlideDownAnimation((CameraActivity) this.host));
                }

            }

            return;
            case 5: {
                RelativeLayout rl_rv_sticker_animal = (RelativeLayout) ((CameraActivity) this.host).findCachedView(
                        R.id.rl_rv_sticker_animal);
                Intrinsics.checkNotNull(rl_rv_sticker_animal, "rl_rv_sticker_animal");
                // Index 5 behaves like index 4 but for the animal sticker panel: it hides the
                // panel when visible and otherwise does nothing.
                if (rl_rv_sticker_animal.getVisibility() == View.VISIBLE) {
                    RelativeLayout rl_rv_sticker_animal1 = (RelativeLayout) ((CameraActivity) this.host).findCachedView(
                            R.id.rl_rv_sticker_animal);
                    Intrinsics.checkNotNull(rl_rv_sticker_animal1, "rl_rv_sticker_animal");
                    rl_rv_sticker_animal1.setVisibility(View.GONE);
                    ((RelativeLayout) ((CameraActivity) this.host).findCachedView(R.id.rl_rv_sticker_animal)).startAnimation(
                            CameraActivity.getSlideDownAnimation((CameraActivity) this.host));
                }

            }

            return;

            // Crown tab: marks the tab, then ensures the general sticker panel shows and the
            // animal panel does not, then refills the shared list.
            case 6: {
                ((CameraActivity) this.host).selectCrownTab();
                RelativeLayout rl_rv_sticker_animal2 = (RelativeLayout) ((CameraActivity) this.host).findCachedView(
                        R.id.rl_rv_sticker_animal);
                Intrinsics.checkNotNull(rl_rv_sticker_animal2, "rl_rv_sticker_animal");
                // The animal panel is hidden only if it is currently visible, so slide-down never
                // plays on a panel that is already hidden.
                if (rl_rv_sticker_animal2.getVisibility() == View.VISIBLE) {
                    RelativeLayout rl_rv_sticker_animal3 = (RelativeLayout) ((CameraActivity) this.host).findCachedView(
                            R.id.rl_rv_sticker_animal);
                    Intrinsics.checkNotNull(rl_rv_sticker_animal3, "rl_rv_sticker_animal");
                    rl_rv_sticker_animal3.setVisibility(View.GONE);
                    ((RelativeLayout) ((CameraActivity) this.host).findCachedView(R.id.rl_rv_sticker_animal)).startAnimation(
                            CameraActivity.getSlideDownAnimation((CameraActivity) this.host));
                }
                RelativeLayout rl_rv_sticker2 = (RelativeLayout) ((CameraActivity) this.host).findCachedView(
                        R.id.rl_rv_sticker);
                Intrinsics.checkNotNull(rl_rv_sticker2, "rl_rv_sticker");
                // Only a GONE sticker panel is shown and animated. An already visible panel stays
                // as it is, and slide-up is not replayed.
                if (rl_rv_sticker2.getVisibility() == View.GONE) {
                    RelativeLayout rl_rv_sticker3 = (RelativeLayout) ((CameraActivity) this.host).findCachedView(
                            R.id.rl_rv_sticker);
                    Intrinsics.checkNotNull(rl_rv_sticker3, "rl_rv_sticker");
                    rl_rv_sticker3.setVisibility(View.VISIBLE);
                    ((RelativeLayout) ((CameraActivity) this.host).findCachedView(R.id.rl_rv_sticker)).startAnimation(
                            CameraActivity.getSlideUpAnimation((CameraActivity) this.host));
                }
                // A new list replaces the old one on each tab click, so entries from a previously
                // chosen category never carry over.
                CameraActivity.setStickers((CameraActivity) this.host, new ArrayList());
                // The count comes from the id array, and the name array is read at the same index.
                // The name array must be at least as long, or an ArrayIndexOutOfBoundsException
                // stops the fill partway.
                int n = CameraActivity.getCrownIds((CameraActivity) this.host).length;
                int n2 = 0;
                while (n2 < n) {
                    // The list is re-read from the activity on every pass. It was just set to a
                    // new list, so this check only throws if something replaced it with null.
                    ArrayList stickers = CameraActivity.getStickers((CameraActivity) this.host);
                    if (stickers == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Example: with three crown ids, entries 0, 1 and 2 are added in order. Each
                    // pairs id[i] with name[i], and all are tagged with the category name at index
                    // 2.
                    stickers.add(new ItemSpec(CameraActivity.getCrownIds((CameraActivity) this.host)[n2],
                            CameraActivity.getCrownNames((CameraActivity) this.host)[n2],
                            CameraActivity.getCategoryNames((CameraActivity) this.host)[2]));
                    ++n2;
                }
                // The finished list goes to setupStickerList. The eye, head and mustache tabs pass
                // their lists to the same method.
                ArrayList stickers = CameraActivity.getStickers((CameraActivity) this.host);
                if (stickers == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    ((CameraActivity) this.host).setupStickerList(stickers);
                }

            }

            return;

            // Animal tab: the panel handling is the reverse of the crown tab, hiding the general
            // panel if visible and showing the animal panel if gone.
            case 7: {
                ((CameraActivity) this.host).selectAnimalTab();
                RelativeLayout rl_rv_sticker4 = (RelativeLayout) ((CameraActivity) this.host).findCachedView(
                        R.id.rl_rv_sticker);
                Intrinsics.checkNotNull(rl_rv_sticker4, "rl_rv_sticker");
                if (rl_rv_sticker4.getVisibility() == View.VISIBLE) {
                    RelativeLayout rl_rv_sticker5 = (RelativeLayout) ((CameraActivity) this.host).findCachedView(
                            R.id.rl_rv_sticker);
                    Intrinsics.checkNotNull(rl_rv_sticker5, "rl_rv_sticker");
                    rl_rv_sticker5.setVisibility(View.GONE);
                    ((RelativeLayout) ((CameraActivity) this.host).findCachedView(R.id.rl_rv_sticker)).startAnimation(
                            CameraActivity.getSlideDownAnimation((CameraActivity) this.host));
                }
                RelativeLayout rl_rv_sticker_animal4 = (RelativeLayout) ((CameraActivity) this.host).findCachedView(
                        R.id.rl_rv_sticker_animal);
                Intrinsics.checkNotNull(rl_rv_sticker_animal4, "rl_rv_sticker_animal");
                if (rl_rv_sticker_animal4.getVisibility() == View.GONE) {
                    RelativeLayout rl_rv_sticker_animal5 = (RelativeLayout) ((CameraActivity) this.host).findCachedView(
                            R.id.rl_rv_sticker_animal);
                    Intrinsics.checkNotNull(rl_rv_sticker_animal5, "rl_rv_sticker_animal");
                    rl_rv_sticker_animal5.setVisibility(View.VISIBLE);
                    ((RelativeLayout) ((CameraActivity) this.host).findCachedView(R.id.rl_rv_sticker_animal)).startAnimation(
                            CameraActivity.getSlideUpAnimation((CameraActivity) this.host));
                }
                // The same list reset as the crown tab; the count now comes from the animal
                // preview id array.
                CameraActivity.setStickers((CameraActivity) this.host, new ArrayList());
                int n = CameraActivity.getAnimalPreviewIds((CameraActivity) this.host).length;
                int n3 = 0;
                while (n3 < n) {
                    ArrayList stickers = CameraActivity.getStickers((CameraActivity) this.host);
                    if (stickers == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Every animal entry is tagged with the category name at index 3. The ids come
                    // from the preview id array, and the names are read at the same index.
                    stickers.add(new ItemSpec(CameraActivity.getAnimalPreviewIds((CameraActivity) this.host)[n3],
                            CameraActivity.getAnimalPreviewNames((CameraActivity) this.host)[n3],
                            CameraActivity.getCategoryNames((CameraActivity) this.host)[3]));
                    ++n3;
                }
                // The animal list goes to setupAnimalStickerList, which the funny tab also uses.
                ArrayList stickers = CameraActivity.getStickers((CameraActivity) this.host);
                if (stickers == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    ((CameraActivity) this.host).setupAnimalStickerList(stickers);
                }

            }

            return;
            // Eye tab: the same steps and panel handling as the crown tab, using the eye arrays
            // and category index 4.
            case 8: {
                ((CameraActivity) this.host).selectEyeTab();
                RelativeLayout rl_rv_sticker_animal6 = (RelativeLayout) ((CameraActivity) this.host).findCachedView(
                        R.id.rl_rv_sticker_animal);
                Intrinsics.checkNotNull(rl_rv_sticker_animal6, "rl_rv_sticker_animal");
                if (rl_rv_sticker_animal6.getVisibility() == View.VISIBLE) {
                    RelativeLayout rl_rv_sticker_animal7 = (RelativeLayout) ((CameraActivity) this.host).findCachedView(
                            R.id.rl_rv_sticker_animal);
                    Intrinsics.checkNotNull(rl_rv_sticker_animal7, "rl_rv_sticker_animal");
                    rl_rv_sticker_animal7.setVisibility(View.GONE);
                    ((RelativeLayout) ((CameraActivity) this.host).findCachedView(R.id.rl_rv_sticker_animal)).startAnimation(
                            CameraActivity.getSlideDownAnimation((CameraActivity) this.host));
                }
                RelativeLayout rl_rv_sticker6 = (RelativeLayout) ((CameraActivity) this.host).findCachedView(
                        R.id.rl_rv_sticker);
                Intrinsics.checkNotNull(rl_rv_sticker6, "rl_rv_sticker");
                if (rl_rv_sticker6.getVisibility() == View.GONE) {
                    RelativeLayout rl_rv_sticker7 = (RelativeLayout) ((CameraActivity) this.host).findCachedView(
                            R.id.rl_rv_sticker);
                    Intrinsics.checkNotNull(rl_rv_sticker7, "rl_rv_sticker");
                    rl_rv_sticker7.setVisibility(View.VISIBLE);
                    ((RelativeLayout) ((CameraActivity) this.host).findCachedView(R.id.rl_rv_sticker)).startAnimation(
                            CameraActivity.getSlideUpAnimation((CameraActivity) this.host));
                }
                CameraActivity.setStickers((CameraActivity) this.host, new ArrayList());
                int n = CameraActivity.getEyeIds((CameraActivity) this.host).length;
                // The count and the indexes come from the eye id array, so the eye name array must
                // be at least as long.
                int n4 = 0;
                while (n4 < n) {
                    ArrayList stickers = CameraActivity.getStickers((CameraActivity) this.host);
                    if (stickers == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    stickers.add(new ItemSpec(CameraActivity.getEyeIds((CameraActivity) this.host)[n4],
                            CameraActivity.getEyeNames((CameraActivity) this.host)[n4],
                            CameraActivity.getCategoryNames((CameraActivity) this.host)[4]));
                    ++n4;
                }
                ArrayList stickers = CameraActivity.getStickers((CameraActivity) this.host);
                if (stickers == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    ((CameraActivity) this.host).setupStickerList(stickers);
                }

            }

            return;
            // Head tab: the same steps as the crown tab, using the head arrays and category index
            // 5.
            case 9: {
                ((CameraActivity) this.host).selectHeadTab();
                RelativeLayout rl_rv_sticker_animal8 = (RelativeLayout) ((CameraActivity) this.host).findCachedView(
                        R.id.rl_rv_sticker_animal);
                Intrinsics.checkNotNull(rl_rv_sticker_animal8, "rl_rv_sticker_animal");
                if (rl_rv_sticker_animal8.getVisibility() == View.VISIBLE) {
                    RelativeLayout rl_rv_sticker_animal9 = (RelativeLayout) ((CameraActivity) this.host).findCachedView(
                            R.id.rl_rv_sticker_animal);
                    Intrinsics.checkNotNull(rl_rv_sticker_animal9, "rl_rv_sticker_animal");
                    rl_rv_sticker_animal9.setVisibility(View.GONE);
                    ((RelativeLayout) ((CameraActivity) this.host).findCachedView(R.id.rl_rv_sticker_animal)).startAnimation(
                            CameraActivity.getSlideDownAnimation((CameraActivity) this.host));
                }
                RelativeLayout rl_rv_sticker8 = (RelativeLayout) ((CameraActivity) this.host).findCachedView(
                        R.id.rl_rv_sticker);
                Intrinsics.checkNotNull(rl_rv_sticker8, "rl_rv_sticker");
                if (rl_rv_sticker8.getVisibility() == View.GONE) {
                    RelativeLayout rl_rv_sticker9 = (RelativeLayout) ((CameraActivity) this.host).findCachedView(
                            R.id.rl_rv_sticker);
                    Intrinsics.checkNotNull(rl_rv_sticker9, "rl_rv_sticker");
                    rl_rv_sticker9.setVisibility(View.VISIBLE);
                    ((RelativeLayout) ((CameraActivity) this.host).findCachedView(R.id.rl_rv_sticker)).startAnimation(
                            CameraActivity.getSlideUpAnimation((CameraActivity) this.host));
                }
                CameraActivity.setStickers((CameraActivity) this.host, new ArrayList());
                int n = CameraActivity.getHeadIds((CameraActivity) this.host).length;
                int n5 = 0;
                while (n5 < n) {
                    ArrayList stickers = CameraActivity.getStickers((CameraActivity) this.host);
                    if (stickers == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    stickers.add(new ItemSpec(CameraActivity.getHeadIds((CameraActivity) this.host)[n5],
                            CameraActivity.getHeadNames((CameraActivity) this.host)[n5],
                            CameraActivity.getCategoryNames((CameraActivity) this.host)[5]));
                    ++n5;
                }
                ArrayList stickers = CameraActivity.getStickers((CameraActivity) this.host);
                if (stickers == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    ((CameraActivity) this.host).setupStickerList(stickers);
                }

            }

            return;

            // Mustache tab: the same steps as the crown tab, using the mustache arrays and
            // category index 6.
            case 10: {
                ((CameraActivity) this.host).selectMustacheTab();
                RelativeLayout rl_rv_sticker_animal10 = (RelativeLayout) ((CameraActivity) this.host).findCachedView(
                        R.id.rl_rv_sticker_animal);
                Intrinsics.checkNotNull(rl_rv_sticker_animal10, "rl_rv_sticker_animal");
                if (rl_rv_sticker_animal10.getVisibility() == View.VISIBLE) {
                    RelativeLayout rl_rv_sticker_animal11 = (RelativeLayout) ((CameraActivity) this.host).findCachedView(
                            R.id.rl_rv_sticker_animal);
                    Intrinsics.checkNotNull(rl_rv_sticker_animal11, "rl_rv_sticker_animal");
                    rl_rv_sticker_animal11.setVisibility(View.GONE);
                    ((RelativeLayout) ((CameraActivity) this.host).findCachedView(R.id.rl_rv_sticker_animal)).startAnimation(
                            CameraActivity.getSlideDownAnimation((CameraActivity) this.host));
                }
                RelativeLayout rl_rv_sticker10 = (RelativeLayout) ((CameraActivity) this.host).findCachedView(
                        R.id.rl_rv_sticker);
                Intrinsics.checkNotNull(rl_rv_sticker10, "rl_rv_sticker");
                if (rl_rv_sticker10.getVisibility() == View.GONE) {
                    RelativeLayout rl_rv_sticker11 = (RelativeLayout) ((CameraActivity) this.host).findCachedView(
                            R.id.rl_rv_sticker);
                    Intrinsics.checkNotNull(rl_rv_sticker11, "rl_rv_sticker");
                    rl_rv_sticker11.setVisibility(View.VISIBLE);
                    ((RelativeLayout) ((CameraActivity) this.host).findCachedView(R.id.rl_rv_sticker)).startAnimation(
                            CameraActivity.getSlideUpAnimation((CameraActivity) this.host));
                }
                CameraActivity.setStickers((CameraActivity) this.host, new ArrayList());
                int n = CameraActivity.getMustacheIds((CameraActivity) this.host).length;
                int n6 = 0;
                while (n6 < n) {
                    ArrayList stickers = CameraActivity.getStickers((CameraActivity) this.host);
                    if (stickers == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    stickers.add(new ItemSpec(CameraActivity.getMustacheIds((CameraActivity) this.host)[n6],
                            CameraActivity.getMustacheNames((CameraActivity) this.host)[n6],
                            CameraActivity.getCategoryNames((CameraActivity) this.host)[6]));
                    ++n6;
                }
                ArrayList stickers = CameraActivity.getStickers((CameraActivity) this.host);
                if (stickers == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    ((CameraActivity) this.host).setupStickerList(stickers);
                }

            }

            return;

            // Funny tab: follows the animal tab's panel handling by showing the animal panel, and
            // uses the funny arrays and category index 7.
            case 11: {
                ((CameraActivity) this.host).selectFunnyTab();
                RelativeLayout rl_rv_sticker12 = (RelativeLayout) ((CameraActivity) this.host).findCachedView(
                        R.id.rl_rv_sticker);
                Intrinsics.checkNotNull(rl_rv_sticker12, "rl_rv_sticker");
                if (rl_rv_sticker12.getVisibility() == View.VISIBLE) {
                    RelativeLayout rl_rv_sticker13 = (RelativeLayout) ((CameraActivity) this.host).findCachedView(
                            R.id.rl_rv_sticker);
                    Intrinsics.checkNotNull(rl_rv_sticker13, "rl_rv_sticker");
                    rl_rv_sticker13.setVisibility(View.GONE);
                    ((RelativeLayout) ((CameraActivity) this.host).findCachedView(R.id.rl_rv_sticker)).startAnimation(
                            CameraActivity.getSlideDownAnimation((CameraActivity) this.host));
                }
                RelativeLayout rl_rv_sticker_animal12 = (RelativeLayout) ((CameraActivity) this.host).findCachedView(
                        R.id.rl_rv_sticker_animal);
                Intrinsics.checkNotNull(rl_rv_sticker_animal12, "rl_rv_sticker_animal");
                if (rl_rv_sticker_animal12.getVisibility() == View.GONE) {
                    RelativeLayout rl_rv_sticker_animal13 = (RelativeLayout) ((CameraActivity) this.host).findCachedView(
                            R.id.rl_rv_sticker_animal);
                    Intrinsics.checkNotNull(rl_rv_sticker_animal13, "rl_rv_sticker_animal");
                    rl_rv_sticker_animal13.setVisibility(View.VISIBLE);
                    ((RelativeLayout) ((CameraActivity) this.host).findCachedView(R.id.rl_rv_sticker_animal)).startAnimation(
                            CameraActivity.getSlideUpAnimation((CameraActivity) this.host));
                }
                CameraActivity.setStickers((CameraActivity) this.host, new ArrayList());
                int n = CameraActivity.getFunnyIds((CameraActivity) this.host).length;
                int n7 = 0;
                while (n7 < n) {
                    ArrayList stickers = CameraActivity.getStickers((CameraActivity) this.host);
                    if (stickers == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Category index 7 is read here, so getCategoryNames must hold at least eight
                    // names. The tab branches read indexes 2 through 7.
                    stickers.add(new ItemSpec(CameraActivity.getFunnyIds((CameraActivity) this.host)[n7],
                            CameraActivity.getFunnyNames((CameraActivity) this.host)[n7],
                            CameraActivity.getCategoryNames((CameraActivity) this.host)[7]));
                    ++n7;
                }
                ArrayList stickers = CameraActivity.getStickers((CameraActivity) this.host);
                if (stickers == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    ((CameraActivity) this.host).setupAnimalStickerList(stickers);
                }

            }

            return;

            // Indices outside 0 to 11 reach here, and throw null raises a NullPointerException.
            default:
                throw null;
        }
    }

}
