/*
 * Shows a captured camera picture with an overlay, lets the user pick one of 28 frames or open an
 * effects screen, and saves the composed view as a PNG. onCreate wires the views, the frame list,
 * the click listeners and the Facebook Audience Network banner and interstitial. Saving runs as an
 * AsyncTask: the loader is shown, saveImage on the worker waits for the UI thread to draw the
 * rl_ss view into a bitmap, then writes it to a timestamp-named file. onPostExecute reads the
 * shared savedPath field to choose between an error toast, the interstitial, or FinalActivity.
 * Companion helpers forward to the instance and hold the permission check and view capture.
 */
package com.app.snapcamerasticker.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ads.listeners.DialogDismissListener
import app.ads.listeners.FrameSelectListener
import app.ads.listeners.PreviewAdListener
import app.ads.listeners.PreviewConfirmListener
import app.ads.listeners.PreviewInterstitialListener
import app.ads.listeners.PreviewPermissionClickListener
import app.camera.gesture.ItemSpec
import app.camera.gesture.RecyclerTouchListener
import app.camera.gesture.SharedCameraState
import app.gallery.adapters.CategoryAdapter

import com.app.facestickercamera.R.id as ViewIds

import com.app.facestickercamera.R
import com.bumptech.glide.Glide
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAd

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.FutureTask

import unnamed.CameraPreviewClickListener

class CameraPreviewActivity : AppCompatActivity() {
    /**
     * Built in onCreate and shown and dismissed by SaveImageTask; it cannot be cancelled, so only
     * code dismisses it.
     */
    var loadingDialog: Dialog? = null
    val TAG = "CameraPreviewActivity"
    /**
     * Paired by index with frameNames; onCreate indexes both with frameDrawables.indices, so
     * frameNames must be at least as long (both hold 28).
     */
    var frameDrawables = arrayOf(R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3,
        R.drawable.frame_4, R.drawable.frame_5, R.drawable.frame_6, R.drawable.frame_7, R.drawable.frame_8, R.drawable.frame_9,
        R.drawable.frame_10, R.drawable.frame_11, R.drawable.frame_12, R.drawable.frame_13, R.drawable.frame_14,
        R.drawable.frame_15, R.drawable.frame_16, R.drawable.frame_17, R.drawable.frame_18,R.drawable.frame_19
        ,R.drawable.frame_20, R.drawable.frame_21, R.drawable.frame_22, R.drawable.frame_23, R.drawable.frame_24,
        R.drawable.frame_25, R.drawable.frame_26, R.drawable.frame_27, R.drawable.frame_28
    )
    var frameNames = arrayOf("frame_1", "frame_2", "frame_3",
        "frame_4", "frame_5", "frame_6", "frame_7", "frame_8", "frame_9",
        "frame_10", "frame_11", "frame_12", "frame_13", "frame_14",
        "frame_15", "frame_16", "frame_17", "frame_18","frame_19"
        ,"frame_20", "frame_21", "frame_22", "frame_23", "frame_24",
        "frame_25", "frame_26", "frame_27", "frame_28"
    )
    /**
     * Only categories[0], "frame", is used here; it tags all 28 frame items.
     */
    var categories = arrayOf("frame","template","crown","animal","eye","head","mustache","funny")


    /**
     * Set by onBackPressed; openFinalScreen resets it to false before testing it.
     */
    private var exitRequested: Boolean = false
    /**
     * Chosen afresh on each saveImage call: the external app folder when storage is mounted,
     * otherwise an app-private directory.
     */
    lateinit var destination: File
    private var storageMounted = false

    lateinit var dataList: ArrayList<ItemSpec>
    lateinit var slideDownAnimation: Animation

    lateinit var slideUpAnimation: Animation


    private lateinit var adView: AdView
    lateinit var interstitialAd: InterstitialAd

