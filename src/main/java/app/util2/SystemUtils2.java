/*
 * Mixes Android process helpers with reflection-based type utilities and small builders for
 * bitmaps, byte arrays, data specs and codec formats. getApplicationInstance and setApplication
 * manage the shared static application field: the first non-null Application gets the activity
 * lifecycle tracker registered and queues an InitTask on a pooled executor, and a later different
 * instance takes over that registration. typesEqual, getRawClass and getCollectionElementType work
 * on java.lang.reflect Type values, using Moshi's Util for supertype resolution.
 * validateComponentGraph checks a component list for duplicate providers and dependency cycles,
 * and the MediaFormat helpers fill codec settings.
 */
package app.util2;

import app.text.StringUtils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import android.util.Base64;

import app.components.Component;
import app.components.ComponentKey;
import app.components.ComponentNode;
import app.components.Dependency;
import app.components.DependencyCycleException;

import app.lifecycle.ActivityLifecycleTracker;
import app.lifecycle.ExecutorFactory;
import app.lifecycle.InitTask;
import app.lifecycle.ThreadPools;


import app.core2.AppContextHolder;

import com.base.subscribe.bean.FeatureInfo;
import com.squareup.moshi.internal.Util;
import com.valrarex.input.R;

import java.util.concurrent.ConcurrentHashMap;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import com.google.android.exoplayer2.upstream.DataSpec;

public abstract class SystemUtils2 {
  /**
   * Cached application; getApplicationInstance fills it through setApplication, which also keeps
   * the lifecycle callbacks registered on whichever instance is stored.
   */
  public static Application application;
  /**
   * This and channelId are volatile so a value written on one thread is visible to readers on
   * other threads without locking.
   */
  public static volatile String appVersion;
    public static volatile String channelId;
    /**
     * Adds the seed to the string's hash and multiplies by 31, wrapping on overflow; for "a" (hash
     * 97) and seed 3 the result is (97 + 3) * 31 = 3100. A null string throws.
     */
    public static int hashWithSeed(int i, String s) {
    return (s.hashCode() + i) * 31;
  }

  /**
   * Decodes a Base64 image and scales it as if it were drawn for 480 dpi, so on a 240 dpi screen
   * it comes out at half its pixel size. Bad Base64 or any other thrown failure returns null.
   */
  public static BitmapDrawable loadScaledBitmap(Activity activity, String str) {
    ByteArrayInputStream ins = null;
    try {
      ins = new ByteArrayInputStream(Base64.decode(str, Base64.DEFAULT));
      BitmapFactory.Options opts = new BitmapFactory.Options();
      opts.inDensity = 480;
      opts.inTargetDensity = activity.getResources().getDisplayMetrics().densityDpi;
      return new BitmapDrawable(activity.getResources(), BitmapFactory.decodeStream(ins, null, opts));
    } catch (Throwable e) {
    } finally {
      if (ins != null) {
        try {
          ins.close();
        } catch (Throwable e) {
        }
      }
    }
    return null;
  }

  /**
   * Splits the int into four bytes, most significant first: 0x01020304 gives {1, 2, 3, 4}. The
   * remainder by 256 can be negative for negative input, but narrowing to byte keeps the same low
   * eight bits, so -1 still gives four bytes of -1.
   */
  public static byte[] intToBytes(int i) {
    return new byte[]{(byte) ((i >> 24) % 256), (byte) ((i >> 16) % 256), (byte) ((i >> 8) % 256),
        (byte) (i % 256)};
  }

  /**
   * Finds the element type through the Collection supertype of type, resolved against type's own
   * variables: List<String> yields String, a wildcard result uses its first upper bound, and a
   * supertype that is not parameterized yields Object.class.
   */
  public static Type getCollectionElementType(Type type) {
    if (!Collection.class.isAssignableFrom(Collection.class)) {
      throw new IllegalArgumentException();
    }
    Type supertype = Util.getGenericSupertype(type, Collection.class, Collection.class);
    supertype = Util.resolve(type, Collection.class, supertype);
    if (supertype instanceof WildcardType) {
      supertype = ((WildcardType) supertype).getUpperBounds()[0];
    }
    return supertype instanceof ParameterizedType ? ((ParameterizedType) supertype).getActualTypeArguments()[0]
        : Object.class;
  }

