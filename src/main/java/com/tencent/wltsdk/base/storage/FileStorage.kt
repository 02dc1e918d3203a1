/*
 * Resolves files in app-specific external storage, shared external storage, internal storage and
 * the cache directory, and runs a caller's lambda over an opened stream. External paths are built
 * by createFilePath, which picks the base directory, names extension-less files and normalizes the
 * subdirectory; the get functions wrap that path in a File. External readers and writers first
 * require mounted media and, where needed, a granted permission, and each stream is opened with
 * use so it closes after the lambda returns. Failures are logged through LogUtil and reported as
 * false, except the internal and temp readers, which return nothing.
 */
package com.tencent.wltsdk.base.storage

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import com.tencent.wltsdk.base.log.LogUtil
import com.tencent.wltsdk.base.system.BaseApplication
import androidx.core.content.ContextCompat
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Default directory type for the external helpers: the platform constant from KitKat on, the same
 * folder name as a literal before it.
 */
private val defaultType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
    Environment.DIRECTORY_DOCUMENTS
} else {
    "Documents"
}

private fun checkPermission(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(
        BaseApplication.instance,
        permission
    ) == PackageManager.PERMISSION_GRANTED
}

private fun checkSdMounted(): Boolean {
    if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()) {
        LogUtil.e("sd is unmounted")
        return false
    }
    return true
}

/**
 * Returns null when the base directory is unavailable. Example: fileName "log", subDirectory "a/b"
 * gives "<base>/a/b/log.file"; with no subDirectory it gives "<base>/log.file".
 */
private fun createFilePath(fileName: String, type: String, subDirectory: String?, isPublic: Boolean): String? {
    val catalogue = if (isPublic) {
        Environment.getExternalStoragePublicDirectory(type)
    } else {
        BaseApplication.instance.getExternalFilesDir(type)
    }
    // Any dot keeps the name as given, so "data.json" and "v1.2" are unchanged while "data"
    // becomes "data.file".
    val fn = if (fileName.contains(".")) fileName else "$fileName.file"

    if (null != catalogue) {
        return if (subDirectory != null) {
            var sn = subDirectory
            // Adds a separator at each end only where one is missing, so "a/b" and "/a/b/" both
            // become "/a/b/".
            if (!sn.startsWith(File.separator)) {
                sn = File.separator + sn
            }
            if (!sn.endsWith(File.separator)) {
                sn = sn + File.separator
            }
            "${catalogue.absolutePath}${sn}${fn}"
        } else {
            catalogue.absolutePath + File.separator + fn
        }
    }
    return null
}

fun getExternalPrivateFile(fileName: String, type: String = defaultType, subdirectory: String? = null): File? {
    val filePath = createFilePath(fileName, type, subdirectory, false)
    return if (filePath != null) File(filePath) else null
}

fun getExternalPublicFile(fileName: String, type: String = defaultType, subdirectory: String? = null): File? {
    val filePath = createFilePath(fileName, type, subdirectory, true)
    return if (filePath != null) File(filePath) else null
}

fun getInternalFile(fileName: String): File? {
    return File(BaseApplication.instance.filesDir, fileName)
}

fun getTempFile(fileName: String): File? {
    return File(BaseApplication.instance.cacheDir, "$fileName.tmp")
}

fun readExternalPrivateFile(
    fileName: String,
    type: String = defaultType,
    subdirectory: String? = null,
    operator: (fis:FileInputStream) -> Unit
): Boolean {
    if (!checkSdMounted()) {
        return false
    }
    // Permission is checked only below KitKat; from KitKat on, the app's own external directory
    // needs no read permission.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
        if (!checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return false
        }
    }
    try {
        val target: File? = getExternalPrivateFile(fileName, type, subdirectory)
        // A missing file returns false without calling the operator.
        if (null == target || !target.exists()) {
            return false
        }
        FileInputStream(target).use {
            operator(it)
        }
        return true
    } catch (e: Exception) {
        LogUtil.e("readExternalPrivateFile", e)
        return false
    }
}

