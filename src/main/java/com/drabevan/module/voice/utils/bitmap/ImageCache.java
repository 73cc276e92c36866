package com.drabevan.module.voice.utils.bitmap;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.StatFs;
import android.util.LruCache;

import com.drabevan.external.utils.log.Logs;

import java.io.File;
import java.lang.ref.SoftReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Memory cache of BitmapDrawables keyed by string, plus a set of soft-referenced bitmaps evicted
 * from it that later decodes can reuse through inBitmap.
 */
public class ImageCache {

    // Default memory cache size in kilobytes
    public static final int DEFAULT_MEM_CACHE_SIZE = 1024 * 5; // 5MB

    // Default compression quality
    public static final int DEFAULT_COMPRESS_QUALITY = 70;

    // Default cache toggles
    public static final boolean DEFAULT_MEM_CACHE_ENABLED = true;
    public static final boolean DEFAULT_DISK_CACHE_ENABLED = true;
    public static final boolean DEFAULT_INIT_DISK_CACHE_ON_CREATE = false;

    public static final String LOG_TAG = "ImageCache";
    /**
     * This stays null unless the memory cache is enabled and isHoneycombOrLater() holds, so
     * readers check for null. The synchronized wrapper does not cover iteration, which must still
     * lock the set.
     */
    public Set<SoftReference<Bitmap>> reusableBitmaps;
    public LruCache<String, BitmapDrawable> memoryCache;
    /**
     * Created lazily without synchronization.
     */
    public static ImageCache instance;
    public CacheParams cacheParams;
    public static final int DISK_CACHE_INDEX = 0;


    public static class CacheParams {
        public int memCacheSize = DEFAULT_MEM_CACHE_SIZE;

        public boolean memoryCacheEnabled = DEFAULT_MEM_CACHE_ENABLED;


        /**
         * Sets the memory cache size based on a percentage of the max available
         * VM memory. Eg. setting percent to 0.2 would set the memory cache to
         * one fifth of the available memory. Throws {@link IllegalArgumentException}
         * if percent is < 0.01 or > .8.
         * memCacheSize is stored in kilobytes instead of bytes as this will
         * eventually be passed to construct a LruCache which takes an int in its
         * constructor.
         *
         * @param percent Percent of available app memory to use to size memory
         *                cache
         */
        public void setMemCacheSizePercent(float percent) {
            if (percent < 0.01f || percent > 0.8f) {
                throw new IllegalArgumentException("setMemCacheSizePercent - percent must be "
                        + "between 0.01 and 0.8 (inclusive)");
            }
            // The result is in kilobytes. Example: percent 0.2 with maxMemory 268435456 bytes
            // gives round(0.2 * 268435456 / 1024) = 52429 KB.
            memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
        }
    }


    public ImageCache(CacheParams cacheParams) {
        init(cacheParams);
    }




    /**
     * Return the shared {@link ImageCache} instance, creating it on first use.
     *
     * @param cacheParams The cache parameters to use if the ImageCache needs
     *                    instantiation.
     * @return The existing ImageCache object or a new one if one did not
     * exist
     */
    public static ImageCache getInstance(CacheParams cacheParams) {

        // Only the first caller's cacheParams take effect; later calls return the existing
        // instance unchanged.
        if (instance == null)
            instance = new ImageCache(cacheParams);

        return instance;
    }

