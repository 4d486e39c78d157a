/*
 * Runs a live camera screen that finds a face, draws the selected sticker over it, switches
 * sticker categories, drives the flashlight, captures pictures and shows an interstitial ad.
 * initCameraSource wires a face detector into a MultiProcessor whose factory creates a
 * StickerFaceTracker per face id; each tracker decodes the drawable named by
 * SharedCameraState.cameraIndex and draws it on the GraphicOverlay. startPreview then hands the
 * CameraController and that overlay to the CameraSourcePreview. The overlay must be bound before
 * initCameraSource, the source exists only after camera permission is granted, and torchOn is
 * shared by the lifecycle callbacks and torch methods.
 */
package com.app.snapcamerasticker.activity

import androidx.appcompat.app.AppCompatActivity
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.hardware.Camera
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.listeners.CameraInterstitialListener
import app.ads.listeners.CameraPermissionClickListener
import app.ads.listeners.FlashDialogClickListener
import app.ads.listeners.PictureTakenCallback
import app.ads.listeners.StickerSelectListener
import app.ads.listeners.StickerTapListener
import app.camera.core.view.source.CameraController
import app.camera.gesture.ItemSpec
import app.camera.gesture.RecyclerTouchListener
import app.camera.gesture.SharedCameraState
import app.gallery.adapters.StickerAdapter
import app.gallery.adapters.StickerAdapter2
import app.sticker.overlay.StickerOverlayGraphic
import app.util.StringHelper
import com.google.android.gms.vision.face.Face as FaceResult
import com.google.android.gms.vision.face.FaceDetectorOptions
import com.app.facestickercamera.R
import com.app.snapcamerasticker.camera.CameraSourcePreview
import com.app.snapcamerasticker.camera.GraphicOverlay
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAd
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.Tracker
import com.google.android.gms.vision.face.FaceDetector
import com.google.android.gms.vision.face.NativeFaceDetector
import java.io.IOException
import unnamed.CameraClickListener

/**
 * The suppression covers rotateBitmap, whose fallback branch declares a second matrix that hides
 * the outer one.
 */
@Suppress("NAME_SHADOWING")
class CameraActivity : AppCompatActivity() {
    /**
     * Passed to initCameraSource from onCreate and after a permission grant; that method accepts
     * only 0 or 1 and throws IllegalArgumentException for anything else.
     */
    private var cameraFacing = 1
    /**
     * Request code handed to the Play services error dialog in startPreview.
     */
    private val playServicesRequestCode = 9001
    /**
     * Tag for this class's own log lines, also exposed through the companion's getLogTag.
     */
    val logTag = "CameraActivity"
    /**
     * Null until initCameraSource runs with permission granted, and reset to null when starting
     * the preview fails with an IOException; takePicture and one branch of rotateBitmap
     * dereference it without a check.
     */
    var cameraSource: CameraController? = null
    /**
     * rotateBitmap copies this into its flip selector and compares it with verticalFlipMode;
     * because the values differ (2 and 1), the left-to-right mirror branch is the one taken.
     */
    private var horizontalFlipMode: Int = 2
    private var verticalFlipMode: Int = 1

    /**
     * Bound in onCreate before initCameraSource, which throws if it is still null because the
     * tracker factory is built from it.
     */
    var overlay: GraphicOverlay? = null
    /**
     * Loaded in onCreate from the slide_up and slide_down resources and read through the companion
     * accessors.
     */
    lateinit var slideUpAnimation: Animation
    lateinit var slideDownAnimation: Animation
    lateinit var drawingCache: Bitmap
    /**
     * Created in onCreate after the Audience Network SDK is initialised; showInterstitialAd and
     * onDestroy assume it is set.
     */
    private lateinit var interstitialAd: InterstitialAd
    /**
     * Set and read only through the companion's setStickers and getStickers here; null until some
     * caller sets it.
     */
    var stickers: ArrayList<ItemSpec>? = null

    /**
     * Each id array runs parallel to the names array of the same category: index i in
     * animalPreviewIds and in animalPreviewNames refer to the same drawable, so both must change
     * together. The numbering skips 19 to 21, and both arrays hold 22 entries.
     */
    val animalPreviewIds = intArrayOf(
        R.drawable.animal_preview_1,
        R.drawable.animal_preview_2,
        R.drawable.animal_preview_3,
        R.drawable.animal_preview_4,
        R.drawable.animal_preview_5,
        R.drawable.animal_preview_6,
        R.drawable.animal_preview_7,
        R.drawable.animal_preview_8,
        R.drawable.animal_preview_9,
        R.drawable.animal_preview_10,
        R.drawable.animal_preview_11,
        R.drawable.animal_preview_12,
        R.drawable.animal_preview_13,
        R.drawable.animal_preview_14,
        R.drawable.animal_preview_15,
        R.drawable.animal_preview_16,
        R.drawable.animal_preview_17,
        R.drawable.animal_preview_18,
        R.drawable.animal_preview_22,
        R.drawable.animal_preview_23,
        R.drawable.animal_preview_24,
        R.drawable.animal_preview_25
    )

    /**
     * 18 crown drawables, matched entry for entry by crownNames.
     */
    val crownIds = intArrayOf(
        R.drawable.crown_1,
        R.drawable.crown_2,
        R.drawable.crown_3,
        R.drawable.crown_4,
        R.drawable.crown_5,
        R.drawable.crown_6,
        R.drawable.crown_7,
        R.drawable.crown_8,
        R.drawable.crown_9,
        R.drawable.crown_10,
        R.drawable.crown_11,
        R.drawable.crown_12,
        R.drawable.crown_13,
        R.drawable.crown_14,
        R.drawable.crown_15,
        R.drawable.crown_16,
        R.drawable.crown_17,
        R.drawable.crown_18
    )