fun readExternalPublicFile(
    fileName: String,
    type: String = defaultType,
    subdirectory: String? = null,
    operator: (fis:FileInputStream) -> Unit
): Boolean {
    if (!checkSdMounted()) {
        return false
    }
    // The read permission is required here on every API level.
    if (!checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
        return false
    }
    try {
        // There is no exists check, so a missing file makes FileInputStream throw; the catch below
        // logs it and returns false.
        val target: File = File(createFilePath(fileName, type, subdirectory, true) ?: return false)
        FileInputStream(target).use {
            operator(it)
        }
        return true
    } catch (e: Exception) {
        LogUtil.e("readExternalPublicFile", e)
        return false
    }
}

fun readInternalFile(fileName: String, operator: (fis:FileInputStream) -> Unit) {
    try {
        // A missing file throws and is only logged, so the caller cannot tell whether the operator
        // ran.
        BaseApplication.instance.openFileInput(fileName)?.use {
            operator(it)
        }
    } catch (e: Exception) {
        LogUtil.e("readInternalOrTempFile", e)
    }
}

fun readTempFile(fileName: String, operator: (fis:FileInputStream) -> Unit) {
    try {
        // Uses the same ".tmp" naming as getTempFile, so writeTempFile and readTempFile agree on
        // the path.
        val target = File(BaseApplication.instance.cacheDir, "$fileName.tmp")
        if (!target.exists()) {
            return
        }
        FileInputStream(target).use {
            operator(it)
        }
    } catch (e: Exception) {
        LogUtil.e("readTempFile", e)
    }
}

fun writeExternalPrivateFile(
    fileName: String,
    type: String = defaultType,
    subdirectory: String? = null,
    operator: (fos:FileOutputStream) -> Unit
): Boolean {
    if (!checkSdMounted()) {
        return false
    }
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
        if (!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return false
        }
    }
    try {
        val target: File = File(createFilePath(fileName, type, subdirectory, false) ?: return false)
        // Missing directories and the file are created first; createNewFile leaves an existing
        // file alone, and the exists check decides.
        target.parentFile.mkdirs()
        target.createNewFile()
        if (!target.exists()) {
            return false
        }
        // FileOutputStream opens without append, so earlier content is replaced.
        FileOutputStream(target).use {
            operator(it)
        }
        return true
    } catch (e: Exception) {
        LogUtil.e("writeExternalPrivateFile", e)
        return false
    }
}

fun writeExternalPublicFile(
    fileName: String,
    type: String = defaultType,
    subdirectory: String? = null,
    operator: (fos:FileOutputStream) -> Unit
): Boolean {
    if (!checkSdMounted()) {
        return false
    }
    if (!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        return false
    }
    try {
        // This writer creates neither directories nor the file, so it only writes to a file that
        // already exists and returns false otherwise.
        val target: File = getExternalPublicFile(fileName, type, subdirectory) ?: return false
        if (!target.exists()) {
            return false
        }
        FileOutputStream(target)?.use {
            operator(it)
        }
        return true
    } catch (e: Exception) {
        LogUtil.e("writeExternalPublicFile", e)
        return false
    }
}

fun writeInternalFile(fileName: String, operator: (fos:FileOutputStream) -> Unit): Boolean {
    try {
        // MODE_PRIVATE replaces any existing content of the file.
        BaseApplication.instance.openFileOutput(fileName, Context.MODE_PRIVATE)?.use {
            operator(it)
        } ?: return false
        return true
    } catch (e: Exception) {
        LogUtil.e("writeInternalStorage", e)
        return false
    }
}

fun writeTempFile(fileName: String, operator: (fos:FileOutputStream) -> Unit): Boolean {
    try {
        val target = getTempFile(fileName)
        // An existing temp file is kept here and then overwritten by the stream below.
        target?.createNewFile()
        if (target == null || !target.exists()) {
            return false
        }
        FileOutputStream(target).use {
            operator(it)
        }
        return true
    } catch (e: Exception) {
        LogUtil.e("writeTempFile", e)
        return false
    }
}
