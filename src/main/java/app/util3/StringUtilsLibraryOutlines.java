/*
 * Static helpers that gather device and network details, pack and encrypt them, keep byte records
 * in an on-disk cache and post them to a server, send small JSON statistics, and read image
 * headers through Glide's parsers. buildDeviceInfo fills a DeviceInfo, keeping many lookups in
 * static fields of DeviceInfoProvider and RomDetector so later calls skip them; encryptDeviceInfo
 * serialises it with writeString, compresses and encrypts it, and getDeviceId chains the two.
 * writeCacheEntry and writeCacheFile encode a record and store it under a key, and
 * uploadCacheFiles and downloadCacheFiles read the stored entries back through readCacheFilesV2
 * and readCacheFiles, post them, then delete what was sent. Two parallel families do the same
 * steps, one over DiskCache and CacheConfig, the other over FileCache and UploadConfig.
 */
package app.util3;

import java.util.Date;
import java.text.SimpleDateFormat;
import java.text.ParseException;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.data.AdiuHelper;
import app.data.AdiuStore;
import app.data.Base64Util;
import app.data.CacheConfig;
import app.data.CacheDirs;
import app.data.Codec;
import app.data.CryptoUtil;
import app.data.DataCollector;
import app.data.DataEncoder;
import app.data.DeviceInfo;
import app.data.DeviceInfoProvider;
import app.data.DiskCache;
import app.data.ErrorCollector;
import app.data.ErrorReporter;
import app.data.NetworkInfoProvider;
import app.data.PrivacyConfig;
import app.data.RequestSender;
import app.data.RomDetector;
import app.data.StatRecord;
import app.data.StatSender;
import app.data.UploadPolicy;
import app.data.UploadRequest;
import com.amap.api.col._3l.hs;
import com.amap.api.col._3l.ka;
import com.amap.api.col._3l.kb;
import com.amap.api.col._3l.kc;
import com.amap.api.col._3l.kd;
import com.amap.api.col._3l.ke;
import com.amap.api.col.s.ce;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import org.json.JSONObject;

/**
 * Outlined helpers of libraries' own code (the map SDK's device, cache and statistics
 * internals, and its image-header parsing), moved out of StringUtils: they reach the SDK's
 * obfuscated internals, which no Java source can name, and nothing in the app calls them. Left
 * out of the build (see README).
 */
public class StringUtilsLibraryOutlines {

   /**
    * Created by the first recordNetworkResponse call and reused by every later one;
    * recordRequestAction builds a fresh StatRecord on each call instead.
    */
   public static StatRecord statisticsLogger;


