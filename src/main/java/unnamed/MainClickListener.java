/*
 * Forwards the home screen's two button clicks to MainActivity's static openCamera for id 0 and
 * openCollection for id 1, passing the activity stored as obj. Other ids throw a
 * NullPointerException. No interstitial ad check happens here.
 */
package unnamed;

import android.view.View;

import com.app.snapcamerasticker.activity.MainActivity;

public final class MainClickListener implements View.OnClickListener {
    public MainClickListener(int id, Object obj) {
        this.id = id;
        this.obj = obj;
    }

    // id selects which button this listener handles
    public final int id;
    public final Object obj;

    @SuppressWarnings("ConstantConditions")
    @Override
    public final void onClick(View p1) {
        switch (id) {
            case 0:
                MainActivity.openCamera((MainActivity) obj);
                break;
            case 1:
                MainActivity.openCollection((MainActivity) obj);
                break;
            default:
                throw null;
        }
    }
}
