/*
 * Obtains a single device position and reports it to a MyOnLocationResultListener. It tries
 * sources in order: a position parsed from the daoway.location system property, a success cached
 * within the last minute, live updates from a LocationManager provider and, after a 5 s timeout or
 * when no provider can be registered, the freshest last-known fix. Every outcome goes through
 * dispatchLocationSuccessOnce or notifyLocationFailOnce, which share the isLocationFinish flag, so
 * each startLocation call reports at most once and then removes updates and the timeout.
 * Successful coordinates are converted with CoordinateTransformUtil.wgs84tobd09 and kept in
 * mLat/mLng, and getAddress converts them back before reverse geocoding.
 */
package com.android.control.tool;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.ActivityCompat;

import com.android.application.DaowayApplication;

import java.io.IOException;
import java.util.List;

public class LocationWrapper {

    private static final int MSG_LOCATION_TIMEOUT = 1;
    /**
     * Delay before the MSG_LOCATION_TIMEOUT fallback to getLastLocation, counted from the moment
     * live updates were registered.
     */
    private static final long REQUEST_LOCATION_TIMEOUT_MS = 5000L;
    /**
     * A previous success younger than this (60 000 ms) is reused by startLocation without touching
     * any provider.
     */
    private static final long RECENT_SUCCESS_LOCATION_VALID_DURATION_MS = 60 * 1000L;
    /**
     * A provider's last-known fix counts as fresh only if its own timestamp is under 900 000 ms
     * (15 minutes) old.
     */
    private static final long LAST_LOCATION_VALID_DURATION_MS = 15 * 60 * 1000L;

    /**
     * Created lazily by getInstance and cleared by release, so the next getInstance after release
     * builds a new wrapper.
     */
    private static LocationWrapper mLocationWrapperInstance;
    /**
     * Converted coordinates of the last success on this instance; both stay 0.0 until the first
     * success.
     */
    private double mLat;
    private double mLng;
    /**
     * One-shot guard shared by the success and failure paths; startLocation clears it, and the
     * first result sets it so later callbacks or timeouts report nothing.
     */
    private boolean isLocationFinish;
    /**
     * Unconverted copy of the last success, read by getRecentCachedLocation together with
     * mLastSuccessLocationTimeMs.
     */
    private MyLocation mLastSuccessLocation;
    private long mLastSuccessLocationTimeMs;
    private MyOnLocationResultListener mOnLocationResultListener;
    //定位管理器
    private LocationManager locationManager;

