// Stand-in for Google Mobile Vision (not available here): one tracker per item id, made by the
// factory when the id first appears and dropped when it is gone.
package com.google.android.gms.vision;

import android.util.SparseArray;

public class MultiProcessor<T> implements Detector.Processor<T> {
    public Factory<T> factory;
    private final SparseArray<Tracker<T>> trackers = new SparseArray<>();

    public MultiProcessor() {
    }

    @Override
    public void receiveDetections(Detector.Detections<T> detections) {
        SparseArray<T> items = detections.getDetectedItems();
        for (int i = 0; i < items.size(); i++) {
            int id = items.keyAt(i);
            T item = items.valueAt(i);
            Tracker<T> tracker = trackers.get(id);
            if (tracker == null) {
                tracker = factory.create(item);
                trackers.put(id, tracker);
                tracker.onNewItem(id, item);
            }
            tracker.onUpdate(detections, item);
        }
        for (int i = trackers.size() - 1; i >= 0; i--) {
            // In this stub, an id missing from one set ends its tracker at once; the Mobile Vision
            // MultiProcessor waits a set number of missed frames before calling onDone.
            if (items.indexOfKey(trackers.keyAt(i)) < 0) {
                Tracker<T> tracker = trackers.valueAt(i);
                trackers.removeAt(i);
                tracker.onMissing(detections);
                tracker.onDone();
            }
        }
    }

    @Override
    public void release() {
        for (int i = 0; i < trackers.size(); i++) {
            trackers.valueAt(i).onDone();
        }
        trackers.clear();
    }

    public interface Factory<T> {
        Tracker<T> create(T item);
    }
}