  /**
   * Builds one node per component and indexes it under each provided type, paired with whether the
   * component kind is non-zero (the set-binding flag). A second provider of the same non-set key
   * throws IllegalArgumentException, while set keys collect every provider.
   */
  public static void validateComponentGraph(ArrayList arrayList) {
    HashMap hashMap = new HashMap(arrayList.size());
    Iterator iterator2 = arrayList.iterator();
    while (iterator2.hasNext()) {
      Component component = (Component) iterator2.next();
      ComponentNode node = new ComponentNode(component);
      Iterator iterator3 = ((Set) component.providedTypes).iterator();
      while (iterator3.hasNext()) {
        Class type = (Class) iterator3.next();
        boolean isSetBinding = !(component.kind == 0);
        ComponentKey key = new ComponentKey(type, isSetBinding);
        if (!hashMap.containsKey(key)) {
          hashMap.put(key, new HashSet());
        }
        Set set2 = (Set) hashMap.get(key);
        if (set2.isEmpty() || isSetBinding) {
          set2.add(node);
          continue;
        }
        throw new IllegalArgumentException("Multiple components provide " + type + ".");
      }
    }
    // Links each node to every provider of each dependency whose injection is 0, looked up with
    // the set flag when the dependency kind is 2; dependencies with no provider are skipped and
    // never reported here.
    for (Set set3 : (Collection<Set>) hashMap.values()) {
      for (ComponentNode node : (Set<ComponentNode>) set3) {
        Iterator iterator4 = ((Set) node.component.dependencies).iterator();
        while (iterator4.hasNext()) {
          Dependency dependency = (Dependency) iterator4.next();
          if (dependency.injection != 0)
            continue;
          Set set = (Set) hashMap.get(new ComponentKey(dependency.type, dependency.kind == 2));
          if (set == null)
            continue;
          Iterator iterator5 = set.iterator();
          while (iterator5.hasNext()) {
            ComponentNode provider = (ComponentNode) iterator5.next();
            node.dependencies.add(provider);
            provider.dependents.add(node);
          }
        }
      }
    }
    // A component providing several types sits under several keys, so the union into a HashSet
    // keeps each node once.
    HashSet hashSet = new HashSet();
    for (Set set4 : (Collection<Set>) hashMap.values()) {
      hashSet.addAll(set4);
    }
    // The removal starts from nodes that nothing depends on.
    HashSet sv = new HashSet();
    for (ComponentNode node : (HashSet<ComponentNode>) hashSet) {
      if (node.dependents.isEmpty()) {
        sv.add(node);
      }
    }
    int processed;
    // Removes nodes one at a time and frees a provider once its last dependent is gone, counting
    // removals. In an acyclic graph every node is eventually removed and the count equals the list
    // size; with A depending on B and B on A neither starts free, the count stays 0 and the method
    // goes on to report them.
    for (processed = 0; !sv.isEmpty(); ++processed) {
      ComponentNode node = (ComponentNode) sv.iterator().next();
      sv.remove(node);
      for (ComponentNode dependency : (Set<ComponentNode>) node.dependencies) {
        dependency.dependents.remove(node);
        if (!dependency.dependents.isEmpty())
          continue;
        sv.add(dependency);
      }
    }
    if (processed == arrayList.size()) {
      return;
    }
    // Only leftover nodes with both remaining dependents and dependencies are reported, which
    // leaves out nodes that merely hang off a cycle; their components go to
    // DependencyCycleException.
    arrayList = new ArrayList();
    Iterator si = hashSet.iterator();
    while (si.hasNext()) {
      ComponentNode node = (ComponentNode) si.next();
      if (node.dependents.isEmpty())
        continue;
      if (node.dependencies.isEmpty())
        continue;
      arrayList.add(node.component);
    }
    throw new DependencyCycleException(arrayList);
  }