    /**
     * Empty means no file was written; saveImage sets it only after the PNG is compressed, and
     * onPostExecute and openFinalScreen read it.
     */
    private var savedPath = ""



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_preview)

        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        findViewById<TextView>(ViewIds.txt_title).setText(R.string.filter)

        // Installs a VM policy with no checks enabled, replacing any policy set earlier in the
        // process.
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())

        // Stored in the companion, so it points at the view of the last activity to run onCreate.
        imgCamera = findViewById(R.id.img_camera)

        slideDownAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_down)
        slideUpAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_up)
        loadingDialog = Dialog(this, R.style.TransparentBackground)
        loadingDialog!!.setContentView(R.layout.dialog_loader)
        loadingDialog!!.setCancelable(false)

        dataList = ArrayList()
        // Builds one ItemSpec per frame, e.g. index 0 gives (frame_1 drawable, "frame_1",
        // "frame").
        for (i in frameDrawables.indices) {
            dataList.add(
                ItemSpec(
                    frameDrawables[i],
                    frameNames[i],
                    categories[0]
                )
            )
        }
        val myHorizontalLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // 0 is LinearLayoutManager.HORIZONTAL, so this overrides the VERTICAL given to the
        // constructor and the list scrolls sideways.
        myHorizontalLayoutManager.orientation = 0

        val cameraAdapter = CategoryAdapter(this, dataList)
        findViewById<RecyclerView>(ViewIds.rv_frame).setHasFixedSize(true)
        findViewById<RecyclerView>(ViewIds.rv_frame).setLayoutManager(myHorizontalLayoutManager)
        findViewById<RecyclerView>(ViewIds.rv_frame).setAdapter(cameraAdapter)


        // Both images come from SharedCameraState, so that state must be filled before this screen
        // starts.
        Glide.with(this).load(SharedCameraState.getSelectedCameraOverlay()).into(findViewById<ImageView>(ViewIds.img_overlay))
        Glide.with(this).load(SharedCameraState.getSelectedCameraBitmap())
            .into(imgCamera)

        // The same listener class serves five controls, told apart by the integers 0 to 4 passed
        // with this activity.
        findViewById<ImageView>(ViewIds.img_noframe).setOnClickListener(CameraPreviewClickListener(0, this))

        // Item touches on the frame list are turned into FrameSelectListener callbacks.
        findViewById<RecyclerView>(ViewIds.rv_frame).addOnItemTouchListener(
            RecyclerTouchListener(
                this,
                findViewById<RecyclerView>(ViewIds.rv_frame), FrameSelectListener(this)
            )
        )

        findViewById<RelativeLayout>(ViewIds.rl_back).setOnClickListener(CameraPreviewClickListener(1, this))

        findViewById<RelativeLayout>(ViewIds.rl_save).setOnClickListener(CameraPreviewClickListener(2, this))

        findViewById<LinearLayout>(ViewIds.ll_frame).setOnClickListener(CameraPreviewClickListener(3, this))

        findViewById<LinearLayout>(ViewIds.ll_effect).setOnClickListener(CameraPreviewClickListener(4, this))

        // The SDK is initialized before the banner and interstitial are built.
        AudienceNetworkAds.initialize(this)

        adView = AdView(this, getString(R.string.banner_place_id), AdSize.BANNER_HEIGHT_50)
        findViewById<LinearLayout>(ViewIds.banner_container).addView(adView)
        val adListener  = PreviewAdListener(this)
        val loadAdConfig = adView.buildLoadAdConfig().withAdListener(adListener).build()
        adView.loadAd(loadAdConfig)

        // This first load has no listener; loadInterstitialAd later rebuilds the load config with
        // a PreviewInterstitialListener.
        interstitialAd = InterstitialAd(this, getString(R.string.interstitial_place_id))

        interstitialAd.loadAd()


    }

    /**
     * Highlights the effect tab, hides the frame list if it is open, and captures rl_ss on the
     * calling (UI) thread. The bitmap goes to SharedCameraState for EffectActivity, which is told
     * by the extra that it came from the camera screen; a failed capture stores null.
     */
    fun showEffectScreen(){

        findViewById<ImageView>(ViewIds.img_frame).setBackgroundResource(R.drawable.ic_frame_btn_normal)
        findViewById<TextView>(ViewIds.tv_frame).setTextColor(resources.getColor(R.color.normal_color))


        findViewById<ImageView>(ViewIds.img_effect).setBackgroundResource(R.drawable.ic_effect_btn_hover)
        findViewById<TextView>(ViewIds.tv_effect).setTextColor(resources.getColor(R.color.hover_color))

        if (findViewById<RelativeLayout>(ViewIds.rl_rv_frame).visibility == View.VISIBLE) {
            findViewById<RelativeLayout>(ViewIds.rl_rv_frame).visibility = View.GONE
            findViewById<RelativeLayout>(ViewIds.rl_rv_frame).startAnimation(slideDownAnimation)
        }



        val bitmap: Bitmap? = captureView(findViewById<RelativeLayout>(ViewIds.rl_ss))
        SharedCameraState.setCameraImage(bitmap)
        startActivity(Intent(this,EffectActivity::class.java).apply {
            putExtra("type_activity","camera")
        })
    }

    /**
     * Inner, so it reads the activity's loader, savedPath and interstitial directly; onPreExecute
     * and onPostExecute run on the UI thread, doInBackground on a worker.
     */
    @SuppressLint("StaticFieldLeak")
    inner class SaveImageTask : AsyncTask<Void?, Void?, Void?>() {

        protected override fun onPreExecute() {
            super.onPreExecute()
            loadingDialog!!.show()
        }

        override fun doInBackground(vararg params: Void?): Void? {
            // Blocks this worker until the UI thread has drawn the view and the file is written or
            // has failed.
            saveImage()
            return null
        }

        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)


            // A failed save (no path) takes the loader down and stays here with a toast. When the
            // ad is shown, the loader is left up here. Otherwise the final screen opens at once.
            if (savedPath.isEmpty()) {
                loadingDialog!!.dismiss()
                Toast.makeText(applicationContext, "Error saving image file", Toast.LENGTH_SHORT).show()
            } else if (interstitialAd.isAdLoaded) {
                interstitialAd.show()
            }else{
                loadingDialog!!.dismiss()
                openFinalScreen()
            }

            // Runs on every outcome, so each save starts a fresh interstitial load whose listener
            // is tagged "final".
            loadInterstitialAd(this@CameraPreviewActivity,"final")
        }
    }



    /**
     * Passes savedPath to FinalActivity as the "path" extra and finishes this screen so it is not
     * left on the back stack.
     */
    fun openFinalScreen(){
        exitRequested = false
        if (exitRequested) {
            finish()
            overridePendingTransition(0, 0)
        } else {
            val intent = Intent(applicationContext, FinalActivity::class.java)
            intent.putExtra("path", savedPath)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Must run off the UI thread: it posts the capture to the UI thread and blocks on the result,
     * which would wait forever if called on the UI thread itself.
     */
    fun saveImage() {
        storageMounted = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

        // getExternalStorageState returns MEDIA_MOUNTED only when storage is writable; a read-only
        // mount also takes the private-directory branch.
        if (storageMounted) {
            destination =
                File(Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name))

            if (!destination.exists()) {
                destination.mkdirs()
            }
        } else {
            // getDir creates the directory when missing, so no mkdirs is needed on this branch.
            destination =
                this.getDir(
                    getString(R.string.app_name),
                    Context.MODE_PRIVATE
                )
        }

        // The view is drawn on the UI thread, as the task's worker must not touch it; this thread
        // waits for the bitmap.
        val capture = FutureTask<Bitmap?> { captureView(findViewById<RelativeLayout>(ViewIds.rl_ss)) }
        runOnUiThread(capture)
        // get() waits until the posted task has run; captureView catches its own exceptions, so a
        // failed capture arrives here as null.
        val bitmap: Bitmap? = capture.get()

        val calendar: Calendar = Calendar.getInstance()
        val timeInMillis: Long = calendar.timeInMillis

        // The name is the current time in milliseconds plus ".png", e.g. 123456 becomes
        // "123456.png" under destination.
        var selectedSticker = timeInMillis.toString()
            selectedSticker = "$selectedSticker.png"

        if (!destination.exists()) {
            destination.mkdirs()
        }

        try {
            // Assigned before any write, so this shared field holds the new path even when the
            // save then fails.
            CameraActivity.selectedSticker = destination.toString() + "/" + selectedSticker

            var filename = destination.toString() + "/" + selectedSticker
            // Cleared per attempt so a path left from an earlier save cannot be mistaken for
            // success.
            savedPath = ""
            // A picture that could not be captured fails the save before any file is made.
            if (bitmap == null) throw IOException("No picture to save")

            val out = FileOutputStream(filename)
            // use closes the stream when writing throws too.
            BufferedOutputStream(out).use { bos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
                // Assigned only after compress returns, so a thrown exception leaves it empty.
                savedPath = filename
                bos.flush()
                bos.close()
            }

        } catch (e: FileNotFoundException) {
            // Nothing was written: no scan, and the empty savedPath tells the task.
            Log.e(TAG, "Error saving image file: " + e.message)
            // Returning here skips the media scan below.
            return
        } catch (e: IOException) {
            Log.e(TAG, "Error saving image file: " + e.message)
            return
        }


        // The scan uses the shared CameraActivity.selectedSticker, which at this point equals
        // filename.
        val sticker = CameraActivity.selectedSticker
        val intent: Intent
        // From KitKat the single file is scanned; older versions get a MEDIA_MOUNTED broadcast for
        // the file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            intent = Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(File(sticker))
            )
        } else {
            intent = Intent(
                Intent.ACTION_MEDIA_MOUNTED,
                Uri.fromFile(File(sticker))
            )
        }
        sendBroadcast(intent)


    }

    /**
     * Marks the exit and closes the screen without saving.
     */
    override fun onBackPressed() {
        exitRequested = true
        finish()
    }

    /**
     * Both ad objects are released before the activity is torn down; they are lateinit, so this
     * relies on onCreate having reached their creation.
     */
    override fun onDestroy() {
        adView.destroy()
        interstitialAd.destroy()
        super.onDestroy()
    }


    /**
     * Highlights the frame tab and flips the frame list: GONE becomes VISIBLE with slide-up, any
     * other state becomes GONE with slide-down.
     */
    fun toggleFrameList() {
        findViewById<ImageView>(ViewIds.img_effect)
            .setBackgroundResource(R.drawable.ic_effect_btn_normal)
        findViewById<TextView>(ViewIds.tv_effect).setTextColor(resources.getColor(R.color.normal_color))

        findViewById<ImageView>(ViewIds.img_frame)
            .setBackgroundResource(R.drawable.ic_frame_btn_hover)
        findViewById<TextView>(ViewIds.tv_frame).setTextColor(resources.getColor(R.color.hover_color))

        if (findViewById<RelativeLayout>(ViewIds.rl_rv_frame).visibility == View.GONE) {
            findViewById<RelativeLayout>(ViewIds.rl_rv_frame).visibility = View.VISIBLE
            findViewById<RelativeLayout>(ViewIds.rl_rv_frame).startAnimation(slideUpAnimation)
        } else {
            findViewById<RelativeLayout>(ViewIds.rl_rv_frame).visibility = View.GONE
            findViewById<RelativeLayout>(ViewIds.rl_rv_frame).startAnimation(slideDownAnimation)
        }

    }
    /**
     * Removing the background of rl_frame_ll takes the selected frame out of the composed view.
     */
    fun clearFrameBackground(){
        findViewById<RelativeLayout>(ViewIds.rl_frame_ll).background = null
    }

    fun getTag() = TAG


    companion object {

        /**
         * Reading this before any onCreate has set it throws UninitializedPropertyAccessException.
         */
        lateinit var imgCamera: ImageView

        /**
         * Static forwarders so listener classes holding only the activity can reach its members.
         */
        @JvmStatic fun getInterstitialAd(a: CameraPreviewActivity) = a.interstitialAd
        @JvmStatic fun toggleFrameList(a: CameraPreviewActivity) = a.toggleFrameList()
        @JvmStatic fun showEffectScreen(a: CameraPreviewActivity) = a.showEffectScreen()
        @JvmStatic fun saveImage(a: CameraPreviewActivity) = a.saveImage()

        /**
         * With the write permission granted, this asks for confirmation before saving. Without it,
         * the permission is requested; when a rationale should be shown, a toast explains it too.
         */
        @JvmStatic
        fun checkStoragePermission(act: CameraPreviewActivity) {
            // When granted, a custom no-title dialog with a transparent window asks for
            // confirmation; "yes" goes to PreviewConfirmListener and "no" only dismisses the
            // dialog.
            if (ContextCompat.checkSelfPermission(
                    act.getApplicationContext(),
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val builder = Dialog(act)
                builder.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE)

                builder.setContentView(R.layout.dialog_confirm)

                var yesBtn = builder.findViewById<RelativeLayout>(R.id.rl_yes)

                var noBtn = builder.findViewById<RelativeLayout>(R.id.rl_no)

                var msg_txt = builder.findViewById<TextView>(R.id.tv_msg)

                msg_txt.text = act.getString(R.string.save_image)
                yesBtn.setOnClickListener(PreviewConfirmListener(act,builder))
                noBtn.setOnClickListener(DialogDismissListener(builder))
                builder.show()

            } else {
                val PERMISSIONS_STORAGE = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
                // With no rationale due, the permission is requested directly with request code 2.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        act,
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    )
                ) {
                    ActivityCompat.requestPermissions(
                        act,
                        PERMISSIONS_STORAGE,
                        2
                    )
                } else {
                    // The listener's click handler is invoked directly with a null view, then the
                    // toast is shown.
                    PreviewPermissionClickListener(act,PERMISSIONS_STORAGE).onClick(null)
                    Toast.makeText(
                        act.applicationContext,
                        "Access to the external storage is needed for detection",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }


        /**
         * Draws a view into a new ARGB_8888 bitmap, or returns null on any exception.
         */
        fun captureView(view: View): Bitmap? {
            try {
                // A view never laid out has measured height 0, so it is measured UNSPECIFIED at
                // its wanted size and laid out at the origin before drawing.
                if (view.measuredHeight <= 0) {
                    view.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    // createBitmap throws for a zero width or height, e.g. an empty view measured
                    // 0×0; the catch then returns null, which saveImage turns into a failed save.
                    val b = Bitmap.createBitmap(
                        view.measuredWidth,
                        view.measuredHeight, Bitmap.Config.ARGB_8888
                    )
                    val c = Canvas(b)
                    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                    view.draw(c)
                    return b
                } else {
                    // A laid-out view is drawn at its current size; layout is repeated with its
                    // own bounds, so its position does not change.
                    val b =
                        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    val c = Canvas(b)
                    view.layout(
                        view.left, view.top, view.right,
                        view.bottom
                    )
                    view.draw(c)
                    return b
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }

        }

         /**
          * Attaches a PreviewInterstitialListener that receives the activity and the from tag,
          * then starts loading the interstitial.
          */
         @JvmStatic
         fun loadInterstitialAd(context: CameraPreviewActivity, from: String){

            val load = context.interstitialAd.buildLoadAdConfig().withAdListener(
               PreviewInterstitialListener(context,from)
            )
                .build()
            context.interstitialAd.loadAd(load)
        }
    }


}
