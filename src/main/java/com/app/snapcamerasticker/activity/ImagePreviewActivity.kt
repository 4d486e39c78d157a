/*
 * Shows one image file, whose path arrives in the launching intent's "path" extra, in a zoomable
 * view, and wires the home, share, delete and back buttons to PreviewClickListener instances.
 * onCreate must run first: it reads the path, picks a save directory and creates the banner and
 * interstitial ads that later methods and the companion accessors depend on. Outside listeners
 * call back into the public methods to rescan media, confirm deletion, reload the interstitial or
 * return to MainActivity. Both ads are destroyed in onDestroy.
 */
package com.app.snapcamerasticker.activity

import androidx.appcompat.app.AppCompatActivity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StrictMode
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import app.ads.listeners.DismissDialogClickListener
import app.ads.listeners.PreviewBannerAdListener
import app.ads.listeners.PreviewDeleteClickListener
import app.ads.listeners.PreviewInterstitialListener2

import com.app.facestickercamera.R.id as ViewIds

import com.app.facestickercamera.R
import com.app.snapcamerasticker.widget.TouchImageView
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAd

import java.io.File

import unnamed.PreviewClickListener

class ImagePreviewActivity : AppCompatActivity() {
    val logTag = "ImagePreviewActivity"
    /**
     * Set once in onCreate: a folder named after the app on external storage, or an app-private
     * directory when storage is not mounted.
     */
    var saveDir: File? = null
    private var imagePath: String? = null
    /**
     * True only when the external storage state is exactly MEDIA_MOUNTED, so a read-only mount
     * also falls back to the private directory.
     */
    var storageMounted : Boolean = false
    private lateinit var adView: AdView
    private lateinit var interstitialAd: InterstitialAd

    override fun onBackPressed() {
        ExitHandler.onExit()
        // Passing 0 for both animations makes the activity close without a transition.
        finish()
        overridePendingTransition(0,0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagepreview);

        val builder = StrictMode.VmPolicy.Builder();
        // An empty builder installs a VM policy with no checks and no penalties enabled.
        StrictMode.setVmPolicy(builder.build());

        val i = intent;
        val bundle = i.extras;
        // The bundle is force-unwrapped, so launching without extras throws; a missing "path" key
        // leaves imagePath null.
        imagePath = bundle!!.getString("path");

        findViewById<TouchImageView>(ViewIds.img).setImageURI(Uri.fromFile(File(imagePath)));
        storageMounted = Environment.getExternalStorageState()==Environment.MEDIA_MOUNTED;
        if (storageMounted) {
            val root = Environment.getExternalStorageDirectory().toString();
            saveDir = File("$root/"+getString(R.string.app_name));
            // mkdirs also creates any missing parent folders; its result is not checked.
            if (!saveDir!!.exists()) {
                saveDir!!.mkdirs();
            }
        } else {
            saveDir = getDir(getString(R.string.app_name), Context.MODE_PRIVATE)
        }
        // The first argument, 0 to 3, is the only thing that tells these four listeners apart.
        findViewById<View>(ViewIds.rl_home).setOnClickListener(PreviewClickListener(0,this));
        findViewById<View>(ViewIds.rl_share).setOnClickListener(PreviewClickListener(1,this));
        findViewById<View>(ViewIds.rl_delete).setOnClickListener(PreviewClickListener(2,this));
        findViewById<View>(ViewIds.rl_back).setOnClickListener(PreviewClickListener(3,this));

        AudienceNetworkAds.initialize(this)
        adView = AdView(this, getString(R.string.banner_place_id), AdSize.BANNER_HEIGHT_50)

        // Find the Ad Container
        val adContainer = findViewById<View>(ViewIds.banner_container1) as LinearLayout
        // Add the ad view to your activity layout
        adContainer.addView(adView)
        val loadAdConfig = adView.buildLoadAdConfig()
            .withAdListener(PreviewBannerAdListener(this@ImagePreviewActivity))
            .build()
        adView.loadAd(loadAdConfig)


        interstitialAd = InterstitialAd(this, getString(R.string.interstitial_place_id))
        // This first load has no listener; loadInterstitialAdWithListener later reloads the same
        // ad with one.
        interstitialAd.loadAd()
    }

    /**
     * ACTION is handed to the listener so it can tell which button asked for the ad.
     */
    fun loadInterstitialAdWithListener(ACTION:String){
        val adListener = PreviewInterstitialListener2(this, ACTION)
        val loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(adListener).build()
        interstitialAd.loadAd(loadAdConfig)
    }

    public fun scanMediaFile(imgPath: String?) {
        //Logic to Implement Media Scanning
        val intent: Intent
        // From KitKat on, the file is sent as a scan request; older versions get a media-mounted
        // broadcast instead.
        intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        } else {
            Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(File(imgPath)))
        }
        // This sets the data in both branches. A null imgPath makes File throw a
        // NullPointerException.
        intent.data = Uri.fromFile(File(imgPath))
        sendBroadcast(intent)
    }

    fun showDeleteConfirmDialog(){
        // A dialog needs an activity window token to be shown
        val dialog  = Dialog(this, R.style.TransparentBackground)
        dialog.setContentView(R.layout.dialog_confirm)
        val rlYes: RelativeLayout = dialog.findViewById(R.id.rl_yes)
        val rlNo: RelativeLayout = dialog.findViewById(R.id.rl_no)
        val tvMsg: TextView = dialog.findViewById(R.id.tv_msg)
        tvMsg.text = getString(R.string.delete_file)
        // Both listeners get the dialog instance.
        rlYes.setOnClickListener(PreviewDeleteClickListener(this, dialog))
        rlNo.setOnClickListener(DismissDialogClickListener(dialog))
        dialog.show()
    }

    fun goToMainActivity(){
        startActivity(Intent(applicationContext, MainActivity::class.java))
        // Finishing removes the preview from the back stack, so back from MainActivity does not
        // return here.
        finish()
    }

    override fun onDestroy() {
        adView.destroy()
        interstitialAd.destroy()
        super.onDestroy()
    }

    /**
     * These static accessors give code outside the class, including Java callers, read access to
     * the private path and interstitial.
     */
    companion object {
        @JvmStatic fun getImagePath(a: ImagePreviewActivity) = a.imagePath
        @JvmStatic fun getInterstitialAd(a: ImagePreviewActivity) = a.interstitialAd
    }
}