    /**
     * Bound to the main looper, so the timeout fallback runs on the main thread; only
     * MSG_LOCATION_TIMEOUT is handled, and other messages return false.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_LOCATION_TIMEOUT) {
                getLastLocation();
                return true;
            }
            return false;
        }
    });
    /**
     * The same listener object is used for every provider registration, so one removeUpdates call
     * in stopLocationInternal ends them all; the first fix ends the attempt because dispatch stops
     * updates.
     */
    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            dispatchLocationSuccessOnce(new MyLocation(location));
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };

    /**
     * Looks up the LocationManager at once; if the application context is not yet available, later
     * calls retry the lookup.
     */
    private LocationWrapper() {
        initLocation();
    }

    public static LocationWrapper getInstance() {
        if (mLocationWrapperInstance == null) {
            mLocationWrapperInstance = new LocationWrapper();
        }
        return mLocationWrapperInstance;
    }

    public void setOnLocationResultListener(MyOnLocationResultListener onLocationResultListener) {
        mOnLocationResultListener = onLocationResultListener;
    }

    /**
     * Leaves locationManager null when DaowayApplication has no context; checkedHasOpenGPS and
     * ensureLocationReady call this again before giving up.
     */
    private void initLocation() {
        Context context = DaowayApplication.getContext();
        if (context != null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
    }

    /**
     * True if either the GPS or the network provider is enabled; permission is not checked here.
     */
    public boolean checkedHasOpenGPS() {
        if (locationManager == null) {
            initLocation();
        }

        if (locationManager == null) {
            return false;
        }
        return isProviderEnabledSafe(LocationManager.GPS_PROVIDER)
                || isProviderEnabledSafe(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Either fine or coarse location permission is enough for the wrapper to proceed.
     */
    public boolean hasLocationPermission() {
        Context context = DaowayApplication.getContext();
        if (context == null) {
            return false;
        }
        return ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean ensureLocationReady() {
        if (locationManager == null) {
            initLocation();
        }
        if (locationManager == null || !hasLocationPermission()) {
            return false;
        }
        return true;
    }

    /**
     * 开始定位
     */
    private boolean requestLocationUpdates() {
        // Asks for the best enabled provider under fine-accuracy, high-power criteria, then falls
        // back to network and then GPS. Each registration asks for updates every 1000 ms with no
        // minimum distance. It returns false only when no provider is enabled, and startLocation
        // then goes straight to last-known fixes.
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_HIGH);
        String bestProvider = locationManager.getBestProvider(criteria, true);
        if (bestProvider != null) {
            locationManager.requestLocationUpdates(bestProvider, 1000, 0, mLocationListener);
            return true;
        }

        if (isProviderEnabledSafe(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, 1000, 0, mLocationListener);
            return true;
        }

        if (isProviderEnabledSafe(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, 1000, 0, mLocationListener);
            return true;
        }
        return false;
    }

    /**
     * Replaces the result listener and clears isLocationFinish so this attempt can report. The
     * manager and permission are checked before any source is used, including the property
     * position.
     */
    public void startLocation(MyOnLocationResultListener onLocationResultListener) {
        mOnLocationResultListener = onLocationResultListener;
        isLocationFinish = false;
        try {
            if (!ensureLocationReady()) {
                notifyLocationFailOnce();
                return;
            }

            // The default property value always parses, so this branch ends the attempt unless
            // daoway.location is set to something unparsable; only then are the cache and the
            // providers consulted.
            MyLocation standIn = standInLocation();
            if (standIn != null) {
                dispatchLocationSuccessOnce(standIn);
                return;
            }

            MyLocation recentLocation = getRecentCachedLocation();
            if (recentLocation != null) {
                dispatchLocationSuccessOnce(recentLocation);
                return;
            }

            // Removes any registration and pending timeout left from an earlier attempt, so an old
            // timer cannot fire into this one.
            stopLocationInternal();
            if (!ensureLocationReady()) {
                notifyLocationFailOnce();
                return;
            }

            if (!requestLocationUpdates()) {
                getLastLocation();
                return;
            }
            // If no fix arrives within 5000 ms, the handler calls getLastLocation; an earlier fix
            // removes this message through stopLocationInternal.
            mHandler.sendEmptyMessageDelayed(MSG_LOCATION_TIMEOUT, REQUEST_LOCATION_TIMEOUT_MS);
        } catch (SecurityException e) {
            notifyLocationFailOnce();
        } catch (Exception e) {
            e.printStackTrace();
            notifyLocationFailOnce();
        }
    }

    /**
     * The device position in this build, which runs without positioning hardware: the setting
     * daoway.location ("lat,lng", a system property), by default the seeded city (Beijing). Null
     * when the setting cannot be read.
     */
    private static MyLocation standInLocation() {
        // A value without a comma makes parts[1] throw ArrayIndexOutOfBoundsException, and a
        // non-number throws NumberFormatException. Both are caught below as RuntimeException and
        // give null. The time is set to now, so the result is treated as current.
        String[] parts = System.getProperty("daoway.location", "39.9042,116.4074").split(",");
        try {
            Location location = new Location("daoway.location");
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            location.setTime(System.currentTimeMillis());
            return new MyLocation(location);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * 获取缓存的位置
     */
    private void getLastLocation() {
        // A late call, for example from the timeout after a result was already reported, does
        // nothing.
        if (isLocationFinish) {
            return;
        }
        if (!ensureLocationReady()) {
            notifyLocationFailOnce();
            return;
        }

        MyLocation location = getBestLastKnownLocation();
        if (location != null) {
            dispatchLocationSuccessOnce(location);
        } else {
            notifyLocationFailOnce();
        }
    }

    /**
     * Expects coordinates in the same system as getLat/getLng. It converts them with bd09towgs84
     * (longitude passed first; index 1 is read as latitude and index 0 as longitude) and asks the
     * Geocoder for at most one result. Invalid coordinates, an IOException or an empty list give
     * null.
     */
    public Address getAddress(double lat, double lng) {
        if (!isCoordinateValid(lat, lng)) {
            return null;
        }
        Geocoder geocoder = new Geocoder(DaowayApplication.getContext());
        List<Address> addList = null;
        try {
            double[] doubles = CoordinateTransformUtil.bd09towgs84(lng, lat);
            addList = geocoder.getFromLocation(doubles[1], doubles[0], 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (addList != null && addList.size() > 0) {
            return addList.get(0);
        }
        return null;
    }

    /**
     * Returns the locality with every 省 and 市 character removed, null when no address is found,
     * and an empty locality unchanged.
     */
    public String findCity(double lat, double lng) {
        String cityCode = null;
        Address address = getAddress(lat, lng);
        if (address != null) {
            cityCode = address.getLocality();
            if (!MyTextUtil.isEmptyString(cityCode)) {
                cityCode = cityCode.replace("省", "").replace("市", "");
            }
        }
        return cityCode;
    }

    /**
     * A missing manager, or any exception from isProviderEnabled, counts as disabled.
     */
    private boolean isProviderEnabledSafe(String provider) {
        if (locationManager == null) {
            return false;
        }
        try {
            return locationManager.isProviderEnabled(provider);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Prefers the newer of two fresh fixes, and network wins ties. Example: network 2 min old and
     * GPS 1 min old gives GPS; network 1 min and GPS 3 min gives network; GPS 20 min old leaves
     * network alone as the candidate.
     */
    private MyLocation getBestLastKnownLocation() {
        MyLocation networkLocation = getLastKnownLocationSafe(LocationManager.NETWORK_PROVIDER);
        MyLocation gpsLocation = getLastKnownLocationSafe(LocationManager.GPS_PROVIDER);
        boolean networkFresh = isLocationFresh(networkLocation);
        boolean gpsFresh = isLocationFresh(gpsLocation);

        if (!networkFresh && !gpsFresh) {
            return null;
        }
        if (networkFresh && !gpsFresh) {
            return networkLocation;
        }
        if (networkFresh && networkLocation.getTime() >= gpsLocation.getTime()) {
            return networkLocation;
        }
        return gpsLocation;
    }

    /**
     * Example: cached at t, asked at t+61 000 ms, 61 000 > 60 000, so the cache is cleared and
     * null returned. A cached fix with invalid coordinates is kept but not returned.
     */
    private MyLocation getRecentCachedLocation() {
        if (mLastSuccessLocation == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        if (now - mLastSuccessLocationTimeMs > RECENT_SUCCESS_LOCATION_VALID_DURATION_MS) {
            mLastSuccessLocation = null;
            mLastSuccessLocationTimeMs = 0L;
            return null;
        }
        if (!isCoordinateValid(
                mLastSuccessLocation.getLatitude(),
                mLastSuccessLocation.getLongitude())) {
            return null;
        }
        return mLastSuccessLocation;
    }

    /**
     * Stamped with the time of success rather than the fix's own time, so a reused last-known fix
     * still counts as recent for a full 60 s.
     */
    private void cacheSuccessfulLocation(MyLocation location) {
        mLastSuccessLocation = location;
        mLastSuccessLocationTimeMs = System.currentTimeMillis();
    }

    /**
     * Disabled providers and a permission refusal both give null instead of an exception.
     */
    private MyLocation getLastKnownLocationSafe(String provider) {
        if (locationManager == null || !isProviderEnabledSafe(provider)) {
            return null;
        }
        try {
            return MyLocation.fromAndroidLocation(locationManager.getLastKnownLocation(provider));
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Uses the fix's own timestamp: a fix 960 000 ms old fails the 900 000 ms limit even with
     * valid coordinates.
     */
    private boolean isLocationFresh(MyLocation location) {
        if (location == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        return now - location.getTime() < LAST_LOCATION_VALID_DURATION_MS
                && isCoordinateValid(location.getLatitude(), location.getLongitude());
    }

    private boolean isLocationValid(MyLocation location) {
        return location != null
                && isCoordinateValid(location.getLatitude(), location.getLongitude());
    }

    /**
     * Invalid coordinates become a failure. Otherwise the flag is set first, so callbacks
     * triggered while stopping cannot report again; the fix is cached, updates and the timeout are
     * removed, and then the converted values are stored and passed on.
     */
    private void dispatchLocationSuccessOnce(MyLocation location) {
        if (isLocationFinish) {
            return;
        }
        if (!isLocationValid(location)) {
            notifyLocationFailOnce();
            return;
        }
        isLocationFinish = true;
        cacheSuccessfulLocation(location);
        stopLocationInternal();
        double[] doubles = CoordinateTransformUtil.wgs84tobd09(
                location.getLongitude(),
                location.getLatitude());
        mLng = doubles[0];
        mLat = doubles[1];
        if (mOnLocationResultListener != null) {
            mOnLocationResultListener.onLocationSuccess(mLat, mLng, location.getAccuracy());
        }
    }

    /**
     * Sets the flag before calling the listener, so a failure reported after a success, or a
     * second failure, is dropped.
     */
    private void notifyLocationFailOnce() {
        if (isLocationFinish) {
            return;
        }
        isLocationFinish = true;
        stopLocationInternal();
        if (mOnLocationResultListener != null) {
            mOnLocationResultListener.onLocationFail();
        }
    }

    /**
     * Can be called when nothing is registered; exceptions from removeUpdates are only logged.
     */
    private void stopLocationInternal() {
        mHandler.removeMessages(MSG_LOCATION_TIMEOUT);
        if (locationManager == null) {
            return;
        }
        try {
            locationManager.removeUpdates(mLocationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * NaN or out-of-range values fail; both bounds are inclusive, so (90, 180) passes and (90.1,
     * 0) does not.
     */
    private boolean isCoordinateValid(double latitude, double longitude) {
        return !Double.isNaN(latitude)
                && !Double.isNaN(longitude)
                && latitude >= -90D
                && latitude <= 90D
                && longitude >= -180D
                && longitude <= 180D;
    }

    /**
     * Stops updates and the timeout, drops the listener and the cached success, and clears the
     * singleton; getLat/getLng on this instance still return the last values.
     */
    public void release() {
        stopLocationInternal();
        mOnLocationResultListener = null;
        mLastSuccessLocation = null;
        mLastSuccessLocationTimeMs = 0L;
        mLocationWrapperInstance = null;
    }

    /**
     * Returns 0.0 until a success has been reported on this instance.
     */
    public double getLat() {
        return mLat;
    }

    public double getLng() {
        return mLng;
    }

    /**
     * Immutable copy of the four Location fields the wrapper reads, so no android Location object
     * is kept after a callback.
     */
    private static final class MyLocation {
        private final double latitude;
        private final double longitude;
        private final float accuracy;
        private final long time;

        private MyLocation(Location location) {
            this.latitude = location.getLatitude();
            this.longitude = location.getLongitude();
            this.accuracy = location.getAccuracy();
            this.time = location.getTime();
        }

        /**
         * Maps a null last-known fix to null, which the freshness checks treat as absent.
         */
        private static MyLocation fromAndroidLocation(Location location) {
            if (location == null) {
                return null;
            }
            return new MyLocation(location);
        }

        private double getLatitude() {
            return latitude;
        }

        private double getLongitude() {
            return longitude;
        }

        private float getAccuracy() {
            return accuracy;
        }

        private long getTime() {
            return time;
        }
    }

    /**
     * Gets at most one call per startLocation; onLocationSuccess receives the converted
     * coordinates that getLat/getLng also return afterwards.
     */
    public interface MyOnLocationResultListener {
        /**
         * 定位成功
         *
         * @param latitude
         * @param longitude
         * @param accuracy  精度
         */
        void onLocationSuccess(double latitude, double longitude, float accuracy);

        /**
         * 定位失败
         */
        void onLocationFail();
    }
}