    /**
     * 22 entries, skipping eye_19; eyeNames lists the same names in the same order, and onCreate
     * starts on eye_1.
     */
    val eyeIds = intArrayOf(
        R.drawable.eye_1,
        R.drawable.eye_2,
        R.drawable.eye_3,
        R.drawable.eye_4,
        R.drawable.eye_5,
        R.drawable.eye_6,
        R.drawable.eye_7,
        R.drawable.eye_8,
        R.drawable.eye_9,
        R.drawable.eye_10,
        R.drawable.eye_11,
        R.drawable.eye_12,
        R.drawable.eye_13,
        R.drawable.eye_14,
        R.drawable.eye_15,
        R.drawable.eye_16,
        R.drawable.eye_17,
        R.drawable.eye_18,
        R.drawable.eye_20,
        R.drawable.eye_21,
        R.drawable.eye_22,
        R.drawable.eye_23
    )

    /**
     * 15 entries without funny_7 and funny_8, mirrored by funnyNames.
     */
    val funnyIds = intArrayOf(
        R.drawable.funny_1,
        R.drawable.funny_2,
        R.drawable.funny_3,
        R.drawable.funny_4,
        R.drawable.funny_5,
        R.drawable.funny_6,
        R.drawable.funny_9,
        R.drawable.funny_10,
        R.drawable.funny_11,
        R.drawable.funny_12,
        R.drawable.funny_13,
        R.drawable.funny_14,
        R.drawable.funny_15,
        R.drawable.funny_16,
        R.drawable.funny_17
    )

    /**
     * 11 entries with gaps in the numbering; headNames holds the identical sequence.
     */
    val headIds = intArrayOf(
        R.drawable.head_1,
        R.drawable.head_2,
        R.drawable.head_3,
        R.drawable.head_4,
        R.drawable.head_6,
        R.drawable.head_7,
        R.drawable.head_9,
        R.drawable.head_12,
        R.drawable.head_13,
        R.drawable.head_15,
        R.drawable.head_16
    )

    /**
     * 14 entries with no mustache_13, matched by mustacheNames.
     */
    val mustacheIds = intArrayOf(
        R.drawable.mustache_1,
        R.drawable.mustache_2,
        R.drawable.mustache_3,
        R.drawable.mustache_4,
        R.drawable.mustache_5,
        R.drawable.mustache_6,
        R.drawable.mustache_7,
        R.drawable.mustache_8,
        R.drawable.mustache_9,
        R.drawable.mustache_10,
        R.drawable.mustache_11,
        R.drawable.mustache_12,
        R.drawable.mustache_14,
        R.drawable.mustache_15
    )

    /**
     * Resource names as strings, in the same order as animalPreviewIds, so a name can be found
     * from an id's index and the reverse.
     */
    val animalPreviewNames = arrayOf(
        "animal_preview_1",
        "animal_preview_2",
        "animal_preview_3",
        "animal_preview_4",
        "animal_preview_5",
        "animal_preview_6",
        "animal_preview_7",
        "animal_preview_8",
        "animal_preview_9",
        "animal_preview_10",
        "animal_preview_11",
        "animal_preview_12",
        "animal_preview_13",
        "animal_preview_14",
        "animal_preview_15",
        "animal_preview_16",
        "animal_preview_17",
        "animal_preview_18",
        "animal_preview_22",
        "animal_preview_23",
        "animal_preview_24",
        "animal_preview_25"
    )

    val crownNames = arrayOf(
        "crown_1",
        "crown_2",
        "crown_3",
        "crown_4",
        "crown_5",
        "crown_6",
        "crown_7",
        "crown_8",
        "crown_9",
        "crown_10",
        "crown_11",
        "crown_12",
        "crown_13",
        "crown_14",
        "crown_15",
        "crown_16",
        "crown_17",
        "crown_18"
    )

    val eyeNames = arrayOf(
        "eye_1",
        "eye_2",
        "eye_3",
        "eye_4",
        "eye_5",
        "eye_6",
        "eye_7",
        "eye_8",
        "eye_9",
        "eye_10",
        "eye_11",
        "eye_12",
        "eye_13",
        "eye_14",
        "eye_15",
        "eye_16",
        "eye_17",
        "eye_18",
        "eye_20",
        "eye_21",
        "eye_22",
        "eye_23"
    )

    val funnyNames = arrayOf(
        "funny_1",
        "funny_2",
        "funny_3",
        "funny_4",
        "funny_5",
        "funny_6",
        "funny_9",
        "funny_10",
        "funny_11",
        "funny_12",
        "funny_13",
        "funny_14",
        "funny_15",
        "funny_16",
        "funny_17"
    )

    val headNames = arrayOf(
        "head_1",
        "head_2",
        "head_3",
        "head_4",
        "head_6",
        "head_7",
        "head_9",
        "head_12",
        "head_13",
        "head_15",
        "head_16"
    )

    val mustacheNames = arrayOf(
        "mustache_1",
        "mustache_2",
        "mustache_3",
        "mustache_4",
        "mustache_5",
        "mustache_6",
        "mustache_7",
        "mustache_8",
        "mustache_9",
        "mustache_10",
        "mustache_11",
        "mustache_12",
        "mustache_14",
        "mustache_15"
    )

    /**
     * Eight categories; the last six match the id and name arrays above, while "frame" and
     * "template" have no arrays in this class.
     */
    val categoryNames = arrayOf(
        "frame",
        "template",
        "crown",
        "animal",
        "eye",
        "head",
        "mustache",
        "funny"
    )

    /**
     * Legacy Camera handle and its parameters, used for the torch only on API 22 and lower; both
     * stay null on newer releases or when Camera.open fails, and the torch methods then return
     * early.
     */
    private var cameraParameters: Camera.Parameters? = null
    private var camera: Camera? = null

    /**
     * Torch target on API 23 and up: the first id in the camera manager's list, set in onCreate
     * only when the device reports a flash.
     */
    private lateinit var cameraId: String
    private var cameraManager: CameraManager? = null
    /**
     * True while the torch is on, and kept true across onPause and onStop when it was on so
     * onResume can light it again; onCreate sets it to false after starting the preview.
     */
    var torchOn = true

    /**
     * super.onBackPressed is not called; ExitHandler.onExit runs and then finish closes the
     * activity.
     */
    override fun onBackPressed() {
        ExitHandler.onExit()
        finish()
    }

