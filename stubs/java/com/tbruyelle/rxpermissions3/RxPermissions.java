// Stand-in for RxPermissions (RxJava 3 flavour, com.tbruyelle.rxpermissions3.RxPermissions): requests runtime
// permissions through a headless Fragment and emits the answer on a real RxJava 3 Observable.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * request(perms) emits one Boolean once the user has answered: true only when every permission is
 * granted. When all are granted already it emits true at once.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private final FragmentManager fragmentManager;
    private final FragmentActivity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(@NonNull Fragment fragment) {
        this.activity = fragment.requireActivity();
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            // An empty permission list emits true here; RxPermissions throws
            // IllegalArgumentException instead.
            if (allGranted(permissions)) {
                return Observable.just(true);
            }
            RequestFragment fragment = (RequestFragment) fragmentManager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RequestFragment();
                fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
            }
            return fragment.ask(permissions);
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Headless fragment that receives the system's answer. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private PublishSubject<Boolean> pending;

        Observable<Boolean> ask(String[] permissions) {
            PublishSubject<Boolean> subject = PublishSubject.create();
            // Only one answer is awaited: a second request made before the first is answered takes
            // its place, so the first Observable never emits, unlike RxPermissions, which keeps a
            // subject per permission.
            pending = subject;
            requestPermissions(permissions, REQUEST_CODE);
            return subject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            PublishSubject<Boolean> subject = pending;
            pending = null;
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}