    /**
     * Initialize the cache, providing all parameters.
     *
     * @param cacheParams The cache parameters to initialize the cache
     */
    public final void init(CacheParams cacheParams) {
        this.cacheParams = cacheParams;


        // With the memory cache disabled, memoryCache and reusableBitmaps stay null, and add, get
        // and clear do nothing.
        if (cacheParams.memoryCacheEnabled) {
            Logs.d(new Object[]{LOG_TAG, "Memory cache created (size = " + this.cacheParams.memCacheSize + ")"});
            if (ClockAlignmentStrategy.isHoneycombOrLater()) {
                reusableBitmaps = Collections.synchronizedSet(new HashSet<SoftReference<Bitmap>>());
            }
            // LruCache capacity is counted in the units sizeOf returns, here kilobytes.
            memoryCache = new LruCache<String, BitmapDrawable>(this.cacheParams.memCacheSize) {

                /**
                 * Notify the removed entry that it is no longer being cached
                 */
                @Override
                public void entryRemoved(boolean evicted, String key, BitmapDrawable oldValue, BitmapDrawable newValue) {
                    // The removed entry is a recycling drawable, so notify it
                    // that it has been removed from the memory cache
                    if (CountingBitmapDrawable.class.isInstance(oldValue)) {
                        ((CountingBitmapDrawable) oldValue).setInUse(false);
                    } else {
                        // The removed entry is a standard BitmapDrawable

                        if (ClockAlignmentStrategy.isHoneycombOrLater()) {
                            // We're running on Honeycomb or later, so add the bitmap
                            // to a SoftReference set for possible use with inBitmap later
                            reusableBitmaps.add(new SoftReference<Bitmap>(oldValue.getBitmap()));
                        }
                    }
                }

                /**
                 * Measure item size in kilobytes rather than units which is more
                 * practical for a bitmap cache
                 */
                @Override
                public int sizeOf(String key, BitmapDrawable value) {
                    // Integer division truncates, so a 1500-byte bitmap counts as 1 KB.
                    final int bitmapSize = getBitmapSize(value) / 1024;
                    // A bitmap under 1 KB would otherwise weigh 0 and never count against the
                    // limit, so it is charged as 1 KB.
                    return bitmapSize == 0 ? 1 : bitmapSize;
                }
            };
        }

    }


    /**
     * Adds a drawable to the memory cache, marking counting drawables as in use.
     */
    public void addBitmapToMemoryCache(String data, BitmapDrawable value) {
            // Add to memory cache
            if (data != null && value != null) {
                if (memoryCache != null) {
                    // Marking the drawable in use before put balances the setInUse(false) that
                    // entryRemoved makes when it leaves the cache.
                    if(CountingBitmapDrawable.class.isInstance(value))
                        ((CountingBitmapDrawable) value).setInUse(true);
                    memoryCache.put(data, value);
                }
            }
    }


    /**
     * Clears the memory cache.
     */
    public void clearMemoryCache() {
        if (memoryCache != null) {
            // evictAll calls entryRemoved for every entry, so counting drawables are released and
            // plain bitmaps move to the reusable set.
            memoryCache.evictAll();
            Logs.d(new Object[]{LOG_TAG, "Memory cache cleared"});
        }
    }


    public BitmapDrawable getBitmapFromMemCache(String data) {
        BitmapDrawable memBitmap = null;

        if (memoryCache != null) {
            memBitmap = memoryCache.get(data);
        }

        return memBitmap;
    }



    /**
     * @param options - BitmapFactory.Options with out* options populated
     * @return Bitmap that can be used for inBitmap
     */
    public Bitmap getBitmapFromReusableSet(BitmapFactory.Options options) {
        Bitmap bitmap = null;

        // The isEmpty check outside the lock is only a shortcut; the set is walked again under the
        // lock.
        if (reusableBitmaps != null && !reusableBitmaps.isEmpty()) {
            // The set's own lock must be held while iterating, or an add from entryRemoved on
            // another thread could throw ConcurrentModificationException.
            synchronized (reusableBitmaps) {
                final Iterator<SoftReference<Bitmap>> iterator = reusableBitmaps.iterator();
                Bitmap item;

                while (iterator.hasNext()) {
                    item = iterator.next().get();

                    // An immutable bitmap cannot serve as inBitmap, so it is dropped along with
                    // cleared references.
                    if (null != item && item.isMutable()) {
                        // Check to see it the item can be used for inBitmap
                        if (canUseForInBitmap(item, options)) {
                            bitmap = item;

                            // Remove from reusable set so it can't be used again
                            iterator.remove();
                            // The bitmap is removed before it is returned, so two decodes never
                            // receive the same one.
                            break;
                        }
                    } else {
                        // Remove from the set if the reference has been cleared.
                        iterator.remove();
                    }
                }
            }
        }

        return bitmap;
    }
    /**
     * @param candidate - Bitmap to check
     * @param targetOptions - Options that have the out* value populated
     * @return true if <code>candidate</code> can be used for inBitmap re-use with
     *      <code>targetOptions</code>
     */
    @TargetApi(19)
    public static boolean canUseForInBitmap(Bitmap candidate, BitmapFactory.Options targetOptions) {

        if (!ClockAlignmentStrategy.isKitKatOrLater()) {
            // On earlier versions, the dimensions must match exactly and the inSampleSize must be 1
            return (candidate.getWidth() == targetOptions.outWidth && candidate.getHeight() == targetOptions.outHeight
                    && targetOptions.inSampleSize == 1);
        }

        // From Android 4.4 (KitKat) onward we can re-use if the byte size of the new bitmap
        // is smaller than the re-usable bitmap candidate allocation byte count.
        int width = targetOptions.outWidth / targetOptions.inSampleSize;
        // inSampleSize must be at least 1 here; zero would throw ArithmeticException.
        int height = targetOptions.outHeight / targetOptions.inSampleSize;
        // Bytes per pixel come from the candidate's config. Example: outWidth 1000, outHeight 800,
        // inSampleSize 2 and an ARGB_8888 candidate give 500 * 400 * 4 = 800000 bytes.
        int byteCount = width * height * getBytesPerPixel(candidate.getConfig());
        return byteCount <= candidate.getAllocationByteCount();
    }