   /**
    * Fills a DeviceInfo field by field; each lookup that can throw is wrapped so a failure leaves
    * an empty or cached value instead of aborting. The oaid is added when withOaid and
    * PrivacyConfig.oaidAllowed are both set, or whenever PrivacyConfig.oaidForced is set. Screen
    * size, operator mnc, the IMEI list, meid, serial, storage, ram and arch are kept in
    * DeviceInfoProvider's static fields and the ROM in RomDetector.rom, so later calls reuse them.
    */
   public static DeviceInfo buildDeviceInfo(Context context, boolean withOaid) {
      int sdkInt = Build.VERSION.SDK_INT;
      DeviceInfo info = new DeviceInfo((byte) 0);
      info.deviceId = DeviceInfoProvider.getDeviceId(context);
      info.mac = DeviceInfoProvider.getMac(context);
      String androidId = DeviceInfoProvider.getAndroidId(context);
      // A null Android id becomes the empty string so the serialised field is written with length
      // 0.
      info.androidId = androidId == null ? "" : androidId;
      info.appName = NetworkInfoProvider.getAppName(context);
      info.model = Build.MODEL;
      info.manufacturer = Build.MANUFACTURER;
      info.device = Build.DEVICE;
      info.packageName = NetworkInfoProvider.getPackageName(context);
      info.appVersion = NetworkInfoProvider.getAppVersion(context);
      info.sdkVersion = String.valueOf(sdkInt);
      info.subscriberId = DeviceInfoProvider.getSubscriberId(context);

      // The labelled block lets each early exit keep what it has: a cached screenSize is used as
      // is, and a missing WindowManager leaves the empty string. An exception falls through to
      // reading the cached field, which may still be null.
      String resolution;
      screen: {
         try {
            String cached = DeviceInfoProvider.screenSize;
            resolution = "";
            if (cached != null && !"".equals(cached)) {
               resolution = DeviceInfoProvider.screenSize;
               break screen;
            }
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            if (windowManager == null) {
               break screen;
            }
            windowManager.getDefaultDisplay().getMetrics(metrics);
            int widthPixels = metrics.widthPixels;
            int heightPixels = metrics.heightPixels;
            StringBuilder builder;
            // Smaller dimension first, so a 1080 by 2340 display gives "1080*2340" in either
            // orientation, and the result is cached for later calls.
            if (heightPixels > widthPixels) {
               builder = new StringBuilder();
               builder.append(widthPixels);
               builder.append("*");
               builder.append(heightPixels);
            } else {
               builder = new StringBuilder();
               builder.append(heightPixels);
               builder.append("*");
               builder.append(widthPixels);
            }
            DeviceInfoProvider.screenSize = builder.toString();
         } catch (Throwable e) {
         }
         resolution = DeviceInfoProvider.screenSize;
      }
      info.resolution = resolution;
      info.dpi = "" + DeviceInfoProvider.getDpi(context);

      StringBuilder typeBuilder = new StringBuilder();
      // Stays -1 when the lookup throws, and is then written as the decimal text "-1".
      int networkType = -1;
      try {
         networkType = DeviceInfoProvider.getNetworkType(context);
      } catch (Throwable e) {
      }
      info.networkType = typeBuilder.append(networkType).toString();

      String networkTypeName = "";
      try {
         networkTypeName = DeviceInfoProvider.getNetworkTypeName(context);
      } catch (Throwable e) {
      }
      info.networkTypeName = networkTypeName;

      // Once mncChecked is set the cached operatorMnc is reused with no new lookup. Otherwise the
      // operator string is read: under 3 characters marks the check done without changing the
      // cache, and a longer one keeps everything after its first three characters, so "12345"
      // gives "45". A missing TelephonyManager leaves mncChecked unset, so the lookup is tried
      // again next call.
      String mnc;
      operator: {
         if (DeviceInfoProvider.mncChecked) {
            mnc = DeviceInfoProvider.operatorMnc;
         } else {
            try {
               DeviceInfoProvider.init(context);
               TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
               if (telephonyManager == null) {
                  mnc = DeviceInfoProvider.operatorMnc;
                  break operator;
               }
               String networkOperator = telephonyManager.getNetworkOperator();
               if (TextUtils.isEmpty(networkOperator) || networkOperator.length() < 3) {
                  DeviceInfoProvider.mncChecked = true;
                  mnc = DeviceInfoProvider.operatorMnc;
                  break operator;
               }
               DeviceInfoProvider.operatorMnc = networkOperator.substring(3);
               DeviceInfoProvider.mncChecked = true;
            } catch (Throwable e) {
            }
            mnc = DeviceInfoProvider.operatorMnc;
         }
      }
      info.mnc = mnc;
      // These four fields are always written as empty strings by this method.
      info.bssid = "";
      info.ssid = "";
      String[] cell = {"", ""};
      info.lac = cell[0];
      info.cid = cell[1];
      String adiuValue = null;
      String simSerial = DeviceInfoProvider.getSimSerial(context);
      if (!TextUtils.isEmpty(simSerial)) {
         info.simSerial = simSerial;
      } else {
         info.simSerial = "";
      }
      // extras grows into "|"-separated key=value pairs starting with the aid; later steps append
      // to it in a fixed order, ending with serial, storage, ram and arch.
      info.extras = "aid=" + DeviceInfoProvider.getAid(context);
      if (withOaid && PrivacyConfig.oaidAllowed || PrivacyConfig.oaidForced) {
         String oaid = DeviceInfoProvider.getOaid(context);
         if (!TextUtils.isEmpty(oaid)) {
            info.extras = info.extras + "|oaid=" + oaid;
         }
      }

      // Read only below API 29. A non-empty cached list, or a check already marked done, is reused
      // without touching the TelephonyManager.
      String imeiList = "";
      if (sdkInt < 29) {
         try {
            if (!TextUtils.isEmpty(DeviceInfoProvider.imeis)) {
               imeiList = DeviceInfoProvider.imeis;
            } else if (DeviceInfoProvider.imeisChecked) {
               imeiList = DeviceInfoProvider.imeis;
            } else {
               TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
               // slotCount -1 means not yet known; it is read by calling, through reflection, the
               // method CryptoUtil.findMethod resolves from the encoded name, and becomes 0 when
               // that method is missing or its call throws.
               slots: {
                  if (DeviceInfoProvider.slotCount == -1) {
                     Method countMethod = CryptoUtil.findMethod(TelephonyManager.class, "UZ2V0UGhvbmVDb3VudA=");
                     if (countMethod != null) {
                        try {
                           DeviceInfoProvider.slotCount = (Integer) countMethod.invoke(telephonyManager);
                           break slots;
                        } catch (Throwable e) {
                        }
                     }
                     DeviceInfoProvider.slotCount = 0;
                  }
               }
               // Each slot's value is appended with a trailing comma and the last comma is cut
               // off, so two slots give "a,b". A throw part way keeps the slots read before it. An
               // empty result sets slotCount to 0 and marks the check done, so it is not retried.
               Method imeiMethod = CryptoUtil.findMethod(TelephonyManager.class, "MZ2V0SW1laQ=", int.class);
               if (imeiMethod == null) {
                  DeviceInfoProvider.slotCount = 0;
                  DeviceInfoProvider.imeisChecked = true;
               } else {
                  StringBuilder builder = new StringBuilder();
                  int slot = 0;
                  try {
                     for (; slot < DeviceInfoProvider.slotCount; slot++) {
                        builder.append((String) imeiMethod.invoke(telephonyManager, Integer.valueOf(slot)));
                        builder.append(",");
                     }
                  } catch (Throwable e) {
                  }
                  String joined = builder.toString();
                  if (joined.length() == 0) {
                     DeviceInfoProvider.slotCount = 0;
                     DeviceInfoProvider.imeisChecked = true;
                  } else {
                     String value = DeviceInfoProvider.imeis = joined.substring(0, joined.length() - 1);
                     DeviceInfoProvider.imeisChecked = true;
                     imeiList = value;
                  }
               }
            }
         } catch (Throwable e) {
         }
      }
      if (!TextUtils.isEmpty(imeiList)) {
         info.extras = info.extras + "|multiImeis=" + imeiList;
      }

      // Below API 29 only. A non-empty cached meid is reused; without the permission that
      // checkAccess tests, the cached field is returned; a missing TelephonyManager leaves the
      // empty string. A lookup is made only on API 26 and later, where a null answer is stored as
      // "" and meidChecked is set so later calls skip the reflective call.
      String meid = "";
      readMeid: {
         if (sdkInt < 29) {
            try {
               String cached = DeviceInfoProvider.meid;
               if (cached != null && !"".equals(cached)) {
                  meid = DeviceInfoProvider.meid;
                  break readMeid;
               }
               if (!DeviceInfoProvider.checkAccess(context, CryptoUtil.decodeString("WYW5kcm9pZC5wZXJtaXNzaW9uLlJFQURfUEhPTkVfU1RBVEU="))) {
                  meid = DeviceInfoProvider.meid;
                  break readMeid;
               }
               TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
               if (telephonyManager == null) {
                  break readMeid;
               }
               if (DeviceInfoProvider.meidChecked) {
                  meid = DeviceInfoProvider.meid;
                  break readMeid;
               }
               if (sdkInt >= 26) {
                  Method meidMethod = CryptoUtil.findMethod(telephonyManager.getClass(), "QZ2V0TWVpZA==");
                  if (meidMethod != null) {
                     DeviceInfoProvider.meid = (String) meidMethod.invoke(telephonyManager);
                  }
                  if (DeviceInfoProvider.meid == null) {
                     DeviceInfoProvider.meid = "";
                  }
                  DeviceInfoProvider.meidChecked = true;
               }
            } catch (Throwable e) {
            }
            meid = DeviceInfoProvider.meid;
         }
      }
      // The meid key is appended only when a value was found, as is the multiImeis key above.
      if (!TextUtils.isEmpty(meid)) {
         info.extras = info.extras + "|meid=" + meid;
      }

      // Unlike the meid and IMEI keys, "|serial=" is always appended, followed by an empty value
      // when no serial was read.
      StringBuilder serialBuilder = new StringBuilder().append(info.extras).append("|serial=");
      String serial = "";
      readSerial: {
         if (sdkInt < 29) {
            if (!TextUtils.isEmpty(DeviceInfoProvider.serial)) {
               serial = DeviceInfoProvider.serial;
            } else if (DeviceInfoProvider.serialChecked) {
               serial = DeviceInfoProvider.serial;
            } else if (DeviceInfoProvider.checkAccess(context, CryptoUtil.decodeString("WYW5kcm9pZC5wZXJtaXNzaW9uLlJFQURfUEhPTkVfU1RBVEU="))) {
               // On API 26 and later the value comes from a reflective static call on Build and is
               // used for this call; below 26 Build.SERIAL is stored in DeviceInfoProvider.serial.
               // Both mark serialChecked. After a throw, the stored field is used, and null leaves
               // serial empty.
               String value;
               lookup: {
                  try {
                     if (sdkInt >= 26) {
                        value = (String) CryptoUtil.findMethod(Build.class, "MZ2V0U2VyaWFs").invoke(Build.class);
                        DeviceInfoProvider.serialChecked = true;
                        break lookup;
                     }
                     DeviceInfoProvider.serial = Build.SERIAL;
                     DeviceInfoProvider.serialChecked = true;
                  } catch (Throwable e) {
                  }
                  value = DeviceInfoProvider.serial;
                  if (value == null) {
                     break readSerial;
                  }
               }
               serial = value;
            }
         }
      }
      info.extras = serialBuilder.append(serial).toString();

      String adiuExtras = "";
      try {
         if (TextUtils.isEmpty("")) {
            DeviceInfoProvider.AdiuCallback callback = DeviceInfoProvider.adiuCallback;
            if (callback != null) {
               AdiuHelper helper = (AdiuHelper) callback;
               String adiu = AdiuStore.adiu;
               adiuExtras = adiuValue;
            }
         }
      } catch (Throwable e) {
         adiuValue = "";
         adiuExtras = adiuValue;
      }
      // The adiuExtras key is appended only when that value is non-empty.
      if (!TextUtils.isEmpty(adiuExtras)) {
         info.extras = info.extras + "|adiuExtras=" + adiuExtras;
      }

      // Root plus external storage in MiB, each as block count times block size divided by
      // 1048576; 8388608 blocks of 4096 bytes give 32768. A stored 0 means not yet known, so a
      // failed computation is retried on the next call.
      StringBuilder storageBuilder = new StringBuilder().append(info.extras).append("|storage=");
      long storage = DeviceInfoProvider.storageSize;
      if (storage == 0L) {
         try {
            StatFs rootStat = new StatFs(Environment.getRootDirectory().getAbsolutePath());
            StatFs externalStat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            DeviceInfoProvider.storageSize = rootStat.getBlockCountLong() * rootStat.getBlockSizeLong() / 1048576L
                  + externalStat.getBlockCountLong() * externalStat.getBlockSizeLong() / 1048576L;
         } catch (Throwable e) {
         }
         storage = DeviceInfoProvider.storageSize;
      }
      StringBuilder ramBuilder = storageBuilder.append(storage).append("|ram=");
      // Total memory in MiB: totalMem is divided by 1024, cast to int, then divided by 1024 again,
      // so 4294967296 bytes give 4096. A missing ActivityManager gives 0 and nothing is cached.
      int ram = DeviceInfoProvider.ramSize;
      if (ram == 0) {
         ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
         if (activityManager == null) {
            ram = 0;
         } else {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            ram = (int) (memoryInfo.totalMem / 1024L) / 1024;
            DeviceInfoProvider.ramSize = ram;
         }
      }
      StringBuilder archBuilder = ramBuilder.append(ram).append("|arch=");
      String arch;
      // The os.arch system property is read once and kept in cpuArch.
      if (!TextUtils.isEmpty(DeviceInfoProvider.cpuArch)) {
         arch = DeviceInfoProvider.cpuArch;
      } else {
         arch = System.getProperty("os.arch");
         DeviceInfoProvider.cpuArch = arch;
      }
      info.extras = archBuilder.append(arch).toString();

      // Double-checked under the RomDetector class lock so the ROM is detected once per process.
      // Build.MANUFACTURER is tried first; when its a() is empty, each listed ce constant's a() is
      // tried in order until a detection yields a non-empty a(), and ce.Other is used when none
      // does.
      if (RomDetector.rom == null) {
         synchronized (RomDetector.class) {
            if (RomDetector.rom == null) {
               try {
                  ce rom = RomDetector.detect(Build.MANUFACTURER);
                  if ("".equals(rom.a())) {
                     Iterator<String> iterator = Arrays.asList(new String[]{ce.MIUI.a(), ce.Flyme.a(), ce.EMUI.a(),
                           ce.ColorOS.a(), ce.FuntouchOS.a(), ce.SmartisanOS.a(), ce.AmigoOS.a(), ce.Sense.a(),
                           ce.LG.a(), ce.Google.a(), ce.NubiaUI.a()}).iterator();
                     do {
                        if (!iterator.hasNext()) {
                           rom = ce.Other;
                           break;
                        }
                        rom = RomDetector.detect(iterator.next());
                     } while ("".equals(rom.a()));
                  }
                  RomDetector.rom = rom;
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }
      }
      String romName = RomDetector.rom.b();
      // romName falls back to the empty string when b() gives null or "".
      if (!TextUtils.isEmpty(romName)) {
         info.romName = romName;
      } else {
         info.romName = "";
      }
      return info;
   }


   /**
    * Static and synchronized, so it holds the class lock shared with getShortValue. Each element
    * of the four handled types becomes a CellEntry and the whole list goes to CellStore's
    * singleton in one update call; elements of other types are skipped, and null or empty input
    * leaves the store untouched.
    */
   public static synchronized void dispatchLocationItems(List<ka> cells) {
      if (cells != null && !cells.isEmpty()) {
         ArrayList<CellRecord> records = new ArrayList<>(cells.size());

         for (ka cell : cells) {
            if (cell instanceof kc) {
               kc item = (kc)cell;
               records.add(new CellEntry(item.j, item.k, item.c_4));
            } else if (cell instanceof kd) {
               kd item = (kd)cell;
               records.add(new CellEntry(item.j, item.k, item.c_4));
            } else if (cell instanceof ke) {
               ke item = (ke)cell;
               records.add(new CellEntry(item.j, item.k, item.c_4));
            } else if (cell instanceof kb) {
               kb item = (kb)cell;
               // kb supplies its fields k and l where the other three types supply j and k.
               records.add(new CellEntry(item.k, item.l, item.c_4));
            }
         }

         CellStore.getInstance().update(records);
      }
   }


   /**
    * Returns the count of bytes posted, or -1 when the policy declines, nothing was read, the
    * answer lacks "code" equal to 1, or any step throws. The cache is closed on every exit path
    * after it is opened.
    */
   public static int uploadCacheFiles(CacheConfig config) {
      DiskCache cache = null;
      try {
         if (!config.policy.shouldUpload()) {
            return -1;
         }

         config.policy.setUploading(true);
         cache = DiskCache.open(new File(config.dirPath), config.maxSize);
         ArrayList<String> keys = new ArrayList<>();
         // keys collects the cache keys whose data was read, so only those entries are removed
         // after a successful post.
         byte[] data = readCacheFilesV2(cache, config, keys);
         if (data == null || data.length == 0) {
            try {
               cache.close();
            } catch (Throwable e) {
               e.printStackTrace();
            }
            return -1;
         }

         UploadRequest request = new UploadRequest(data, config.url);
         if (RequestSender.instance == null) {
            RequestSender.instance = new RequestSender();
         }
         byte[] response = RequestSender.send(request).data;
         // The response bytes are decoded with the platform's default charset and parsed as a JSON
         // object; only "code" equal to 1 counts as success.
         JSONObject object = new JSONObject(new String(response));
         if (!object.has("code") || object.getInt("code") != 1) {
            try {
               cache.close();
            } catch (Throwable e) {
               e.printStackTrace();
            }
            return -1;
         }

         UploadPolicy policy = config.policy;
         if (policy != null) {
            // The policy is told how many bytes were sent, before any entry is removed.
            policy.onUploaded(data.length);
         }

         // With a finite limit only the entries that were read are removed and the cache closed; a
         // limit of Integer.MAX_VALUE instead closes the cache and clears its whole directory.
         if (config.policy.getLimit() < Integer.MAX_VALUE) {
            try {
               for (String key : keys) {
                  cache.remove(key);
               }
               cache.close();
            } catch (Throwable e) {
               ErrorReporter.log(e, "ofm", "dlo");
            }
         } else {
            try {
               cache.close();
               DiskCache.deleteContents(cache.directory);
            } catch (Throwable e) {
               ErrorReporter.log(e, "ofm", "dlo");
            }
         }

         return data.length;
      } catch (Throwable e) {
         // Logs through ErrorReporter, and the finally still closes the cache even if logging
         // throws.
         try {
            ErrorReporter.log(e, "leg", "uts");
         } finally {
            if (cache != null) {
               try {
                  cache.close();
               } catch (Throwable e1) {
                  e1.printStackTrace();
               }
            }
         }
         return -1;
      }
   }


   /**
    * The same steps as uploadCacheFiles over FileCache and UploadConfig: it reads entries with
    * readCacheFiles, posts a LogRequest through NetClient using the request's own isHttps flag,
    * and returns the byte count or -1.
    */
   public static int downloadCacheFiles(UploadConfig config) {
      FileCache cache = null;
      try {
         if (!config.policy.shouldUpload()) {
            return -1;
         }

         config.policy.setUploading(true);
         cache = FileCache.open(new File(config.dirPath), config.maxSize);
         ArrayList<String> keys = new ArrayList<>();
         byte[] data = readCacheFiles(cache, config, keys);
         if (data == null || data.length == 0) {
            try {
               cache.close();
            } catch (Throwable e) {
               e.printStackTrace();
            }
            return -1;
         }

         hs request = new LogRequest(data, config.url);
         NetClient.getInstance();
         byte[] response = NetClient.post(request, request.isHttps()).data;
         JSONObject object = new JSONObject(new String(response));
         if (!object.has("code") || object.getInt("code") != 1) {
            try {
               cache.close();
            } catch (Throwable e) {
               e.printStackTrace();
            }
            return -1;
         }

         UploadStrategy strategy = config.policy;
         if (strategy != null) {
            strategy.onUploaded(data.length);
         }

         // As in uploadCacheFiles, a finite limit removes only the keys read, while
         // Integer.MAX_VALUE clears the directory.
         if (config.policy.getLimit() < Integer.MAX_VALUE) {
            try {
               for (String key : keys) {
                  cache.remove(key);
               }
               cache.close();
            } catch (Throwable e) {
               ErrorHandler.log(e, "ofm", "dlo");
            }
         } else {
            try {
               cache.close();
               FileCache.deleteContents(cache.directory);
            } catch (Throwable e) {
               ErrorHandler.log(e, "ofm", "dlo");
            }
         }

         return data.length;
      } catch (Throwable e) {
         try {
            ErrorHandler.log(e, "leg", "uts");
         } finally {
            if (cache != null) {
               try {
                  cache.close();
               } catch (Throwable e1) {
                  e1.printStackTrace();
               }
            }
         }
         return -1;
      }
   }


   /**
    * Stores data under key unless a file named key + ".0" already exists in the directory, in
    * which case nothing is opened or written. The file count limit is clamped to 10..10000, so 5
    * becomes 10 and 20000 becomes 10000. Data passes the encoder chain from the far end inward:
    * the third encoder's encodeAll, then the second's encode, then the first's encode, with
    * missing links skipped.
    */
   public static void writeCacheEntry(String key, byte[] data, CacheConfig config) throws IOException, CertificateException, NoSuchAlgorithmException, IllegalBlockSizeException, BadPaddingException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
      OutputStream stream = null;
      DiskCache cache = null;
      try {
         boolean exists;
         try {
            exists = new File(config.dirPath, key + ".0").exists();
         } catch (Throwable e) {
            ErrorReporter.log(e, "leg", "fet");
            exists = false;
         }
         if (exists) {
            return;
         }

         File dir = new File(config.dirPath);
         if (!dir.exists()) {
            dir.mkdirs();
         }
         cache = DiskCache.open(dir, config.maxSize);
         int limit = config.fileLimit;
         if (limit < 10) {
            limit = 10;
         } else if (limit > 10000) {
            limit = 10000;
         }
         cache.maxFileCount = limit;
         DataEncoder encoder = config.encoder;
         DataEncoder next = encoder.next;
         if (next != null) {
            DataEncoder afterNext = next.next;
            if (afterNext != null) {
               data = afterNext.encodeAll(data);
            }
            data = next.encode(data);
         }
         byte[] encoded = encoder.encode(data);
         DiskCache.Editor editor = cache.edit(key);
         stream = editor.newOutputStream();
         stream.write(encoded);
         // An edit with errors is completed as failed and its entry removed, so a partial record
         // is not kept under the key.
         if (editor.hasErrors) {
            DiskCache.completeEdit(cache, editor, false);
            cache.remove(editor.entry.key);
         } else {
            DiskCache.completeEdit(cache, editor, true);
         }
         // Under the cache's own lock the cache is trimmed to its byte size and then to
         // maxFileCount, and the journal is flushed so it records the edit.
         synchronized (cache) {
            cache.trimToSize();
            cache.trimToFileCount();
            cache.journalWriter.flush();
         }
      } catch (Throwable e) {
         // On a failure the stream and cache are closed here, since the closing code after the try
         // is skipped, and the exception is then handed on through rethrowUnchecked.
         if (stream != null) {
            try {
               stream.close();
            } catch (Throwable e1) {
               e1.printStackTrace();
            }
         }
         if (cache != null) {
            try {
               cache.close();
            } catch (Throwable e1) {
               e1.printStackTrace();
            }
         }
         throw rethrowUnchecked(e);
      }

      // On success the stream is closed before the cache; the early return for an existing key
      // never reaches here, so both are non-null.
      try {
         stream.close();
      } catch (Throwable e) {
         e.printStackTrace();
      }
      try {
         cache.close();
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }


   /**
    * The same as writeCacheEntry over FileCache and UploadConfig, with a two-step chain: the
    * second encoder's encodeAll when it is set, then the first encoder's encode.
    */
   public static void writeCacheFile(String key, byte[] data, UploadConfig config) throws IOException, CertificateException, NoSuchAlgorithmException, IllegalBlockSizeException, BadPaddingException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
      OutputStream stream = null;
      FileCache cache = null;
      try {
         boolean exists;
         try {
            exists = new File(config.dirPath, key + ".0").exists();
         } catch (Throwable e) {
            ErrorHandler.log(e, "leg", "fet");
            exists = false;
         }
         if (exists) {
            return;
         }

         File dir = new File(config.dirPath);
         if (!dir.exists()) {
            dir.mkdirs();
         }
         cache = FileCache.open(dir, config.maxSize);
         int limit = config.fileLimit;
         if (limit < 10) {
            limit = 10;
         } else if (limit > 10000) {
            limit = 10000;
         }
         cache.maxFileCount = limit;
         Encoder encoder = config.encoder;
         Encoder next = encoder.next;
         byte[] encoded = encoder.encode(next != null ? next.encodeAll(data) : data);
         FileCache.Editor editor = cache.edit(key);
         stream = editor.newOutputStream();
         stream.write(encoded);
         if (editor.hasErrors) {
            FileCache.completeEdit(cache, editor, false);
            cache.remove(editor.entry.key);
         } else {
            FileCache.completeEdit(cache, editor, true);
         }
         synchronized (cache) {
            cache.trimToSize();
            cache.trimToFileCount();
            cache.journalWriter.flush();
         }
      } catch (Throwable e) {
         if (stream != null) {
            try {
               stream.close();
            } catch (Throwable e1) {
               e1.printStackTrace();
            }
         }
         if (cache != null) {
            try {
               cache.close();
            } catch (Throwable e1) {
               e1.printStackTrace();
            }
         }
         throw rethrowUnchecked(e);
      }

      try {
         stream.close();
      } catch (Throwable e) {
         e.printStackTrace();
      }
      try {
         cache.close();
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }


   /**
    * Writes 26 fields through writeString in a fixed order, three of them null and so empty. No
    * field names are written, so the layout is purely positional: reordering or removing a field
    * shifts every later one. The bytes are compressed and encrypted with CryptoUtil's public key;
    * any failure returns null.
    */
   public static byte[] encryptDeviceInfo(DeviceInfo info) {
      ByteArrayOutputStream stream = null;
      byte[] result;

      try {
         stream = new ByteArrayOutputStream();
         writeString(stream, info.deviceId);
         writeString(stream, info.mac);
         writeString(stream, info.androidId);
         writeString(stream, info.appName);
         writeString(stream, info.model);
         writeString(stream, info.manufacturer);
         writeString(stream, info.device);
         writeString(stream, info.packageName);
         writeString(stream, info.appVersion);
         writeString(stream, info.sdkVersion);
         writeString(stream, info.subscriberId);
         writeString(stream, info.resolution);
         writeString(stream, info.dpi);
         writeString(stream, info.networkType);
         writeString(stream, info.networkTypeName);
         writeString(stream, info.mnc);
         writeString(stream, info.bssid);
         writeString(stream, info.ssid);
         writeString(stream, info.lac);
         writeString(stream, info.cid);
         writeString(stream, null);
         writeString(stream, null);
         writeString(stream, null);
         writeString(stream, info.simSerial);
         writeString(stream, info.extras);
         writeString(stream, info.romName);
         byte[] raw = stream.toByteArray();
         String[] table = CryptoUtil.table;
         byte[] zipped;
         try {
            // A failed compression leaves an empty array, which is still encrypted below.
            zipped = CryptoUtil.gzip(raw);
         } catch (Throwable e) {
            ErrorCollector.log(e, "ut", "gZp");
            zipped = new byte[0];
         }
         PublicKey key = CryptoUtil.getPublicKey();
         // Only the first 117 bytes are RSA encrypted, the rest is appended as is
         if (zipped.length > 117) {
            byte[] head = new byte[117];
            System.arraycopy(zipped, 0, head, 0, 117);
            byte[] encryptedHead = Codec.encrypt(head, key);
            // The result is 11 bytes longer than the compressed data: 300 compressed bytes give
            // 128 encrypted bytes plus the 183 plain tail bytes, 311 in all.
            result = new byte[zipped.length + 128 - 117];
            System.arraycopy(encryptedHead, 0, result, 0, 128);
            System.arraycopy(zipped, 117, result, 128, zipped.length - 117);
         } else {
            result = Codec.encrypt(zipped, key);
         }
      } catch (Throwable e) {
         try {
            ErrorCollector.log(e, "CI", "gzx");
         } finally {
            if (stream != null) {
               try {
                  stream.close();
               } catch (Throwable e1) {
                  e1.printStackTrace();
               }
            }
         }
         return null;
      }

      try {
         stream.close();
      } catch (Throwable e) {
         e.printStackTrace();
      }
      return result;
   }


   /**
    * Builds comma-separated JSON members without enclosing braces, so the caller must wrap them;
    * values are appended without escaping. Each lookup that throws is replaced by "" or -1, and
    * the outer catch returns whatever was built so far.
    */
   public static String buildNetworkInfoJson(Context context, SdkInfo sdkInfo) {
      String mnc = "";
      StringBuilder builder = new StringBuilder();
      try {
         String sim;
         try {
            sim = PhoneInfo.getSimInfo(context);
         } catch (Throwable e) {
            e.printStackTrace();
            sim = "";
         }
         builder.append("\"sim\":\"");
         builder.append(sim);
         builder.append("\",\"sdkversion\":\"");
         builder.append(sdkInfo.getSdkVersion());
         builder.append("\",\"product\":\"");
         builder.append(sdkInfo.getProduct());
         builder.append("\",\"ed\":\"");
         builder.append(sdkInfo.getEdition());
         builder.append("\",\"nt\":\"");
         int activeType = -1;
         int networkType;
         try {
            networkType = PhoneInfo.getNetworkType(context);
         } catch (Throwable e) {
            e.printStackTrace();
            networkType = -1;
         }
         builder.append(networkType);
         builder.append("\",\"np\":\"");
         String provider;
         try {
            provider = PhoneInfo.getNetworkProvider(context);
         } catch (Throwable e) {
            e.printStackTrace();
            provider = "";
         }
         builder.append(provider);
         builder.append("\",\"mnc\":\"");
         // Below API 29 the mnc is characters 3 to 5 of the operator string, so "12345" gives
         // "45"; a shorter string or API 29 and later leave it empty. buildDeviceInfo instead
         // keeps everything after the first three characters.
         if (Build.VERSION.SDK_INT < 29) {
            try {
               String operator = PhoneInfo.getNetworkOperator(context);
               if (operator != null && operator.length() >= 5) {
                  mnc = operator.substring(3, 5);
               }
            } catch (Throwable e) {
               e.printStackTrace();
            }
         }
         builder.append(mnc);
         builder.append("\",\"ant\":\"");
         try {
            activeType = PhoneInfo.getActiveNetworkType(context);
         } catch (Throwable e) {
            e.printStackTrace();
         }
         // Stays -1 when the active network type lookup throws.
         builder.append(activeType);
         builder.append("\"");
      } catch (Throwable e) {
         e.printStackTrace();
      }
      return builder.toString();
   }


   /**
    * Reports through ErrorCollector.instance, read under the ErrorReporter class lock and cast to
    * ErrorReporter, with level 1, when one is set; the stack trace is printed either way. Every
    * step is caught, so this method never throws.
    */
   public static void logException(Throwable error, String tag, String action) {
      try {
         Set<Integer> codes = ErrorReporter.codes;
         ErrorReporter reporter;
         synchronized (ErrorReporter.class) {
            reporter = (ErrorReporter) ErrorCollector.instance;
         }

         if (reporter != null) {
            try {
               reporter.report(error, 1, tag, action);
            } catch (Throwable e) {
               e.printStackTrace();
            }
         }

         error.printStackTrace();
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }


   /**
    * Walks the directory's file names, taking each containing ".0" and using the text before its
    * first dot as the key, so "abc.0" gives "abc". Reading stops at the first entry that takes the
    * running total past the policy limit. Returns null when no bytes were read, an empty array
    * when the directory is missing or a step throws; both make the callers return -1.
    */
   public static byte[] readCacheFiles(FileCache cache, UploadConfig config, List<String> keys) {
      try {
         File dir = cache.directory;
         if (dir != null && dir.exists()) {
            String[] names = dir.list();
            int total = 0;
            for (int i = 0; i < names.length; i++) {
               String name = names[i];
               if (name.contains(".0")) {
                  String key = name.split("\\.")[0];
                  byte[] data = readCacheBytes(cache, key);
                  total += data.length;
                  keys.add(key);
                  if (total > config.policy.getLimit()) {
                     break;
                  }
                  config.collector.append(data);
               }
            }

            if (total <= 0) {
               return null;
            }

            Collector collector = config.collector;
            // The collector builds its buffer; when a next collector is set, it receives that
            // result as its buffer and finish gives the final bytes.
            byte[] result = collector.build(collector.buffer);
            Collector next = collector.next;
            if (next != null) {
               next.buffer = result;
               result = next.finish();
            }
            return result;
         }
      } catch (Throwable e) {
         ErrorHandler.log(e, "leg", "gCo");
      }

      return new byte[0];
   }


   /**
    * The same as readCacheFiles over DiskCache and CacheConfig, with DataCollector building the
    * result.
    */
   public static byte[] readCacheFilesV2(DiskCache cache, CacheConfig config, List<String> keys) {
      try {
         File dir = cache.directory;
         if (dir != null && dir.exists()) {
            String[] names = dir.list();
            int total = 0;
            for (int i = 0; i < names.length; i++) {
               String name = names[i];
               if (name.contains(".0")) {
                  String key = name.split("\\.")[0];
                  byte[] data = readCacheBytesV2(cache, key);
                  total += data.length;
                  keys.add(key);
                  if (total > config.policy.getLimit()) {
                     break;
                  }
                  config.collector.append(data);
               }
            }

            if (total <= 0) {
               return null;
            }

            DataCollector collector = config.collector;
            byte[] result = collector.build(collector.buffer);
            DataCollector next = collector.next;
            if (next != null) {
               next.buffer = result;
               result = next.finish();
            }
            return result;
         }
      } catch (Throwable e) {
         ErrorReporter.log(e, "leg", "gCo");
      }

      return new byte[0];
   }


   /**
    * Null text gives null. A failed digest continues with an empty array, and a failed hex
    * conversion leaves null.
    */
   public static String md5HexString(String value) {
      String result = null;
      if (value == null) {
         return null;
      }
      byte[] digest;
      try {
         digest = md5Bytes(value);
      } catch (Throwable e) {
         ErrorCollector.log(e, "MD5", "gmb");
         digest = new byte[0];
      }

      String[] table = CryptoUtil.table;
      try {
         result = CryptoUtil.toHex(digest);
      } catch (Throwable e) {
         ErrorCollector.log(e, "ut", "h2s");
      }

      return result;
   }


   /**
    * The algorithm name comes from CryptoUtil.decodeString; a failed digest passes null to toHex,
    * and a failed conversion returns null.
    */
   public static String md5Digest(byte[] data) {
      String algorithm = CryptoUtil.decodeString("ETUQ1");
      String result = null;
      byte[] digest;
      try {
         MessageDigest instance = MessageDigest.getInstance(algorithm);
         instance.update(data);
         digest = instance.digest();
      } catch (Throwable e) {
         ErrorCollector.log(e, "MD5", "gmb");
         digest = null;
      }

      try {
         result = CryptoUtil.toHex(digest);
      } catch (Throwable e) {
         ErrorCollector.log(e, "ut", "h2s");
      }

      return result;
   }


   /**
    * Reads the snapshot's first stream into an array sized by available(), filled by one read
    * call. A missing key or any failure gives an empty array; the stream and snapshot are closed
    * in the finally either way.
    */
   public static byte[] readCacheBytes(FileCache cache, String key) {
      byte[] data = new byte[0];
      InputStream stream = null;
      FileCache.Snapshot snapshot = null;

      try {
         snapshot = cache.get(key);
         if (snapshot != null) {
            stream = snapshot.streams[0];
            if (stream != null) {
               data = new byte[stream.available()];
               stream.read(data);
            }
         }
      } catch (Throwable e) {
         ErrorHandler.log(e, "sui", "rdS");
      } finally {
         if (stream != null) {
            try {
               stream.close();
            } catch (Throwable e) {
               e.printStackTrace();
            }
         }

         if (snapshot != null) {
            try {
               snapshot.close();
            } catch (Throwable e) {
               e.printStackTrace();
            }
         }
      }

      return data;
   }


   /**
    * The same as readCacheBytes over DiskCache, logging through ErrorReporter.
    */
   public static byte[] readCacheBytesV2(DiskCache cache, String key) {
      byte[] data = new byte[0];
      InputStream stream = null;
      DiskCache.Snapshot snapshot = null;

      try {
         snapshot = cache.get(key);
         if (snapshot != null) {
            stream = snapshot.streams[0];
            if (stream != null) {
               data = new byte[stream.available()];
               stream.read(data);
            }
         }
      } catch (Throwable e) {
         ErrorReporter.log(e, "sui", "rdS");
      } finally {
         if (stream != null) {
            try {
               stream.close();
            } catch (Throwable e) {
               e.printStackTrace();
            }
         }

         if (snapshot != null) {
            try {
               snapshot.close();
            } catch (Throwable e) {
               e.printStackTrace();
            }
         }
      }

      return data;
   }


   /**
    * Adds the response JSON to the shared statisticsLogger and sends it; a null or empty JSON
    * sends nothing, and every failure is logged through logException instead of thrown.
    */
   public static void recordNetworkResponse(Context context, String path, long responseTime, boolean success) {
      try {
         String json = buildResponseJson(path, responseTime, success);
         if (json != null && json.length() > 0) {
            if (statisticsLogger == null) {
               statisticsLogger = new StatRecord(context, "sea", "8.1.0", "O002");
            }

            statisticsLogger.add(json);
            StatSender.send(statisticsLogger, context);
         }
      } catch (Throwable e) {
         logException(e, "StatisticsUtil", "recordResponseAction");
      }

   }


   /**
    * Sends the request JSON in a StatRecord built for this call alone, so nothing carries over
    * between calls.
    */
   public static void recordRequestAction(Context context, String url, boolean fromCache) {
      try {
         String json = buildRequestJson(url, fromCache);
         if (json != null && json.length() > 0) {
            StatRecord record = new StatRecord(context, "sea", "8.1.0", "O006");
            record.add(json);
            StatSender.send(record, context);
         }
      } catch (Throwable e) {
         logException(e, "StatisticsUtil", "recordResponseAction");
      }
   }


   /**
    * Each field is a length byte and the bytes from CryptoUtil.toBytes, written by
    * CryptoUtil.writeField; null or empty writes length 0 and no bytes. The length is cast to a
    * signed byte, so 200 becomes -56 (200 unsigned), and any value over 255 bytes gets -1.
    */
   public static void writeString(ByteArrayOutputStream stream, String value) {
      if (!TextUtils.isEmpty(value)) {
         byte length;
         if (value.getBytes().length > 255) {
            length = -1;
         } else {
            length = (byte)value.getBytes().length;
         }

         CryptoUtil.writeField(stream, length, CryptoUtil.toBytes(value));
      } else {
         CryptoUtil.writeField(stream, (byte)0, new byte[0]);
      }
   }


   /**
    * A timestamp ending in 123 becomes one ending in 113 when connected and 103 when not. If the
    * connectivity check throws, the plain millisecond value is returned unchanged.
    */
   public static String getTimestamp() {
      String timestamp = null;
      try {
         timestamp = String.valueOf(System.currentTimeMillis());
         String flag;
         if (!NetworkInfoProvider.isConnected()) {
            flag = "0";
         } else {
            flag = "1";
         }

         int length = timestamp.length();
         // The second-to-last digit carries the flag
         timestamp = timestamp.substring(0, length - 2) + flag + timestamp.substring(length - 1);
      } catch (Throwable e) {
         ErrorCollector.log(e, "CI", "TS");
      }

      return timestamp;
   }


   /**
    * Passes withOaid false, though PrivacyConfig.oaidForced still adds the oaid; any failure gives
    * null.
    */
   public static String getDeviceId(Context context) {
      String result;
      try {
         result = Codec.encode(encryptDeviceInfo(buildDeviceInfo(context, false)));
      } catch (Throwable e) {
         ErrorCollector.log(e, "CI", "gCXi");
         result = null;
      }

      return result;
   }


   /**
    * Only three failures are translated, into messages saying the algorithm is missing, the key is
    * invalid, or the key data is empty; any other exception from the decoding propagates as it is.
    */
   public static PublicKey getPublicKey(String key) throws Exception {
      try {
         byte[] keyBytes = Base64Util.decode(key);
         return KeyFactory.getInstance(CryptoUtil.decodeString("EUlNB")).generatePublic(new X509EncodedKeySpec(keyBytes));
      } catch (NoSuchAlgorithmException e) {
         throw new Exception("无此算法");
      } catch (InvalidKeySpecException e) {
         throw new Exception("公钥非法");
      } catch (NullPointerException e) {
         throw new Exception("公钥数据为空");
      }
   }


   /**
    * The reference argument is not read; a new UploadConfig is returned through a temporary
    * WeakReference.
    */
   public static UploadConfig newCacheConfig(WeakReference<UploadConfig> reference) {
      return (UploadConfig)(new WeakReference<>(new UploadConfig())).get();
   }


   /**
    * The same as newCacheConfig, for CacheConfig.
    */
   public static CacheConfig newCacheConfigV2(WeakReference<CacheConfig> reference) {
      return (CacheConfig)(new WeakReference<>(new CacheConfig())).get();
   }


   /**
    * Null text gives null; otherwise the digest, with the algorithm from CryptoUtil.decodeString,
    * of the bytes from CryptoUtil.toBytes.
    */
   public static byte[] md5Bytes(String value) throws NoSuchAlgorithmException, UnsupportedEncodingException {
      byte[] digest;
      if (value == null) {
         digest = null;
      } else {
         MessageDigest instance = MessageDigest.getInstance(CryptoUtil.decodeString("ETUQ1"));
         instance.update(CryptoUtil.toBytes(value));
         digest = instance.digest();
      }

      return digest;
   }


   /**
    * Hashes "apiKey:trimmed:extra", where trimmed drops the last three characters of timestamp, so
    * "1234567" gives "1234". A null or too short timestamp throws inside the try, and the result
    * is null.
    */
   public static String buildCacheKey(Context context, String timestamp, String extra) {
      String key;
      try {
         key = md5HexString(NetworkInfoProvider.getApiKey(context) + ":" + timestamp.substring(0, timestamp.length() - 3) + ":" + extra);
      } catch (Throwable e) {
         ErrorCollector.log(e, "CI", "Sco");
         key = null;
      }

      return key;
   }


   /**
    * The same as getPublicKey, decoding with Base64Codec and resolving the algorithm name with
    * StringDecoder.
    */
   public static PublicKey getPublicKeyFromString(String key) throws Exception {
      try {
         byte[] keyBytes = Base64Codec.decode(key);
         return KeyFactory.getInstance(StringDecoder.decode("EUlNB")).generatePublic(new X509EncodedKeySpec(keyBytes));
      } catch (NoSuchAlgorithmException e) {
         throw new Exception("无此算法");
      } catch (InvalidKeySpecException e) {
         throw new Exception("公钥非法");
      } catch (NullPointerException e) {
         throw new Exception("公钥数据为空");
      }
   }


   /**
    * Only stores the four values; the directory path comes from PathUtil for the given name and
    * nothing is created on disk.
    */
   public static void setCacheParams(Context context, UploadConfig config, String name, int fileLimit, int maxSize, String url) {
      config.dirPath = PathUtil.getPath(context, name);
      config.fileLimit = fileLimit;
      config.maxSize = maxSize;
      config.url = url;
   }


   /**
    * The same as setCacheParams for a CacheConfig, taking the path from CacheDirs.
    */
   public static void setCacheParamsV2(Context context, CacheConfig config, String name, int fileLimit, int maxSize, String url) {
      config.dirPath = CacheDirs.getPath(context, name);
      config.fileLimit = fileLimit;
      config.maxSize = maxSize;
      config.url = url;
   }


   /**
    * A null stream gives -1. A stream without mark support is wrapped in a
    * RecyclableBufferedInputStream from the array pool so the parsers can rewind it, and
    * mark(5242880) lets up to 5 MiB be read before a reset.
    */
   public static int getImageOrientation(@NonNull List<ImageHeaderParser> parsers, @Nullable InputStream stream, @NonNull ArrayPool arrayPool) throws IOException {
      if (stream == null) {
         return -1;
      }

      if (!stream.markSupported()) {
         stream = new RecyclableBufferedInputStream(stream, arrayPool);
      }

      stream.mark(5242880);
      return getOrientationFromParsers(parsers, new c.e.a.k.e_2(stream, arrayPool));
   }


   /**
    * Parsers are asked in list order and the first answer other than -1 wins, so the list order is
    * the priority; -1 when none knows.
    */
   public static int getOrientationFromParsers(@NonNull List<ImageHeaderParser> parsers, c.e.a.k.g_2 reader) throws IOException {
      int size = parsers.size();
      for (int i = 0; i < size; ++i) {
         int orientation = reader.a(parsers.get(i));
         if (orientation != -1) {
            return orientation;
         }
      }

      return -1;
   }

   @NonNull
   public static ImageHeaderParser.ImageType getImageType(@NonNull List<ImageHeaderParser> parsers, @Nullable InputStream stream, @NonNull ArrayPool arrayPool) throws IOException {
      if (stream == null) {
         return ImageHeaderParser.ImageType.UNKNOWN;
      } else {
         if (!stream.markSupported()) {
            stream = new RecyclableBufferedInputStream(stream, arrayPool);
         }

         stream.mark(5242880);
         return getImageTypeFromParsers(parsers, new c.e.a.k.b_2(stream));
      }
   }

   @NonNull
   public static ImageHeaderParser.ImageType getImageTypeFromParsers(@NonNull List<ImageHeaderParser> parsers, c.e.a.k.h_2 reader) throws IOException {
      int size = parsers.size();

      for(int i = 0; i < size; ++i) {
         ImageHeaderParser.ImageType type = reader.a(parsers.get(i));
         if (type != ImageHeaderParser.ImageType.UNKNOWN) {
            return type;
         }
      }

      return ImageHeaderParser.ImageType.UNKNOWN;
   }




   /**
    * Synchronized on the class, like dispatchLocationItems, so a lookup never runs during an
    * update made through it.
    */
   public static synchronized short getShortValue(long value) {
      return CellStore.lookup(CellStore.getInstance().cells, value);
   }


   /**
    * Parameter types are the arguments' runtime classes, with Integer, Boolean and Double mapped
    * to int, boolean and double; a method declared (int) is found for an Integer argument, one
    * declared (Integer) is not, and other wrappers such as Long stay boxed. getDeclaredMethod
    * searches clazz alone, not its superclasses. A failed lookup propagates, while a failed call
    * returns null, logging the cause when the method itself threw.
    */
   public static Object invokeMethod(Object target, Class<?> clazz, String name, Object... args) throws Exception {
      Class[] parameterTypes = new Class[args.length];
      int length = args.length;

      for(int i = 0; i < length; ++i) {
         parameterTypes[i] = args[i].getClass();
         if (parameterTypes[i] == Integer.class) {
            parameterTypes[i] = Integer.TYPE;
         }

         if (parameterTypes[i] == Boolean.class) {
            parameterTypes[i] = Boolean.TYPE;
         }

         if (parameterTypes[i] == Double.class) {
            parameterTypes[i] = Double.TYPE;
         }
      }

      Method method = clazz.getDeclaredMethod(name, parameterTypes);
      if (!method.isAccessible()) {
         method.setAccessible(true);
      }

      Object result = null;
      try {
         result = method.invoke(target, args);
      } catch (Throwable e) {
         try {
            if (e instanceof InvocationTargetException) {
               ErrorLog.log(((InvocationTargetException)e).getTargetException(), "Reflect", "invokeMethod ".concat(String.valueOf(name)));
            }
         } catch (Throwable e1) {
         }
      }

      return result;
   }

   /**
    * Blank or null text gives null. "0930" parses to 09:30, a Date whose date fields keep the
    * formatter's defaults; a parse failure is logged and gives null.
    */
   public static Date parseHourMinuteDate(String value) {
      Date date;
      if (value == null || value.trim().equals("")) {
         date = null;
      } else {
         SimpleDateFormat format = new SimpleDateFormat("HHmm");
         date = null;

         try {
            date = format.parse(value);
         } catch (ParseException e) {
            logException(e, "CoreUtil", "parseString2Time");
         }
      }

      return date;
   }


   /**
    * The same as parseHourMinuteDate with the pattern "HH:mm", so "09:30" gives 09:30.
    */
   public static Date parseTimeOfDay(String value) {
      Date date;
      if (value == null || value.trim().equals("")) {
         date = null;
      } else {
         SimpleDateFormat format = new SimpleDateFormat("HH:mm");
         date = null;

         try {
            date = format.parse(value);
         } catch (ParseException e) {
            logException(e, "CoreUtil", "parseTime");
         }
      }

      return date;
   }


   /**
    * Path "/a", 120 and true give {"RequestPath":"/a","ResponseTime":120,"Success":true}; the path
    * is written without escaping.
    */
   public static String buildResponseJson(String path, long responseTime, boolean success) {
      String json;
      try {
         StringBuilder builder = new StringBuilder();
         builder = builder.append("{\"RequestPath\":\"");
         builder = builder.append(path);
         builder = builder.append("\",");
         builder.append("\"ResponseTime\":");
         builder = builder.append(responseTime);
         builder = builder.append(",");
         builder = builder.append("\"Success\":");
         builder = builder.append(success);
         json = builder.append("}").toString();
      } catch (Throwable e) {
         logException(e, "StatisticsUtil", "generateNetWorkResponseStatisticsEntity");
         json = null;
      }

      return json;
   }


   /**
    * Splits at the first "?": "/a?x=1" gives path "/a" and parameters "x=1". A "?" at index 0 is
    * not split, and a trailing "?" leaves empty parameters. A null url throws inside the try and
    * gives null.
    */
   public static String buildRequestJson(String url, boolean fromCache) {
      String json;
      try {
         String params = "";
         int index = url.indexOf("?");
         int length = url.length();
         String path = url;
         if (index > 0) {
            path = url.substring(0, index);
            ++index;
            if (index < length) {
               params = url.substring(index);
            }
         }

         StringBuilder builder = new StringBuilder();
         builder = builder.append("{\"RequestPath\":\"");
         builder = builder.append(path);
         builder = builder.append("\",");
         builder = builder.append("\"RequestParm\":\"" + params);
         builder = builder.append("\",");
         builder = builder.append("\"IsCacheRequest\":");
         builder = builder.append(fromCache);
         json = builder.append("}").toString();
      } catch (Throwable e) {
         logException(e, "StatisticsUtil", "generateNetWorkResponseStatisticsEntity");
         json = null;
      }

      return json;
   }

   /**
    * Uses the target's runtime class, so only methods declared on that class itself are found; any
    * failure, a null target included, gives null.
    */
   public static Object invokeMethodSafe(Object target, String name, Object... args) {
      Object result = null;

      try {
         result = invokeMethod(target, target.getClass(), name, args);
      } catch (Throwable e) {
      }

      return result;
   }

   /**
    * Unboxes the result, so a failed or null-returning call throws NullPointerException, and a
    * non-Integer result throws ClassCastException.
    */
   public static int invokeIntMethod(Object target, String name, Object... args) throws Exception {
      return ((Integer)invokeMethodSafe(target, name, args)).intValue();
   }
}