  /**
   * Compares types structurally, since different Type implementations can describe the same type.
   * A Class matches a GenericArrayType when their component types match, so String[].class equals
   * a generic array of String; two nulls match through the identity check, and one null against a
   * non-null gives false.
   */
  public static boolean typesEqual(Type a, Type b) {
    if (a == b) {
      return true;
    }
    if (a instanceof Class) {
      if ((b instanceof GenericArrayType)) {
        return typesEqual(((Class) a).getComponentType(), ((GenericArrayType) b).getGenericComponentType());
      }
      return a.equals(b);
    }
    if ((a instanceof ParameterizedType)) {
      if (!(b instanceof ParameterizedType)) {
        return false;
      }

      ParameterizedType typeA = (ParameterizedType) a;
      ParameterizedType typeB = (ParameterizedType) b;

      Type aOwner = typeA.getOwnerType();
      Type bOwner = typeB.getOwnerType();

      // For Moshi's ParameterizedTypeImpl the argument array is read from its field; arguments are
      // then compared with Arrays.equals, which uses equals rather than this method.
      Type[] aArgs = (typeA instanceof Util.ParameterizedTypeImpl) ?
          ((Util.ParameterizedTypeImpl) typeA).typeArguments :
          typeA.getActualTypeArguments();

      Type[] bArgs = (typeB instanceof Util.ParameterizedTypeImpl) ?
          ((Util.ParameterizedTypeImpl) typeB).typeArguments :
          typeB.getActualTypeArguments();

      return typesEqual(aOwner, bOwner) &&
          typeA.getRawType().equals(typeB.getRawType()) &&
          java.util.Arrays.equals(aArgs, bArgs);
    }
    if ((a instanceof GenericArrayType)) {
      if ((b instanceof Class)) {
        return typesEqual(((Class) b).getComponentType(), ((GenericArrayType) a).getGenericComponentType());
      }
      if (!(b instanceof GenericArrayType)) {
        return false;
      }
      GenericArrayType typeA = (GenericArrayType) a;
      GenericArrayType typeB = (GenericArrayType) b;
      return typesEqual(typeA.getGenericComponentType(), typeB.getGenericComponentType());
    }
    if ((a instanceof WildcardType)) {
      if (!(b instanceof WildcardType)) {
        return false;
      }
      WildcardType typeA = (WildcardType) a;
      WildcardType typeB = (WildcardType) b;
      return java.util.Arrays.equals(typeA.getUpperBounds(), typeB.getUpperBounds()) &&
          java.util.Arrays.equals(typeA.getLowerBounds(), typeB.getLowerBounds());
    }
    if ((a instanceof TypeVariable)) {
      if (!(b instanceof TypeVariable)) {
        return false;
      }
      TypeVariable typeA = (TypeVariable) a;
      TypeVariable typeB = (TypeVariable) b;
      // Type variables match only when declared by the same class, method or constructor and
      // sharing a name.
      return typeA.getGenericDeclaration() == typeB.getGenericDeclaration() &&
          typeA.getName().equals(typeB.getName());
    }
    return false;
  }

