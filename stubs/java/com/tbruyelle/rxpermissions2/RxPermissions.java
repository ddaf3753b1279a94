// Replacement for RxPermissions 0.10 (com.tbruyelle.rxpermissions2, not served): the members the app calls,
// on the platform permission API. Granted permissions answer at once; the others are asked through a
// headless support fragment whose onRequestPermissionsResult emits the answers.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    static final String TAG = "RxPermissions";
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One value: true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(p -> p.granted).toObservable();
    }

    /** One Permission per requested name, then completes. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(emitter -> {
            List<String> ask = new ArrayList<>();
            for (String p : permissions) {
                // Names that are already granted are emitted first and the asked ones after the
                // answer. For example, requestEach(A, B) with only B granted yields B then A. The
                // library emits results in the order the names were requested.
                if (isGranted(p)) emitter.onNext(new Permission(p, true, false));
                else ask.add(p);
            }
            if (ask.isEmpty()) {
                emitter.onComplete();
                return;
            }
            FragmentManager fm = ((FragmentActivity) mActivity).getSupportFragmentManager();
            RequestFragment f = (RequestFragment) fm.findFragmentByTag(TAG);
            if (f == null) {
                f = new RequestFragment();
                fm.beginTransaction().add(f, TAG).commitNow();
            }
            f.ask(ask.toArray(new String[0]), emitter);
        });
    }

    public static class RequestFragment extends Fragment {
        private final SparseArray<ObservableEmitter<Permission>> mEmitters = new SparseArray<>();
        private final SparseArray<String[]> mNames = new SparseArray<>();
        private int mNextCode;

        void ask(String[] permissions, ObservableEmitter<Permission> emitter) {
            int code = mNextCode++ & 0xff;
            mEmitters.put(code, emitter);
            mNames.put(code, permissions);
            requestPermissions(permissions, code);
        }

        /** A name missing from the answer (a cancelled request) counts as its current state. */
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ObservableEmitter<Permission> e = mEmitters.get(requestCode);
            String[] names = mNames.get(requestCode);
            if (e == null) return;
            mEmitters.remove(requestCode);
            mNames.remove(requestCode);
            List<String> answered = Arrays.asList(permissions);
            for (String name : names) {
                int i = answered.indexOf(name);
                boolean granted = i >= 0 && i < grantResults.length ? grantResults[i] == PackageManager.PERMISSION_GRANTED
                        : ContextCompat.checkSelfPermission(getActivity(), name) == PackageManager.PERMISSION_GRANTED;
                e.onNext(new Permission(name, granted, shouldShowRequestPermissionRationale(name)));
            }
            e.onComplete();
        }
    }
}
