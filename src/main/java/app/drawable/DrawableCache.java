/*
 * Builds drawables for integer ids and keeps a weak reference to each one's constant state, so
 * later requests for the same id share that state. Each id is split into a thousand range and an
 * offset. Ranges 2000, 3000 and 4000 are built by DrawableFactory from the matching MarkStyleTable
 * row, and composites call createDrawable again for their four child ids. Any other id is decoded
 * from an indexed bundled asset and may be scaled to w and h. getInstance hands out one shared
 * instance, whose Context supplies Resources. clear recycles the bitmaps behind live cached states
 * and drops that instance, so the next getInstance builds a new one.
 */
package app.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import toolkit.DrawableFactory;
import toolkit.Logger;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class DrawableCache {
    /**
     * Created lazily by getInstance and set back to null by clear.
     */
    public static DrawableCache instance = null;
    /**
     * Values are weak, so a state can be collected once nothing else holds it; createDrawable then
     * drops the stale entry and builds the drawable again.
     */
    public HashMap<Integer, WeakReference<Drawable.ConstantState>> cache = new HashMap<Integer, WeakReference<Drawable.ConstantState>>();
    public Context context = null;

    public DrawableCache(Context context) {
        this.context = context;
    }

    /**
     * While an instance exists, the context passed on later calls is ignored.
     */
    public static DrawableCache getInstance(Context context) {
        if (instance == null) {
            instance = new DrawableCache(context);
        }
        return instance;
    }

    /**
     * Returns a new drawable for id, or null for a negative id. w and h are target pixel sizes for
     * asset bitmaps, with -1 meaning that side is derived or left at its original size. They are
     * passed unchanged to composite children. A cache hit ignores w and h, so a state cached at
     * one size is returned for any later size.
     */
    public final Drawable createDrawable(int id, int w, int h) {
        Drawable drawable = null;
        // Negative ids mark empty slots, such as the -1 entries in MarkStyleTable.iconIds, so
        // those composite children come back as null.
        if (id < 0) {
            return null;
        }
        boolean finded = false;
        WeakReference<Drawable.ConstantState> ref = null;
        Drawable.ConstantState state = null;
        // On a hit with a live state, a new drawable is made from it; if the state was collected,
        // the entry is removed and the build below runs.
        ref = cache.get(id);
        if (ref != null) {
            state = ref.get();
            if (state != null) {
                drawable = state.newDrawable();
                finded = true;
            } else {
                cache.remove(id);
            }
        }

        if (!finded) {

            // Example: id 3004 gives base 3000 and offset 4, so row 4 of the gradient tables; id
            // 1018 gives base 1000 and falls through to the asset branch.
            int base = id / 1000 * 1000;
            int offset = id - base;
            Drawable changeBitmap = null;
            switch (base) {// ids 2000+, 3000+ and 4000+ are composite, gradient and shape drawables built in code
                case 2000: {
                    // Each child id goes back through createDrawable, so children are cached too,
                    // and -1 children arrive as null.
                    int[] childIds = MarkStyleTable.iconIds[offset];
                    changeBitmap = DrawableFactory.createCompositeDrawable(
                            createDrawable(childIds[0], w, h),
                            createDrawable(childIds[1], w, h),
                            createDrawable(childIds[2], w, h),
                            createDrawable(childIds[3], w, h)
                    );
                    break;
                }
                case 3000: {
                    changeBitmap = DrawableFactory.createGradientDrawable(MarkStyleTable.colorModes[offset],
                            MarkStyleTable.colors[offset],
                            MarkStyleTable.gradientStops[offset],
                            MarkStyleTable.fillStops[offset][0],
                            MarkStyleTable.fillStops[offset][1],
                            MarkStyleTable.fillStops[offset][2],
                            MarkStyleTable.fillStops[offset][3]
                    );
                    break;
                }
                case 4000: {
                    changeBitmap = DrawableFactory.createShapeDrawable(MarkStyleTable.strokeColors[offset]
                            , MarkStyleTable.strokeWidths[offset]
                            , MarkStyleTable.radii[offset]);
                    break;
                }
            }
            // Ids outside the three built-in ranges leave changeBitmap null and are read from the
            // asset.
            if (changeBitmap != null) {
                drawable = changeBitmap;
            } else {
                // data.bin starts with an index of 8-byte entries (offset, length), one per id from 1000
                InputStream in = EmptyHolder.class.getClassLoader().getResourceAsStream("assets/data.bin");
                DataInputStream dis = new DataInputStream(in);
                // Example: id 1018 skips (1018 - 1000) * 8 = 144 bytes to reach its index entry.
                int skipCount = (id - 1000) * 8;
                try {
                    // skip may skip fewer bytes than requested, so the loop repeats until the
                    // remaining count has been consumed.
                    for (long skipped = 0, skip = skipCount; (skipped = dis.skip(skip)) < skip; skip -= skipped) {
                    }
                    // Position after the two ints about to be read, so 152 for id 1018.
                    int offsetBytes = skipCount + 8;
                    // skipCount is reused here to hold the image's start offset within the file.
                    skipCount = dis.readInt();
                    int locateBytes = dis.readInt();

                    // Moves from the current position to the image start; for example, a stored
                    // start of 5000 read at position 152 skips 4848 bytes.
                    for (long skipped = 0, skip = skipCount - offsetBytes; (skipped = dis.skip(skip)) < skip; skip -= skipped) {
                    }
                    dis.mark(locateBytes);
                    Bitmap bitmap = BitmapFactory.decodeStream(dis);
                    Rect rect = new Rect();
                    Drawable loaded;
                    // Only bitmaps without a nine-patch chunk are scaled; nine-patch bitmaps keep
                    // their size and stretch by their chunk.
                    if (bitmap.getNinePatchChunk() == null) {

                        if (-1 != h && -1 != w) {
                            Bitmap changeBitmap2 = Bitmap.createScaledBitmap(bitmap, w, h, true);
                            // createScaledBitmap can return the source itself when no scaling is
                            // needed, so the source is recycled only when a new bitmap came back.
                            if (changeBitmap2 != bitmap) {
                                bitmap.recycle();
                            }
                            loaded = new BitmapDrawable(context.getResources(), changeBitmap2);

                        } else if (-1 != h && -1 == w) {
                            // Width follows the aspect ratio; for a 200x100 bitmap with h 50, w
                            // becomes 2.0 * 50 = 100.
                            w = (int) ((1.0f * bitmap.getWidth() / bitmap.getHeight()) * h);
                            Logger.log("img", "w=" + w + ",h=" + h);

                            Bitmap changeBitmap2 = Bitmap.createScaledBitmap(bitmap, w, h, true);
                            if (changeBitmap2 != bitmap) {
                                bitmap.recycle();
                            }
                            loaded = new BitmapDrawable(context.getResources(), changeBitmap2);

                        } else if (-1 != w && -1 == h) {

                            // Height follows the aspect ratio; for a 100x200 bitmap with w 60, h
                            // becomes 2.0 * 60 = 120.
                            h = (int) ((1.0f * bitmap.getHeight() / bitmap.getWidth()) * w);
                            Bitmap changeBitmap2 = Bitmap.createScaledBitmap(bitmap, w, h, true);
                            if (changeBitmap2 != bitmap) {
                                bitmap.recycle();
                            }
                            loaded = new BitmapDrawable(context.getResources(), changeBitmap2);

                        } else {
                            loaded = new BitmapDrawable(context.getResources(), bitmap);
                        }

                    } else {
                        // rect stays empty and is passed as the drawable's padding.
                        loaded = new NinePatchDrawable(context.getResources(), bitmap, bitmap.getNinePatchChunk(), rect, null);
                    }
                    drawable = loaded;
                } catch (IOException e) {
                    // On a read failure drawable stays null, so nothing is cached and null is
                    // returned.
                    e.printStackTrace();
                } finally {
                    if (in != null) {
                        try {
                            // Closing the DataInputStream also closes the underlying asset stream.
                            dis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            if (drawable != null) {
                // Every non-null result is cached under its id, including composite, gradient and
                // shape drawables.
                cache.put(id, new WeakReference<Drawable.ConstantState>(drawable.getConstantState()));
            }
        }
        return drawable;
    }

    public final void clear() {
        // Only live states are visited; recycling a new BitmapDrawable's bitmap affects the bitmap
        // that the cached state holds.
        for (WeakReference<Drawable.ConstantState> ref : cache.values()) {
            Drawable.ConstantState state = ref.get();
            if (state != null) {
                Drawable drawable = state.newDrawable();
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().recycle();
                }
            }
        }
        cache.clear();
        // After clear this object holds no entries, and getInstance will create a fresh instance.
        instance = null;
    }
}