    /**
     * Builds the screen in a fixed order: views and animations, the camera source or a permission
     * request, the preview, the torch handle, the default sticker, click and touch listeners, then
     * the ad.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_camera)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // The back and save buttons are hidden on this screen; onDestroy makes them visible again.
        val rlBack = findViewById<RelativeLayout>(R.id.rl_back)
        rlBack.visibility = View.GONE

        val rlSave = findViewById<RelativeLayout>(R.id.rl_save)
        rlSave.visibility = View.GONE

        slideDownAnimation = AnimationUtils.loadAnimation(
            applicationContext,
            R.anim.slide_down
        )
        slideUpAnimation = AnimationUtils.loadAnimation(
            applicationContext,
            R.anim.slide_up
        )

        // Must run before initCameraSource below, which builds its tracker factory from this
        // overlay.
        overlay = findViewById<View>(R.id.faceOverlay) as GraphicOverlay


        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            initCameraSource(cameraFacing)
        } else {
            // Without permission, cameraSource stays null until onRequestPermissionsResult
            // builds it, so startPreview below shows nothing.
            requestCameraPermission()
        }

        // startPreview runs again in the onResume that follows onCreate.
        startPreview()
        findViewById<RelativeLayout>(R.id.rl_flash).visibility = View.VISIBLE
        // The torch starts off whatever the field's initial value was, so the first onResume does
        // not try to light it.
        torchOn = false

        // Without a flash feature only the dialog is shown and no torch handle is set up, so
        // cameraManager stays null and cameraId stays uninitialised.
        if (!packageManager
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        ) {
            val alertDialog = AlertDialog.Builder(this).create()
            alertDialog.setTitle("Error !!")
            alertDialog.setMessage("Your device doesn't support Flash Light ! ")
            alertDialog.setButton(
                AlertDialog.BUTTON_POSITIVE,
                "OK",
                FlashDialogClickListener(this))

            alertDialog.show()
        } else {
            // API 23 and up uses CameraManager torch mode, which needs no open camera; older
            // releases open the legacy Camera and drive the flash through its parameters.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                try {
                    cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
                    // Any failure here, including an empty id list, is printed and leaves cameraId
                    // unset; turnOnTorch and turnOffTorch then fail inside their own try blocks.
                    cameraId = cameraManager!!.cameraIdList[0]
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                if (camera == null) {
                    try {
                        // A RuntimeException, for example when the camera is in use, is swallowed;
                        // camera stays null and both torch methods return early.
                        camera = Camera.open()
                        cameraParameters = camera!!.parameters
                    } catch (e: RuntimeException) {
                        e.toString()
                    }
                }
            }
        }

        // The selection defaults to the first eye sticker. Name, category and drawable are set
        // together and must agree, because the tracker draws from cameraIndex alone.
        SharedCameraState.validateKey("eye_1")
        SharedCameraState.typeSpecsKey = "eye"
        SharedCameraState.cameraIndex = R.drawable.eye_1

        // Each clickable view gets its own integer code from 0 to 11, each used once in this
        // method, and CameraClickListener receives that code together with this activity.
        findViewById<RelativeLayout>(R.id.rl_sticker).setOnClickListener(
            CameraClickListener(
                3,
                this
            )
        )
        findViewById<RelativeLayout>(R.id.rl_rv_hide).setOnClickListener(
            CameraClickListener(
                4,
                this
            )
        )
        findViewById<RelativeLayout>(R.id.rl_rv_animal_hide).setOnClickListener(
            CameraClickListener(
                5,
                this
            )
        )
        findViewById<LinearLayout>(R.id.ll_crown).setOnClickListener(
            CameraClickListener(
                6,
                this
            )
        )
        findViewById<LinearLayout>(R.id.ll_animal).setOnClickListener(
            CameraClickListener(
                7,
                this
            )
        )
        findViewById<LinearLayout>(R.id.ll_eye).setOnClickListener(
            CameraClickListener(
                8,
                this
            )
        )
        findViewById<LinearLayout>(R.id.ll_head).setOnClickListener(
            CameraClickListener(
                9,
                this
            )
        )
        findViewById<LinearLayout>(R.id.ll_mustache).setOnClickListener(
            CameraClickListener(
                10,
                this
            )
        )
        findViewById<LinearLayout>(R.id.ll_funny).setOnClickListener(
            CameraClickListener(
                11,
                this
            )
        )
        findViewById<RelativeLayout>(R.id.rl_flash).setOnClickListener(
            CameraClickListener(
                0,
                this
            )
        )
        findViewById<RelativeLayout>(R.id.rl_camera_front).setOnClickListener(
            CameraClickListener(
                1,
                this
            )
        )
        findViewById<RelativeLayout>(R.id.rl_capture).setOnClickListener(
            CameraClickListener(
                2,
                this
            )
        )
        // The two sticker lists use different tap listeners; their adapters are attached later by
        // setupStickerList and setupAnimalStickerList.
        findViewById<RecyclerView>(R.id.rv_sticker)
            .addOnItemTouchListener(
                RecyclerTouchListener(
                    this,
                    findViewById<RecyclerView>(R.id.rv_sticker),
                    StickerSelectListener(this)
                )
            )
        findViewById<RecyclerView>(R.id.rv_animal_sticker)
            .addOnItemTouchListener(
                RecyclerTouchListener(
                    this,
                    findViewById<RecyclerView>(R.id.rv_animal_sticker),
                    StickerTapListener(this)
                )
            )

        // The SDK is initialised before the interstitial is created, and this first load has no
        // listener attached; showInterstitialAd attaches CameraInterstitialListener on later
        // loads.
        AudienceNetworkAds.initialize(this)

        val interstitialAdId = getString(R.string.interstitial_place_id)
        interstitialAd = InterstitialAd(this, interstitialAdId)
        interstitialAd.loadAd()
    }

    fun takePicture() {
        // Requires cameraSource. Throws NullPointerException when permission was refused or
        // the source was dropped after a preview IOException.
        cameraSource!!.takePicture(null, PictureTakenCallback(this))
    }

    // Shows the interstitial if one is loaded, otherwise opens the preview screen; then loads the next ad.
    fun showInterstitialAd() {
        if (interstitialAd.isAdLoaded) {
            interstitialAd.show()
        } else {
            // With no ad ready the user goes straight to CameraPreviewActivity and this screen
            // closes.
            startActivity(Intent(this, CameraPreviewActivity::class.java))
            finish()
        }
        // The next ad is requested in both branches, including after finish in the else branch;
        // CameraInterstitialListener receives this load's events.
        val loadAdConfig = interstitialAd.buildLoadAdConfig()
            .withAdListener(CameraInterstitialListener(this))
            .build()
        interstitialAd.loadAd(loadAdConfig)
    }

    /**
     * Builds a new CameraController whose frames go to a face detector and stores it in
     * cameraSource without starting it; startPreview starts it. Throws IllegalArgumentException
     * for conflicting detector options, a null overlay or a facing other than 0 or 1.
     */
    fun initCameraSource(facing: Int) {
        val context = applicationContext

        // Face detector options: default mode, no landmarks, all classifications, no tracking,
        // prominent face only, no minimum face size.
        val detectorOptions = FaceDetectorOptions()
        // Starts false and becomes true only in the else branch below, so any contour conflict
        // leaves it false.
        var optionsValid = false
        detectorOptions.mode = 0
        detectorOptions.landmarkType = 0
        detectorOptions.classificationType = 1
        detectorOptions.trackingEnabled = false
        detectorOptions.prominentFaceOnly = true
        detectorOptions.minFaceSize = -1.0f
        val modeValid: Boolean
        // Worked through with the values above: mode 0 is not 2 but landmarkType is 0, so
        // modeValid is true; landmarkType is not 2, so optionsValid takes modeValid and nothing is
        // thrown. Setting landmarkType to 2 would fail both checks and throw.
        if (detectorOptions.mode != 2 && detectorOptions.landmarkType == 2) {
            Log.e("FaceDetector", "Contour is not supported for non-SELFIE mode.")
            modeValid = false
        } else {
            modeValid = true
        }
        if (detectorOptions.landmarkType == 2 && detectorOptions.classificationType == 1) {
            Log.e("FaceDetector", "Classification is not supported with contour.")
        } else {
            optionsValid = modeValid
        }
        if (!optionsValid) {
            throw IllegalArgumentException("Invalid build options")
        }

        // The native detector is wrapped in FaceDetector with a null second argument before the
        // processor is attached.
        val detector = NativeFaceDetector(context, detectorOptions)
        val safeDetector = FaceDetector(detector, null)

        // overlay?.let yields null when the overlay is unbound, which the check below turns into
        // an IllegalArgumentException.
        val trackerFactory = overlay?.let {
            OverlayFaceTrackerFactory(
                it
            )
        }
        val processor = MultiProcessor<FaceResult>()
        if (trackerFactory == null) {
            throw IllegalArgumentException("No factory supplied.")
        }
        processor.factory = trackerFactory
        safeDetector.setProcessor(processor)

        // A detector that is not operational only logs here; the source is still built.
        if (!safeDetector.isOperational()) {
            Log.e(logTag, "Face detector dependencies are not yet available.")
        }

        val source = CameraController()
        source.context = context
        source.requestedPreviewWidth = 640
        source.requestedPreviewHeight = 480
        // The facing check runs after the detector is built, so an invalid value still creates the
        // detector before throwing.
        if (facing != 0 && facing != 1) {
            throw IllegalArgumentException("Invalid camera: $facing")
        }
        source.facing = facing
        source.requestedFps = 30.0f
        source.autoFocus = true
        // FrameProcessor is an inner class of CameraController, bound to this source and given
        // safeDetector.
        source.frameProcessor = source.FrameProcessor(safeDetector)
        // Assigned last, so a throw anywhere above leaves the previous cameraSource untouched.
        cameraSource = source
    }

