// Stands in for Tencent MMKV (com.tencent.mmkv.MMKV), whose native libraries exist only for Android
// devices. This replacement keeps each store's values in a file of its own under the root folder
// (files/mmkv by default) and writes the file again after every change, as MMKV persists at once.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {

    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static final String DEFAULT_ID = "mmkv.default";
    private static final Map<String, MMKV> OPEN = new HashMap<>();
    private static String rootDir;

    private static final byte T_BOOL = 1, T_INT = 2, T_LONG = 3, T_FLOAT = 4, T_DOUBLE = 5,
            T_STRING = 6, T_SET = 7, T_BYTES = 8;

    private final String mmapID;
    private final File file;
    private final Map<String, Object> values = new LinkedHashMap<>();

    private MMKV(String mmapID, File file) {
        this.mmapID = mmapID;
        this.file = file;
        load();
    }

    // ---- opening stores ----

    public static String initialize(Context context) {
        return initialize(new File(context.getFilesDir(), "mmkv").getAbsolutePath());
    }

    public static synchronized String initialize(String root) {
        File dir = new File(root);
        dir.mkdirs();
        rootDir = dir.getAbsolutePath();
        return rootDir;
    }

    public static synchronized String getRootDir() {
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    /**
     * Both arguments are ignored here, so the default store is never multi-process or encrypted.
     * MMKV uses the mode for cross-process access and the cryptKey to encrypt the store.
     */
    public static MMKV defaultMMKV(int mode, String cryptKey) {
        return mmkvWithID(DEFAULT_ID);
    }

    public static MMKV mmkvWithID(String mmapID) {
        return mmkvWithID(mmapID, SINGLE_PROCESS_MODE);
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        return mmkvWithID(mmapID, mode, null);
    }

    /**
     * The mode and cryptKey are ignored, so values are kept unencrypted. Each process also loads
     * the file only once, when the store is first opened, so changes written by another process
     * are never seen here, unlike MMKV in MULTI_PROCESS_MODE.
     */
    public static synchronized MMKV mmkvWithID(String mmapID, int mode, String cryptKey) {
        String root = requireRoot();
        MMKV kv = OPEN.get(root + "/" + mmapID);
        if (kv == null) {
            kv = new MMKV(mmapID, new File(root, fileName(mmapID)));
            OPEN.put(root + "/" + mmapID, kv);
        }
        return kv;
    }

    /** Like MMKV, the root must be set by initialize(); the running application is used if it was not. */
    private static String requireRoot() {
        if (rootDir == null) {
            Context app = currentApplication();
            if (app == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            initialize(app);
        }
        return rootDir;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /**
     * The store is kept in a file layout of this class's own: an entry count, then for each entry
     * a key, a type byte and the value. These .kv files are therefore not in MMKV's format, and
     * neither side can read the other's files.
     */
    private static String fileName(String mmapID) {
        StringBuilder sb = new StringBuilder();
        for (char c : mmapID.toCharArray()) {
            sb.append(Character.isLetterOrDigit(c) || c == '-' || c == '.' || c == '_' ? c : '_');
        }
        return sb.append(".kv").toString();
    }

    public String mmapID() {
        return mmapID;
    }

    // ---- encode / decode ----

    public boolean encode(String key, boolean value) { return store(key, value); }
    public boolean encode(String key, int value) { return store(key, value); }
    public boolean encode(String key, long value) { return store(key, value); }
    public boolean encode(String key, float value) { return store(key, value); }
    public boolean encode(String key, double value) { return store(key, value); }
    public boolean encode(String key, String value) { return store(key, value); }
    public boolean encode(String key, Set<String> value) {
        return store(key, value == null ? null : new HashSet<>(value));
    }
    public boolean encode(String key, byte[] value) {
        return store(key, value == null ? null : value.clone());
    }

    public boolean decodeBool(String key) { return decodeBool(key, false); }
    public boolean decodeBool(String key, boolean defaultValue) {
        Object v = get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public int decodeInt(String key) { return decodeInt(key, 0); }
    public int decodeInt(String key, int defaultValue) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).intValue() : defaultValue;
    }

    public long decodeLong(String key) { return decodeLong(key, 0L); }
    public long decodeLong(String key, long defaultValue) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).longValue() : defaultValue;
    }

    public float decodeFloat(String key) { return decodeFloat(key, 0f); }
    public float decodeFloat(String key, float defaultValue) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).floatValue() : defaultValue;
    }

    public double decodeDouble(String key) { return decodeDouble(key, 0d); }
    public double decodeDouble(String key, double defaultValue) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : defaultValue;
    }

    public String decodeString(String key) { return decodeString(key, null); }
    public String decodeString(String key, String defaultValue) {
        Object v = get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public Set<String> decodeStringSet(String key) { return decodeStringSet(key, null); }
    @SuppressWarnings("unchecked")
    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        Object v = get(key);
        return v instanceof Set ? new HashSet<>((Set<String>) v) : defaultValue;
    }

    public byte[] decodeBytes(String key) { return decodeBytes(key, null); }
    public byte[] decodeBytes(String key, byte[] defaultValue) {
        Object v = get(key);
        return v instanceof byte[] ? ((byte[]) v).clone() : defaultValue;
    }

    public synchronized boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public synchronized String[] allKeys() {
        return values.keySet().toArray(new String[0]);
    }

    public synchronized long count() {
        return values.size();
    }

    /**
     * Gives the byte length of this class's file, which is 0 before the first write. MMKV instead
     * reports the size of its memory-mapped file, aligned to the disk block size.
     */
    public long totalSize() {
        return file.length();
    }

    public synchronized void removeValueForKey(String key) {
        if (values.remove(key) != null) {
            save();
        }
    }

    public synchronized void removeValuesForKeys(String[] keys) {
        if (values.keySet().removeAll(Arrays.asList(keys))) {
            save();
        }
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    public void sync() {
        synchronized (this) {
            save();
        }
    }

    /**
     * Writes the file at once and waits for it, just as sync() does. MMKV's async() returns
     * without waiting for the write to finish.
     */
    public void async() {
        sync();
    }

    /**
     * Only removes the store from the open table. This instance keeps reading and writing, and the
     * next mmkvWithID for the same id loads a new instance from the file. MMKV frees the
     * instance's native handle on close, and the instance must not be used after that.
     */
    public void close() {
        synchronized (MMKV.class) {
            OPEN.values().remove(this);
        }
    }

    private synchronized Object get(String key) {
        return values.get(key);
    }

    private synchronized boolean store(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return save();
    }

    // ---- SharedPreferences ----

    @Override
    public synchronized Map<String, ?> getAll() {
        // Returns a copy of every stored value. MMKV throws UnsupportedOperationException here,
        // because it does not keep the types of its values.
        return new HashMap<>(values);
    }

    @Override
    public String getString(String key, String defValue) { return decodeString(key, defValue); }
    @Override
    public Set<String> getStringSet(String key, Set<String> defValues) { return decodeStringSet(key, defValues); }
    @Override
    public int getInt(String key, int defValue) { return decodeInt(key, defValue); }
    @Override
    public long getLong(String key, long defValue) { return decodeLong(key, defValue); }
    @Override
    public float getFloat(String key, float defValue) { return decodeFloat(key, defValue); }
    @Override
    public boolean getBoolean(String key, boolean defValue) { return decodeBool(key, defValue); }
    @Override
    public boolean contains(String key) { return containsKey(key); }
    @Override
    public Editor edit() { return this; }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("Not implement in MMKV");
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("Not implement in MMKV");
    }

    // ---- SharedPreferences.Editor: every change is written at once ----

    @Override
    public Editor putString(String key, String value) { encode(key, value); return this; }
    @Override
    public Editor putStringSet(String key, Set<String> values) { encode(key, values); return this; }
    @Override
    public Editor putInt(String key, int value) { encode(key, value); return this; }
    @Override
    public Editor putLong(String key, long value) { encode(key, value); return this; }
    @Override
    public Editor putFloat(String key, float value) { encode(key, value); return this; }
    @Override
    public Editor putBoolean(String key, boolean value) { encode(key, value); return this; }
    @Override
    public Editor remove(String key) { removeValueForKey(key); return this; }
    @Override
    public Editor clear() { clearAll(); return this; }
    @Override
    public boolean commit() { sync(); return true; }
    @Override
    public void apply() { sync(); }

    // ---- the file ----

    private void load() {
        if (!file.isFile()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int n = in.readInt();
            for (int i = 0; i < n; i++) {
                String key = in.readUTF();
                byte type = in.readByte();
                Object v;
                switch (type) {
                    case T_BOOL: v = in.readBoolean(); break;
                    case T_INT: v = in.readInt(); break;
                    case T_LONG: v = in.readLong(); break;
                    case T_FLOAT: v = in.readFloat(); break;
                    case T_DOUBLE: v = in.readDouble(); break;
                    case T_STRING: v = readString(in); break;
                    case T_SET: {
                        int size = in.readInt();
                        Set<String> set = new HashSet<>();
                        for (int k = 0; k < size; k++) set.add(readString(in));
                        v = set;
                        break;
                    }
                    case T_BYTES: {
                        byte[] b = new byte[in.readInt()];
                        in.readFully(b);
                        v = b;
                        break;
                    }
                    default: throw new IOException("bad type " + type + " in " + file);
                }
                values.put(key, v);
            }
        } catch (IOException e) {
            // A damaged file loses its values, as MMKV drops a store whose check fails.
            values.clear();
        }
    }

    private boolean save() {
        File dir = file.getParentFile();
        if (dir != null) dir.mkdirs();
        File tmp = new File(file.getPath() + ".tmp");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(tmp))) {
            out.writeInt(values.size());
            for (Map.Entry<String, Object> e : values.entrySet()) {
                out.writeUTF(e.getKey());
                Object v = e.getValue();
                if (v instanceof Boolean) { out.writeByte(T_BOOL); out.writeBoolean((Boolean) v); }
                else if (v instanceof Integer) { out.writeByte(T_INT); out.writeInt((Integer) v); }
                else if (v instanceof Long) { out.writeByte(T_LONG); out.writeLong((Long) v); }
                else if (v instanceof Float) { out.writeByte(T_FLOAT); out.writeFloat((Float) v); }
                else if (v instanceof Double) { out.writeByte(T_DOUBLE); out.writeDouble((Double) v); }
                else if (v instanceof String) { out.writeByte(T_STRING); writeString(out, (String) v); }
                else if (v instanceof Set) {
                    out.writeByte(T_SET);
                    Collection<?> set = (Collection<?>) v;
                    out.writeInt(set.size());
                    for (Object s : set) writeString(out, String.valueOf(s));
                } else {
                    byte[] b = (byte[]) v;
                    out.writeByte(T_BYTES);
                    out.writeInt(b.length);
                    out.write(b);
                }
            }
        } catch (IOException e) {
            tmp.delete();
            return false;
        }
        return tmp.renameTo(file);
    }

    // writeUTF is limited to 64 KB; values (JSON caches) may be longer.
    private static void writeString(DataOutputStream out, String s) throws IOException {
        byte[] b = s.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        out.writeInt(b.length);
        out.write(b);
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return new String(b, java.nio.charset.StandardCharsets.UTF_8);
    }
}
