package com.zensabex.station;

import android.content.SharedPreferences;
import com.alibaba.android.arouter.utils.Consts;
import com.alibaba.android.arouter.utils.PackageUtils;
import java.util.HashSet;
import java.util.Set;

/**
 * The app as Robolectric runs it (it takes the application class named Test + the manifest's).
 * ARouter finds its route classes by scanning the app's dex files, and a JVM host has none to
 * scan. Its route cache is given the classes that scan finds on a device (arouter-api's own
 * groups: the interceptor and autowired services), so that its init loads them from the cache.
 */
public class TestAppApplication extends AppApplication {
  @Override
  public void onCreate() {
    SharedPreferences cache = getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE);
    // Seeds only when no set exists, so an existing cache is kept.
    if (cache.getStringSet(Consts.AROUTER_SP_KEY_MAP, null) == null) {
      Set<String> classes = new HashSet<>();
      classes.add(Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Root$$arouterapi");
      classes.add(Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Providers$$arouterapi");
      cache.edit().putStringSet(Consts.AROUTER_SP_KEY_MAP, classes).apply();
      // Records the current version, so ARouter's init treats the app as not new and reads the
      // seeded cache instead of scanning.
      PackageUtils.isNewVersion(this);
      PackageUtils.updateVersion(this);
    }
    // The cache must be in place before super.onCreate() runs.
    super.onCreate();
  }
}