  /**
   * Returns the cached application, otherwise calls getApplication reflectively on the
   * ActivityThread object from ActivityLifecycleTracker and stores the result through
   * setApplication. If that still leaves no application a NullPointerException is thrown;
   * otherwise the process name is looked up only to log a success line.
   */
  public static Application getApplicationInstance() {
    Application application = SystemUtils2.application;
    if (application != null) {
      return application;
    }
    Application app = null;
    try {
      Class<?> clz = Class.forName("android.app.ActivityThread");
      Object activityThread = ActivityLifecycleTracker.getActivityThread();
      if (activityThread != null) {
        Method method = clz.getMethod("getApplication");
        Object obj = method.invoke(activityThread);
        if (obj != null) {
          app = (Application) obj;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    setApplication(app);
    if (SystemUtils2.application == null) {
      throw new NullPointerException("reflect failed.");
    } else {
      StringBuilder log = new StringBuilder();

      String procName = "";
      try {
        // The cmdline file ends with NUL characters, which trim removes because they fall below
        // the space character; an empty file makes readLine return null and ends in the catch.
        File file = new File("/proc/" + Process.myPid() + "/cmdline");
        BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
        procName = bufferedReader.readLine().trim();
        bufferedReader.close();
      } catch (Exception e) {
        e.printStackTrace();
      }

      if (TextUtils.isEmpty(procName)) {
        try {
          // Second attempt uses the running process whose pid matches this one. The nested
          // getApplicationInstance call returns the now-cached field, so it does not recurse
          // further.
          ActivityManager runningManager = (ActivityManager) getApplicationInstance().getSystemService(Context.ACTIVITY_SERVICE);
          if (runningManager != null) {
            List<ActivityManager.RunningAppProcessInfo> procInfoList = runningManager.getRunningAppProcesses();
            if (procInfoList != null && procInfoList.size() != 0) {
              int pid = Process.myPid();
              Iterator iterator = procInfoList.iterator();

              while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo pr = (ActivityManager.RunningAppProcessInfo) iterator.next();
                if (pr.pid == pid && pr.processName != null) {
                  procName = pr.processName;
                  break;
                }
              }
            }
          }
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(procName)) {
          try {
            // Last attempt reads the process name through the application's mLoadedApk and its
            // mActivityThread by reflection; failures only print a stack trace and leave the
            // logged name empty.
            Application app2 = getApplicationInstance();
            Field loadedApkFiled = app2.getClass().getField("mLoadedApk");
            loadedApkFiled.setAccessible(true);
            Object loadedApkObj = loadedApkFiled.get(app2);
            Field activityThreadFiled = loadedApkObj.getClass().getDeclaredField("mActivityThread");
            activityThreadFiled.setAccessible(true);
            Object activityThreadObj = activityThreadFiled.get(loadedApkObj);
            Method getProcNameMethod = activityThreadObj.getClass().getDeclaredMethod("getProcessName");
            procName = (String) getProcNameMethod.invoke(activityThreadObj);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }

      log.append(procName).append(" reflect app success.");
      Log.i("Utils", log.toString());
      return SystemUtils2.application;
    }
  }

  /**
   * Returns a new mutable list of four feature entries, each pairing a drawable with a string read
   * through AppContextHolder; the fourth entry takes the vip_feature_5 string.
   */
  public static final List getFeatureList() {
    FeatureInfo info = new FeatureInfo();
    info.icon = R.drawable.feature_list_icon_1;
    info.msg = AppContextHolder.getString(R.string.vip_feature_1);
    Unit unit = Unit.INSTANCE;
    FeatureInfo info1 = new FeatureInfo();
    info1.icon = R.drawable.feature_list_icon_2;
    info1.msg = AppContextHolder.getString(R.string.vip_feature_2);
    FeatureInfo info2 = new FeatureInfo();
    info2.icon = R.drawable.feature_list_icon_3;
    info2.msg = AppContextHolder.getString(R.string.vip_feature_3);
    FeatureInfo info3 = new FeatureInfo();
    info3.icon = R.drawable.feature_list_icon_4;
    info3.msg = AppContextHolder.getString(R.string.vip_feature_5);
    return CollectionsKt.mutableListOf(new FeatureInfo[]{info, info1, info2, info3});
  }

  public static DataSpec createRtpSource(int i) {
    Locale locale = Locale.US;
    return new DataSpec(Uri.parse("rtp://0.0.0.0:" + i));
  }

  /**
   * Reduces a Type to its runtime Class: wildcards use their first upper bound, type variables
   * become Object, and a generic array becomes the array class of its raw component, so
   * List<String>[] gives List[].class through a zero-length instance. Null or any other Type kind
   * throws IllegalArgumentException naming the type.
   */
  public static Class getRawClass(Type type) {
    if (type instanceof Class) {
      return (Class) type;
    }
    if (type instanceof ParameterizedType) {
      return (Class) ((ParameterizedType) type).getRawType();
    }
    if (type instanceof WildcardType) {
      return getRawClass(((WildcardType) type).getUpperBounds()[0]);
    }
    if (type instanceof GenericArrayType) {
      return Array.newInstance(getRawClass(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
    }
    if (type instanceof TypeVariable) {
      return Object.class;
    }
    throw new IllegalArgumentException("Expected a Class, ParameterizedType, or GenericArrayType, but <" + type
        + "> is of type " + (type == null ? "null" : type.getClass().getName()));
  }

  /**
   * A null app is only logged and changes nothing. The first non-null app is stored, gets the
   * lifecycle tracker registered and starts InitTask; the same app again does nothing, and a
   * different app clears the tracker's activity list and moves the callback registration to it
   * without running InitTask again.
   */
  public static void setApplication(Application app) {
    if (app == null) {
      Log.e("Utils", "app is null.");
    } else if (application == null) {
      application = app;
      ActivityLifecycleTracker tracker = ActivityLifecycleTracker.INSTANCE;
      app.registerActivityLifecycleCallbacks(tracker);
      InitTask runnable = new InitTask();
      HashMap hashMap = ThreadPools.poolsByType;
      ExecutorService executorService = null;
      // Locking the shared pool map means concurrent callers create at most one executor under
      // keys -2 and 5 and reuse it afterwards.
      synchronized (hashMap) {
        Map subPool = (Map) hashMap.get(-2);
        if (subPool == null) {
          subPool = new ConcurrentHashMap();
          executorService = ExecutorFactory.create();
          subPool.put(5, executorService);
          hashMap.put(-2, subPool);
        } else {
          executorService = (ExecutorService) subPool.get(5);
          if (executorService == null) {
            executorService = ExecutorFactory.create();
            subPool.put(5, executorService);
          }
        }
      }
      executorService.execute(runnable);
    } else if (!application.equals(app)) {
      ActivityLifecycleTracker tracker = ActivityLifecycleTracker.INSTANCE;
      tracker.activityList.clear();
      application.unregisterActivityLifecycleCallbacks(tracker);
      application = app;
      app.registerActivityLifecycleCallbacks(tracker);
    }
  }

  /**
   * -1 marks an unset value, so the format keeps its default for that key.
   */
  public static void setIntegerIfSet(MediaFormat format, String key, int value) {
    if (value != -1) {
      format.setInteger(key, value);
    }
  }

  /**
   * Adds each buffer under a key built from "csd-" and its index, in list order; every element
   * must be a byte[], and ByteBuffer.wrap shares the array rather than copying it.
   */
  public static void setCsdBuffers(MediaFormat format, List csdBuffers) {
    for (int i = 0; i < csdBuffers.size(); i++) {
      format.setByteBuffer(StringUtils.concat("csd-", i), ByteBuffer.wrap((byte[]) csdBuffers.get(i)));
    }
  }
}