    /**
     * Returns a copy of original transformed for the given orientation code and recycles original,
     * except for code 1, which returns original itself unrecycled. Codes 2 to 8 map to a mirror, a
     * rotation or both; any other code mirrors the image on API 28 and lower when
     * cameraSource.facing is 1, and otherwise copies it unchanged.
     */
    fun rotateBitmap(original: Bitmap, orientation: Int): Bitmap {
        var resultBitmap = original
        val matrix = Matrix()
        when (orientation) {
            1 -> return original
            // Case 2 mirrors left to right; 3 turns half way; 4 turns half way and then mirrors.
            2 -> matrix.setScale(-1f, 1f)
            3 -> matrix.setRotate(180f)
            4 -> {
                matrix.setRotate(180f)
                matrix.postScale(-1f, 1f)
            }
            // For 5 and 7 the rotation is applied first and postScale mirrors the rotated result;
            // 6 and 8 rotate by a quarter turn in opposite directions.
            5 -> {
                matrix.setRotate(90f)
                matrix.postScale(-1f, 1f)
            }
            6 -> matrix.setRotate(90f)
            7 -> {
                matrix.setRotate(-90f)
                matrix.postScale(-1f, 1f)
            }
            8 -> matrix.setRotate(-90f)

            else -> {
                // cameraSource is dereferenced here without a null check, so this branch needs a
                // built source on API 28 and lower.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P &&
                    cameraSource!!.facing == 1
                ) {
                    // flipMode starts as horizontalFlipMode (2); it differs from verticalFlipMode
                    // (1), so the first test fails and the second, comparing the value with
                    // itself, passes, giving a left-to-right mirror.
                    val flipMode = horizontalFlipMode
                    // This local matrix hides the outer one, which stays the identity in this
                    // branch, so the final copy below changes nothing further.
                    val matrix = Matrix()
                    if (flipMode == verticalFlipMode) {
                        matrix.preScale(1f, -1f)
                        // Scaling by (1, -1) flips top to bottom; with the current field values
                        // this branch is not taken.
                        resultBitmap = Bitmap.createBitmap(
                            resultBitmap,
                            0,
                            0,
                            resultBitmap.width,
                            resultBitmap.height,
                            matrix,
                            true
                        )

                    } else if (flipMode == horizontalFlipMode) {
                        matrix.preScale(-1f, 1f)
                        resultBitmap = Bitmap.createBitmap(
                            resultBitmap,
                            0,
                            0,
                            resultBitmap.width,
                            resultBitmap.height,
                            matrix,
                            true
                        )
                    }
                }
            }
        }
        // Every path except code 1 reaches this copy; in the fallback branch the mirrored bitmap
        // is copied a second time with the identity matrix.
        try {
            val rotatedBitmap = Bitmap.createBitmap(
                resultBitmap,
                0,
                0,
                resultBitmap.width,
                resultBitmap.height,
                matrix,
                true
            )
            // original is recycled only after the copy succeeds, so callers must not use the
            // bitmap they passed in once this returns.
            original.recycle()
            return rotatedBitmap
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            // The OutOfMemoryError is printed and rethrown as a NullPointerException, so callers
            // see that type instead; original is not recycled in that case.
            throw NullPointerException()
        }
    }

    /**
     * Attaches a StickerAdapter2 over the given list to rv_sticker. In landscape the list scrolls
     * vertically (orientation 1 is RecyclerView.VERTICAL), otherwise horizontally (0 is
     * HORIZONTAL), overriding the VERTICAL passed to the constructor; a phone in portrait gets a
     * horizontal strip.
     */
    fun setupStickerList(stickers: ArrayList<ItemSpec>) {
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // letting it skip relayouts.
        findViewById<RecyclerView>(R.id.rv_sticker).setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            linearLayoutManager.orientation = 1
        } else {
            linearLayoutManager.orientation = 0
        }
        findViewById<RecyclerView>(R.id.rv_sticker).layoutManager = linearLayoutManager
        val itemAdapter = StickerAdapter2(this, stickers)
        findViewById<RecyclerView>(R.id.rv_sticker).adapter = itemAdapter
    }

    /**
     * Same layout rule as setupStickerList, but for rv_animal_sticker with StickerAdapter; each
     * call replaces the previous layout manager and adapter.
     */
    fun setupAnimalStickerList(stickers: ArrayList<ItemSpec>) {
        findViewById<RecyclerView>(R.id.rv_animal_sticker).setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            linearLayoutManager.orientation = 1
        } else {
            linearLayoutManager.orientation = 0
        }
        findViewById<RecyclerView>(R.id.rv_animal_sticker).layoutManager = linearLayoutManager
        val itemAdapter = StickerAdapter(this, stickers)
        findViewById<RecyclerView>(R.id.rv_animal_sticker).adapter = itemAdapter
    }

    /**
     * Releases the ad, the CameraController and the legacy Camera; either camera handle may be
     * null, so both use safe calls. The back and save buttons hidden in onCreate are shown again
     * after super.onDestroy.
     */
    override fun onDestroy() {
        interstitialAd.destroy()
        super.onDestroy()
        cameraSource?.release()
        camera?.release()
        findViewById<RelativeLayout>(R.id.rl_back).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_save).visibility = View.VISIBLE
    }

    /**
     * Stops the preview and, on API 26 and up, switches the torch off while recording that it was
     * on.
     */
    override fun onPause() {
        super.onPause()
        findViewById<CameraSourcePreview>(R.id.camera_source_preview).stop()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (torchOn) {
                // turnOffTorch clears the flag, and setting it back to true lets onResume relight
                // the torch. Example: torch on, then pause: flag true, torch off, flag true again;
                // resume: flag false, turnOnTorch sees false and lights it, flag true.
                turnOffTorch(); torchOn = true
            }
        }

    }

    override fun onResume() {
        super.onResume()
        startPreview()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (torchOn) {
                // The flag is cleared first because turnOnTorch does nothing while torchOn is
                // true.
                torchOn = false; turnOnTorch()
            }
        }
    }

    /**
     * Below API 26 only shows the flash button again; on newer releases it repeats onPause's torch
     * step, which sends another off request and leaves torchOn true when the torch had been on.
     */
    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            findViewById<RelativeLayout>(R.id.rl_flash).visibility = View.VISIBLE
        } else {
            if (torchOn) {
                turnOffTorch(); torchOn = true
            }
        }
    }

    /**
     * Marks the animal tab as selected: its icon gets the hover drawable and its label the hover
     * colour, the other five tabs get their normal drawable and colour, and every selection circle
     * is hidden. The selected tab's circle is GONE, which frees its layout space, while the others
     * are INVISIBLE and keep it.
     */
    fun selectAnimalTab() {
        findViewById<ImageView>(R.id.img_crown_circle).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_animal_circle).visibility = View.GONE
        findViewById<ImageView>(R.id.img_eye_circle).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_head_circle).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_mustache_circle).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_funny_circle).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_crown).setBackgroundResource(
            R.drawable.ic_crown_normal
        )
        findViewById<ImageView>(R.id.img_animal).setBackgroundResource(
            R.drawable.ic_animal_hover
        )
        findViewById<ImageView>(R.id.img_eye).setBackgroundResource(
            R.drawable.ic_eye_normal
        )
        findViewById<ImageView>(R.id.img_head).setBackgroundResource(
            R.drawable.ic_head_normal
        )
        findViewById<ImageView>(R.id.img_mustache).setBackgroundResource(
            R.drawable.ic_mustache_normal
        )
        findViewById<ImageView>(R.id.img_funny).setBackgroundResource(
            R.drawable.ic_funny_normal
        )

        StringHelper.setTextColorFromResource(
            this,
            R.color.normal_color,
            findViewById<TextView>(R.id.tv_crown)
        )
        StringHelper.setTextColorFromResource(
            this,
            R.color.hover_color,
            findViewById<TextView>(R.id.tv_animal)
        )
        StringHelper.setTextColorFromResource(
            this,
            R.color.normal_color,
            findViewById<TextView>(R.id.tv_eye)
        )
        StringHelper.setTextColorFromResource(
            this,
            R.color.normal_color,
            findViewById<TextView>(R.id.tv_head)
        )
        StringHelper.setTextColorFromResource(
            this,
            R.color.normal_color,
            findViewById<TextView>(R.id.tv_mustache)
        )
        StringHelper.setTextColorFromResource(
            this,
            R.color.normal_color,
            findViewById<TextView>(R.id.tv_funny)
        )
    }

    /**
     * Same pattern for the crown tab, except that all six circles, its own included, are set
     * INVISIBLE.
     */
    fun selectCrownTab() {
        findViewById<ImageView>(R.id.img_crown_circle).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_animal_circle).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_eye_circle).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_head_circle).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_mustache_circle).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_funny_circle).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_crown).setBackgroundResource(
            R.drawable.ic_crown_hover
        )
        findViewById<ImageView>(R.id.img_animal).setBackgroundResource(
            R.drawable.ic_animal_normal
        )
        findViewById<ImageView>(R.id.img_eye).setBackgroundResource(
            R.drawable.ic_eye_normal
        )
        findViewById<ImageView>(R.id.img_head).setBackgroundResource(
            R.drawable.ic_head_normal
        )
        findViewById<ImageView>(R.id.img_mustache).setBackgroundResource(
            R.drawable.ic_mustache_normal
        )
        findViewById<ImageView>(R.id.img_funny).setBackgroundResource(
            R.drawable.ic_funny_normal
        )

        StringHelper.setTextColorFromResource(
            this,
            R.color.hover_color,
            findViewById<TextView>(R.id.tv_crown)
        )
        StringHelper.setTextColorFromResource(
            this,
            R.color.normal_color,
            findViewById<TextView>(R.id.tv_animal)
        )
        StringHelper.setTextColorFromResource(
            this,
            R.color.normal_color,
            findViewById<TextView>(R.id.tv_eye)
        )
        StringHelper.setTextColorFromResource(
            this,
            R.color.normal_color,
            findViewById<TextView>(R.id.tv_head)
        )
        StringHelper.setTextColorFromResource(
            this,
            R.color.normal_color,
            findViewById<TextView>(R.id.tv_mustache)
        )
        StringHelper.setTextColorFromResource(
            this,
            R.color.normal_color,
            findViewById<TextView>(R.id.tv_funny)
        )
    }

    /**
     * Eye tab version; eye is also the category onCreate selects by default.
     */
    fun selectEyeTab() {
        findViewById<ImageView>(R.id.img_crown_circle).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_animal_circle).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_eye_circle).visibility = View.GONE
        findViewById<ImageView>(R.id.img_head_circle).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_mustache_circle).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_funny_circle).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_crown).setBackgroundResource(
            R.drawable.ic_crown_normal
        )
        findViewById<ImageView>(R.id.img_animal).setBackgroundResource(
            R.drawable.ic_animal_normal
        )
        findViewById<ImageView>(R.id.img_eye).setBackgroundResource(
            R.drawable.ic_eye_hover
        )
        findViewById<ImageView>(R.id.img_head).setBackgroundResource(
            R.drawable.ic_head_normal
        )
        findViewById<ImageView>(R.id.img_mustache).setBackgroundResource(
            R.drawable.ic_mustache_normal
        )
        findViewById<ImageView>(R.id.img_funny).setBackgroundResource(
            R.drawable.ic_funny_normal
        )

        StringHelper.setTextColorFromResource(
            this,
            R.color.normal_color,
            findViewById<TextView>(R.id.tv_crown)
        )
        StringHelper.setTextColorFromResource(
            this,
            R.color.normal_color,
            findViewById<TextView>(R.id.tv_animal)
        )
        StringHelper.setTextColorFromResource(
            this,
            R.color.hover_color,
            findViewById<TextView>(R.id.tv_eye)
        )
        StringHelper.setTextColorFromResource(
            this,
            R.color.normal_color,
            findViewById<TextView>(R.id.tv_head)
        )
        StringHelper.setTextColorFromResource(
            this,
            R.color.normal_color,
            findViewById<TextView>(R.id.tv_mustache)
        )
        StringHelper.setTextColorFromResource(
            this,
            R.color.normal_color,
            findViewById<TextView>(R.id.tv_funny)
        )
    }

    /**
     * Funny tab version; the funny circle is GONE and the other five INVISIBLE.
     */
    fun selectFunnyTab() {
        findViewById<ImageView>(R.id.img_crown_circle).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_animal_circle).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_eye_circle).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_head_circle).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_mustache_circle).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_funny_circle).visibility = View.GONE
        findViewById<ImageView>(R.id.img_crown).setBackgroundResource(
            R.drawable.ic_crown_normal
        )
        findViewById<ImageView>(R.id.img_animal).setBackgroundResource(
            R.drawable.ic_animal_normal
        )
        findViewById<ImageView>(R.id.img_eye).setBackgroundResource(
            R.drawable.ic_eye_normal
        )
        findViewById<ImageView>(R.id.img_head).setBackgroundResource(
            R.drawable.ic_head_normal
        )
        findViewById<ImageView>(R.id.img_mustache).setBackgroundResource(
            R.drawable.ic_mustache_normal
        )
        findViewById<ImageView>(R.id.img_funny).setBackgroundResource(
            R.drawable.ic_funny_hover
        )

        StringHelper.setTextColorFromResource(
            this,
            R.color.normal_color,
            findViewById<TextView>(R.id.tv_crown)
        )
        StringHelper.setTextColorFromResource(
            this,
            R.color.normal_color,
            findViewById<TextView>(R.id.tv_animal)
        )
        StringHelper.setTextColorFromResource(
            this,
            R.color.normal_color,
            findViewById<TextView>(R.id.tv_eye)
        )
        StringHelper.setTextColorFromResource(
            this,
            R.color.normal_color,
            findViewById<TextView>(R.id.tv_head)
        )
        StringHelper.setTextColorFromResource(
            this,
            R.color.normal_color,
            findViewById<TextView>(R.id.tv_mustache)
        )
        StringHelper.setTextColorFromResource(
            this,
            R.color.hover_color,
            findViewById<TextView>(R.id.tv_funny)
        )
    }

    /**
     * Head tab version of the same highlight pattern.
     */
    fun selectHeadTab() {
        findViewById<ImageView>(R.id.img_crown_circle).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_animal_circle).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_eye_circle).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_head_circle).visibility = View.GONE
        findViewById<ImageView>(R.id.img_mustache_circle).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_funny_circle).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_crown).setBackgroundResource(
            R.drawable.ic_crown_normal
        )
        findViewById<ImageView>(R.id.img_animal).setBackgroundResource(
            R.drawable.ic_animal_normal
        )
        findViewById<ImageView>(R.id.img_eye).setBackgroundResource(
            R.drawable.ic_eye_normal
        )
        findViewById<ImageView>(R.id.img_head).setBackgroundResource(
            R.drawable.ic_head_hover
        )
        findViewById<ImageView>(R.id.img_mustache).setBackgroundResource(
            R.drawable.ic_mustache_normal
        )
        findViewById<ImageView>(R.id.img_funny).setBackgroundResource(
            R.drawable.ic_funny_normal
        )

        StringHelper.setTextColorFromResource(
            this,
            R.color.normal_color,
            findViewById<TextView>(R.id.tv_crown)
        )
        StringHelper.setTextColorFromResource(
            this,
            R.color.normal_color,
            findViewById<TextView>(R.id.tv_animal)
        )
        StringHelper.setTextColorFromResource(
            this,
            R.color.normal_color,
            findViewById<TextView>(R.id.tv_eye)
        )
        StringHelper.setTextColorFromResource(
            this,
            R.color.hover_color,
            findViewById<TextView>(R.id.tv_head)
        )
        StringHelper.setTextColorFromResource(
            this,
            R.color.normal_color,
            findViewById<TextView>(R.id.tv_mustache)
        )
        StringHelper.setTextColorFromResource(
            this,
            R.color.normal_color,
            findViewById<TextView>(R.id.tv_funny)
        )
    }

    /**
     * Mustache tab version; adding a tab means updating all six methods, since each sets every
     * tab's icon, circle and label.
     */
    fun selectMustacheTab() {
        findViewById<ImageView>(R.id.img_crown_circle).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_animal_circle).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_eye_circle).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_head_circle).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_mustache_circle).visibility = View.GONE
        findViewById<ImageView>(R.id.img_funny_circle).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.img_crown).setBackgroundResource(
            R.drawable.ic_crown_normal
        )
        findViewById<ImageView>(R.id.img_animal).setBackgroundResource(
            R.drawable.ic_animal_normal
        )
        findViewById<ImageView>(R.id.img_eye).setBackgroundResource(
            R.drawable.ic_eye_normal
        )
        findViewById<ImageView>(R.id.img_head).setBackgroundResource(
            R.drawable.ic_head_normal
        )
        findViewById<ImageView>(R.id.img_mustache).setBackgroundResource(
            R.drawable.ic_mustache_hover
        )
        findViewById<ImageView>(R.id.img_funny).setBackgroundResource(
            R.drawable.ic_funny_normal
        )

        StringHelper.setTextColorFromResource(
            this,
            R.color.normal_color,
            findViewById<TextView>(R.id.tv_crown)
        )
        StringHelper.setTextColorFromResource(
            this,
            R.color.normal_color,
            findViewById<TextView>(R.id.tv_animal)
        )
        StringHelper.setTextColorFromResource(
            this,
            R.color.normal_color,
            findViewById<TextView>(R.id.tv_eye)
        )
        StringHelper.setTextColorFromResource(
            this,
            R.color.normal_color,
            findViewById<TextView>(R.id.tv_head)
        )
        StringHelper.setTextColorFromResource(
            this,
            R.color.hover_color,
            findViewById<TextView>(R.id.tv_mustache)
        )
        StringHelper.setTextColorFromResource(
            this,
            R.color.normal_color,
            findViewById<TextView>(R.id.tv_funny)
        )
    }

    /**
     * Shows the Play services error dialog when services are not usable, then starts the preview
     * if a source exists and camera permission is granted. Called from onCreate and from every
     * onResume, including the one right after onCreate.
     */
    fun startPreview() {
        val code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(applicationContext)
        // 0 is ConnectionResult.SUCCESS; for other codes the dialog is shown but execution
        // continues, so the preview may still be started.
        if (code != 0) {
            GoogleApiAvailability.getInstance().getErrorDialog(
                this as Activity,
                code,
                playServicesRequestCode,
                null as DialogInterface.OnCancelListener?
            ).show()
        }

        val source = cameraSource
        // With no source nothing happens, not even a permission request; the source appears after
        // onRequestPermissionsResult calls initCameraSource.
        if (source != null) {
            try {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // A null overlay skips the start without any message.
                    overlay?.let { findViewById<CameraSourcePreview>(R.id.camera_source_preview).start(source, it) }
                } else {
                    // Reached only when a source exists but permission is not granted, for example
                    // after it was revoked while the app was in the background.
                    requestCameraPermission()
                }
            } catch (e: IOException) {
                // The failed source is released and dropped, so later starts do nothing until
                // initCameraSource runs again.
                cameraSource!!.release()
                cameraSource = null
            }

        }
    }

    /**
     * Tracks one face id for the detector's MultiProcessor and keeps one StickerOverlayGraphic on
     * the overlay for it. As a nested rather than inner class, it holds the overlay and a context
     * but no reference to the activity.
     */
    class StickerFaceTracker(
        private val overlay: GraphicOverlay,
        context: Context
    ) : Tracker<FaceResult>() {
        private val sticker: StickerOverlayGraphic =
            StickerOverlayGraphic(overlay, context)

        /**
         * Runs once when a new face id appears, before the first onUpdate for it.
         */
        override fun onNewItem(faceId: Int, face: FaceResult?) {
            sticker.setFaceId(faceId)
        }

        override fun onUpdate(
            detections: Detector.Detections<FaceResult>?,
            face: FaceResult?
        ) {
            // The graphic is added on every update, which puts it back after onMissing removed it.
            overlay.add(sticker)
            if (face != null) {
                sticker.face = face
                // context!! throws if the graphic has no context; the constructor above supplies
                // one.
                val context = sticker.context!!
                // The bitmap is decoded from SharedCameraState.cameraIndex on every
                // update, so a new selection appears on the next detection without rebuilding the
                // tracker.
                val stickerBitmap = BitmapFactory.decodeResource(
                    context.resources,
                    SharedCameraState.cameraIndex
                )
                // The decoded bitmap is kept as originalBitmap so its width and height stay
                // available for the scaling below.
                sticker.originalBitmap = stickerBitmap
                // Example: a 200x100 sticker on a face 300 wide asks scaleY for 100 * 300 / 200 =
                // 150, and both scaled sizes are truncated by toInt; a size of 0 makes
                // createScaledBitmap throw IllegalArgumentException.
                sticker.currentBitmap = sticker.originalBitmap
                // Scale the sticker to the face width, keeping its aspect ratio.
                sticker.currentBitmap = Bitmap.createScaledBitmap(
                    sticker.currentBitmap,
                    sticker.scaleX(face.width).toInt(),
                    sticker.scaleY(sticker.originalBitmap.height * face.width / sticker.originalBitmap.width).toInt(),
                    false
                )
                // postInvalidate, unlike invalidate, may be called from a thread other than the UI
                // thread.
                sticker.overlay.postInvalidate()
            }
        }

        /**
         * onDone ends the tracker for good; onMissing covers frames where the face is not found,
         * and a later onUpdate re-adds the graphic.
         */
        override fun onDone() {
            overlay.remove(sticker)
        }

        override fun onMissing(detections: Detector.Detections<FaceResult>?) {
            overlay.remove(sticker)
        }
    }

    /**
     * Inner so it can reach the activity's applicationContext; the MultiProcessor calls create for
     * each new face id, giving each its own tracker and graphic.
     */
    inner class OverlayFaceTrackerFactory(
        private var overlay: GraphicOverlay
    ) : MultiProcessor.Factory<FaceResult> {

        override fun create(face: FaceResult): Tracker<FaceResult> {
            return StickerFaceTracker(overlay,
                applicationContext
            )
        }
    }

    /**
     * The answer to requestCameraPermission's prompt (code 2): a grant builds the source, which the
     * onResume that follows starts. A refusal changes nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults can be empty when the request is interrupted, which the isNotEmpty check
        // turns into no action.
        if (requestCode == 2 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initCameraSource(cameraFacing)
        }
    }

    /**
     * Called from onCreate and from startPreview; uses request code 2, which
     * onRequestPermissionsResult checks.
     */
    fun requestCameraPermission() {
        val permissions = arrayOf(Manifest.permission.CAMERA)
        // The system prompt is requested with code 2; when a rationale should be shown, a toast
        // explains it too.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.CAMERA
            )
        ) {
            ActivityCompat.requestPermissions(
                this,
                permissions,
                2
            )
        } else {
            // The listener's onClick is called directly with a null view rather than from a tap,
            // so it must accept null.
            CameraPermissionClickListener(this, permissions).onClick(null)

            Toast.makeText(
                applicationContext,
                R.string.permission_camera_rationale,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Does nothing when torchOn is already false. On API 23 and up any exception from the manager,
     * including an unset cameraManager or cameraId, is printed and the flag is still cleared; on
     * older releases a missing camera returns early and leaves the flag unchanged.
     */
    fun turnOffTorch() {
        if (torchOn) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                try {
                    cameraManager!!.setTorchMode(cameraId, false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                torchOn = false
            } else {
                if (camera == null || cameraParameters == null) {
                    return
                }
                // Parameters are read fresh from the camera, changed and written back; stopPreview
                // pairs with the startPreview in turnOnTorch.
                cameraParameters = camera!!.parameters
                cameraParameters!!.flashMode = Camera.Parameters.FLASH_MODE_OFF
                camera!!.parameters = cameraParameters
                camera!!.stopPreview()
                torchOn = false
            }
        }
    }

    /**
     * Mirror of turnOffTorch: does nothing while torchOn is true, and on API 23 and up sets the
     * flag even when setTorchMode fails.
     */
    fun turnOnTorch() {
        if (!torchOn) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                try {
                    cameraManager!!.setTorchMode(cameraId, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                torchOn = true
            } else {
                if (camera == null || cameraParameters == null) {
                    return
                }
                cameraParameters = camera!!.parameters

                cameraParameters!!.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                camera!!.parameters = cameraParameters
                camera!!.startPreview()
                torchOn = true
            }
        }
    }

    /**
     * Returns findViewById's result directly; nothing is stored between calls.
     */
    fun findCachedView(id: Int): View? = findViewById(id)

    /**
     * Static accessors that take the activity as a parameter and read or write its fields, for
     * callers that reach the activity through static calls.
     */
    companion object {
        // Shared by every instance and never reset in this class.
        var selectedSticker: String? = null

        @JvmStatic fun getLogTag(a: CameraActivity) = a.logTag
        @JvmStatic fun getCameraSource(a: CameraActivity) = a.cameraSource
        @JvmStatic fun isTorchOn(a: CameraActivity) = a.torchOn
        @JvmStatic fun setTorchOn(a: CameraActivity, on: Boolean) { a.torchOn = on }
        @JvmStatic fun getStickers(a: CameraActivity) = a.stickers
        @JvmStatic fun setStickers(a: CameraActivity, stickers: ArrayList<ItemSpec>?) { a.stickers = stickers }
        @JvmStatic fun getSlideUpAnimation(a: CameraActivity) = a.slideUpAnimation
        @JvmStatic fun getSlideDownAnimation(a: CameraActivity) = a.slideDownAnimation
        @JvmStatic fun getCategoryNames(a: CameraActivity) = a.categoryNames
        @JvmStatic fun getAnimalPreviewIds(a: CameraActivity) = a.animalPreviewIds
        @JvmStatic fun getAnimalPreviewNames(a: CameraActivity) = a.animalPreviewNames
        @JvmStatic fun getCrownIds(a: CameraActivity) = a.crownIds
        @JvmStatic fun getCrownNames(a: CameraActivity) = a.crownNames
        @JvmStatic fun getEyeIds(a: CameraActivity) = a.eyeIds
        @JvmStatic fun getEyeNames(a: CameraActivity) = a.eyeNames
        @JvmStatic fun getHeadIds(a: CameraActivity) = a.headIds
        @JvmStatic fun getHeadNames(a: CameraActivity) = a.headNames
        @JvmStatic fun getMustacheIds(a: CameraActivity) = a.mustacheIds
        @JvmStatic fun getMustacheNames(a: CameraActivity) = a.mustacheNames
        @JvmStatic fun getFunnyIds(a: CameraActivity) = a.funnyIds
        @JvmStatic fun getFunnyNames(a: CameraActivity) = a.funnyNames
    }


}