    /**
     * Return the byte usage per pixel of a bitmap based on its configuration.
     * @param config The bitmap configuration.
     * @return The byte usage per pixel.
     */
    public static int getBytesPerPixel(Bitmap.Config config) {
        if (config == Bitmap.Config.ARGB_8888) {
            return 4;
        } else if (config == Bitmap.Config.RGB_565) {
            return 2;
        } else if (config == Bitmap.Config.ARGB_4444) {
            return 2;
        } else if (config == Bitmap.Config.ALPHA_8) {
            return 1;
        }
        // Configs not listed above count as 1 byte per pixel.
        return 1;
    }

    /**
     * Get the size in bytes of a bitmap in a BitmapDrawable. Note that from Android 4.4 (KitKat)
     * onward this returns the allocated memory size of the bitmap which can be larger than the
     * actual bitmap data byte count (in the case it was re-used).
     *
     * @param value the drawable to measure
     * @return size in bytes
     */
    @TargetApi(19)
    public static int getBitmapSize(BitmapDrawable value) {
        Bitmap bitmap = value.getBitmap();

        // From KitKat onward use getAllocationByteCount() as allocated bytes can potentially be
        // larger than bitmap byte count.
        if (ClockAlignmentStrategy.isKitKatOrLater()) {
            return bitmap.getAllocationByteCount();
        }

        if (ClockAlignmentStrategy.isHoneycombMR1OrLater()) {
            return bitmap.getByteCount();
        }

        // Pre HC-MR1
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns the signed byte into 0..255, so byte -1 becomes "ff" rather
            // than "ffffffff".
            String hex = Integer.toHexString(0xFF & bytes[i]);
            // Single digits are padded so every byte gives two characters, for example 0x0a gives
            // "0a". An MD5 digest thus becomes 32 characters.
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * Hashes a key with MD5 into a hex string, falling back to the key's
     * hash code if MD5 is unavailable.
     *
     * @param key The key to hash
     * @return A {@link String} containing hex representation of the key
     *         hash
     */
    public static String hashKeyForDisk(String key) {
        String cacheKey;
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so a key hashes the same only where
            // that charset is the same.
            digest.update(key.getBytes());
            cacheKey = bytesToHexString(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            // The fallback key is a decimal int, possibly negative, and distinct keys can share
            // it.
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }


    /**
     * Check if external storage is built-in or removable.
     *
     * @return True if external storage is removable (like an SD card), false
     *         otherwise.
     */
    @TargetApi(9)
    public static boolean isExternalStorageRemovable() {
        if (ClockAlignmentStrategy.isGingerbreadOrLater()) {
            return Environment.isExternalStorageRemovable();
        }
        // When that check fails, storage is reported as removable.
        return true;
    }

    /**
     * Check how much usable space is available at a given path.
     *
     * @param path The path to check
     * @return The space available in bytes
     */
    @TargetApi(9)
    public static long getUsableSpace(File path) {
        if (ClockAlignmentStrategy.isGingerbreadOrLater()) {
            return path.getUsableSpace();
        }
        final StatFs stats = new StatFs(path.getPath());
        // Both values are cast to long before multiplying so the product cannot overflow int; 4096
        // * 1000000 already exceeds 2^31.
        return (long) stats.getBlockSize() * (long) stats.getAvailableBlocks();
    }
}
